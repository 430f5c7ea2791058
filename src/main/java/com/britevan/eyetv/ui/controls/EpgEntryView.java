package com.britevan.eyetv.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * One programme in the EPG grid: a checkable button that toggles on a tap. A tap that ends a drag
 * of the grid does not count.
 */
public class EpgEntryView extends CompoundButton {

	protected final EpgHorizontalScrollView horizontalScroller;
	protected final EpgVerticalScrollView verticalScroller;

	public EpgEntryView(Context context, AttributeSet attrs, int buttonRes,
			EpgHorizontalScrollView horizontal, EpgVerticalScrollView vertical) {
		// buttonRes is the theme attribute holding the entry's style.
		super(context, attrs, buttonRes);
		this.horizontalScroller = horizontal;
		this.verticalScroller = vertical;
		// The category background shows the state; no check mark is drawn.
		setButtonDrawable(null);
	}

	@Override
	public boolean performClick() {
		if (verticalScroller != null && verticalScroller.isBeingDragged()) return false;
		return super.performClick();
	}
}
