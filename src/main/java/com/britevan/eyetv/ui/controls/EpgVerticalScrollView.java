/*
 * A vertical ScrollView for the EPG grid that also drives a partner EpgHorizontalScrollView from
 * the same touches. Each event is shifted into the horizontal scroller's coordinates, by
 * subtracting EpgLayout.channelListWidth from x and adding the current scrollY to y, then handed
 * to that scroller and shifted back for this view's own handling. attachScrollPartners must run
 * first, because until a horizontal scroller is set every touch is refused. Scroll changes are
 * passed on to the optional ScrollListener, and two helpers read ScrollView's private scrolling
 * state by reflection.
 */
package com.britevan.eyetv.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;
import android.widget.ScrollView;

import com.britevan.eyetv.util.EpgLayout;

import java.lang.reflect.Field;

public class EpgVerticalScrollView extends ScrollView {

	protected EpgHorizontalScrollView horizontalScroller = null;

	protected ScrollListener scrollListener = null;

	public EpgVerticalScrollView(Context context) {
		super(context);
	}

	public EpgVerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EpgVerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void attachScrollPartners(EpgHorizontalScrollView hscroller, ScrollListener scrollListener) {
		this.horizontalScroller = hscroller;
		this.scrollListener = scrollListener;
	}
	
	/**
	 * Reads ScrollView's private mScroller by reflection and reports whether its fling or scroll
	 * has not finished yet; a missing field, a null scroller or any other exception gives false.
	 */
	public boolean isScrollerAnimating() {
		
		boolean animating = false;
		
			try {
				Field mScroller = ScrollView.class.getDeclaredField("mScroller");
				mScroller.setAccessible(true);
				
				OverScroller overScroller = (OverScroller) mScroller.get(this);
				if ( overScroller != null ) {
					animating = !overScroller.isFinished();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		return animating;
	}
	
	/**
	 * Reads ScrollView's private mIsBeingDragged flag by reflection; any exception, such as the
	 * field not existing, gives false after the stack trace is printed.
	 */
	public boolean isBeingDragged () {

		boolean mIsBeingDragged = false;
		
			try {
				Field dragField = ScrollView.class.getDeclaredField("mIsBeingDragged");
				dragField.setAccessible(true);
				
				mIsBeingDragged = dragField.getBoolean(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		return mIsBeingDragged;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning false refuses the gesture, so before attachScrollPartners this view neither
		// scrolls nor passes touches to its children.
		if ( horizontalScroller == null ) {
			return false;
		}

		boolean handled = true;

		// ACTION_MASK strips the pointer index, so only a plain ACTION_DOWN takes the split path
		// and every other action goes to the default branch.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:

			if (ev.getX() < EpgLayout.channelListWidth) {
				// hit on channel list: let the horizontal scroller see the event first
				ev.setLocation(ev.getX() - EpgLayout.channelListWidth, ev.getY() + getScrollY());
				// With channelListWidth 100 and scrollY 200, a touch at (30, 40) reaches the
				// horizontal scroller as (-70, 240), so channel-list hits arrive with a negative
				// x.
				this.horizontalScroller.onTouchEvent(ev);
				
				// The original coordinates are restored before the normal dispatch, so the
				// children of this view get the position they were touched at.
				ev.setLocation(ev.getX() + EpgLayout.channelListWidth, ev.getY() - getScrollY());
				//then dispatch the touch event to the normal handling
				handled = super.dispatchTouchEvent(ev);

			} else {
				// hit on table area detected. Forward event to the horizontal scroller
				ev.setLocation(ev.getX() - EpgLayout.channelListWidth, ev.getY() + getScrollY());

				// The returned result is the horizontal scroller's alone; this view's own
				// onTouchEvent below runs only so vertical scrolling follows the same gesture.
				handled = this.horizontalScroller.dispatchTouchEvent(ev);

				// restore previous position
				ev.setLocation(ev.getX() + EpgLayout.channelListWidth, ev.getY() - getScrollY());
				
				onTouchEvent(ev);

			}

			break;

		default:
			// forward the event to the horizontal scroller with the x position relative to it
			ev.setLocation(ev.getX() - EpgLayout.channelListWidth, ev.getY() + getScrollY());
			// Moves, ups and cancels always reach the horizontal scroller after an ACTION_DOWN has
			// started there, and its result is the value returned.
			handled = this.horizontalScroller.dispatchTouchEvent(ev);

			// restore previous position
			ev.setLocation(ev.getX() + EpgLayout.channelListWidth, ev.getY() - getScrollY());
			
			// always handle the event here as well
			onTouchEvent(ev);
			break;
		}

		return handled;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The superclass updates its state first, then the listener gets the same new and old
		// offsets.
		super.onScrollChanged(l, t, oldl, oldt);

		if (this.scrollListener != null) {
			this.scrollListener.onScrollChanged(l, t, oldl, oldt);
		}
	}
}
