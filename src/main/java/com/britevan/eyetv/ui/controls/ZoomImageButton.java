/*
 * Image button that keeps its own checked flag. setChecked copies the flag into the selected state
 * and refreshes the drawable state, so state-list drawables can draw the chosen zoom mode through
 * either state.
 */
package com.britevan.eyetv.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageButton;

/** Image button of the video scaling pop-up that shows the selected zoom mode as checked. */
public class ZoomImageButton extends ImageButton implements Checkable {

	private static final int[] CHECKED_STATE = { android.R.attr.state_checked };

	protected boolean checked = false;

	public ZoomImageButton(Context context) {
		super(context);
	}

	public ZoomImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZoomImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setChecked(boolean checked) {
		// A call with the current value does nothing, so it triggers no redundant drawable
		// refresh.
		if (this.checked != checked) {
			this.checked = checked;
			setSelected(checked);
			refreshDrawableState();
		}
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved so the checked state can be merged into the array.
		int[] state = super.onCreateDrawableState(extraSpace + 1);
		if (checked) mergeDrawableStates(state, CHECKED_STATE);
		return state;
	}
}
