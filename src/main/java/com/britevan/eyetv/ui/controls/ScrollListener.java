package com.britevan.eyetv.ui.controls;

/** Told of every scroll of an EpgVerticalScrollView, with View.onScrollChanged's arguments. */
public interface ScrollListener {
	void onScrollChanged(int l, int t, int oldl, int oldt);
}
