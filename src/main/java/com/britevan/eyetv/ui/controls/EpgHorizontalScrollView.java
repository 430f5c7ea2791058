package com.britevan.eyetv.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller of the EPG grid. The vertical scroller feeds it touches; it keeps the
 * timeline above the grid at its own horizontal position.
 */
public class EpgHorizontalScrollView extends HorizontalScrollView {

	protected EpgVerticalScrollView verticalScroller = null;
	protected HorizontalScrollView timelineScroller = null;

	public EpgHorizontalScrollView(Context context) {
		super(context);
	}

	public EpgHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EpgHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollPartners(EpgVerticalScrollView vertical, HorizontalScrollView timeline) {
		this.verticalScroller = vertical;
		this.timelineScroller = timeline;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (this.timelineScroller != null) {
			this.timelineScroller.scrollTo(l, 0);
		}
	}
}
