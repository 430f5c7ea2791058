/*
 * Single-TextView row with text and optional left and right icons, inflated from the layout handed
 * to ListItem. getView inflates or reuses the row, and bindView sets the enabled state, text and
 * icons; subclasses override bindView.
 */
package com.britevan.eyetv.ui.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.util.FlatUiUtils;

public class TextListItem extends ListItem {

	protected int leftIcon;
	protected int rightIcon;

	/**
	 * Both icons are 0, so the row has no drawables.
	 */
	public TextListItem(int id, long data, String text) {
		this(id, data, text, 0, 0);
	}

	public TextListItem(int id, long data, String text, int icon1, int icon2) {
		super(id, data, text, 0);
		leftIcon = icon1;
		rightIcon = icon2;
	}

	@Override
	public View getView(LayoutInflater inflater, View prev, ViewGroup parent) {
		View view;
		if (prev == null) {
			View inListItem = inflater.inflate(getLayoutId(), parent, false);
			// Only the flat satellite layout gets the title font, and only at inflation.
			if (LayoutIds.listitem_satellite_flat == layoutId){
				FlatUiUtils.applyFlatFontTitle((TextView)inListItem);
			}
			bindView((TextView) inListItem);
			view = inListItem;
		} else {
			bindView((TextView) prev);
			view = prev;
		}
		return view;
	}

	protected void bindView(TextView view) {
		view.setEnabled(isEnabled());
		view.setText(getText());
		view.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, rightIcon, 0);
	}
	
	/**
	 * Marks the item dirty only on a real change, so setting the same icon twice dirties it once.
	 */
	public void setRightIcon(int rsc) {
		if (rsc != rightIcon) {
			this.rightIcon = rsc;
			setDirty(true);
		}
	}

}
