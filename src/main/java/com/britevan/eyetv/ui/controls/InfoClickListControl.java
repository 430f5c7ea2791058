/*
 * Standard list control whose title view can take a click listener and an info icon. The listener
 * is stored, so it may be set before or after show.
 */
package com.britevan.eyetv.ui.controls;

import android.app.Activity;
import android.view.View;

import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.ui.ItemClickCallback;

public class InfoClickListControl extends StdListControl {

	private View.OnClickListener clickListener = null;

	@Override
	public void show(Activity act, ItemClickCallback click, int contId, int tvTitleId) {
		super.show(act, click, contId, tvTitleId);
		if (clickListener != null) {
			messageView.setOnClickListener(clickListener);
		}
	}
	
	public void setClickListener(View.OnClickListener l) {
		clickListener = l;
		if (messageView != null) {
			messageView.setOnClickListener(clickListener);
		}
	}
	
	/**
	 * Needs messageView, which show sets only for a non-negative title id; disabling also makes
	 * the title no longer clickable.
	 */
	public void setInfoIconEnabled(boolean enable) {
		if (true == enable) {
			messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.tspt_info, 0);
			messageView.setClickable(true);
		} else {
			messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			messageView.setClickable(false);
		}
	}
}
