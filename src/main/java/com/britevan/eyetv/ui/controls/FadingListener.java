package com.britevan.eyetv.ui.controls;

/** Told when a FadingTextView has shown all its texts or was stopped. */
public interface FadingListener {
	void onFadingComplete();
}
