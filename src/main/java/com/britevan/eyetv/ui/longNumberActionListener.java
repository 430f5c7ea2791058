package com.britevan.eyetv.ui;

/** Told when the user picks a value in a pop-up item, such as a zoom mode of the video scaling row. */
public interface longNumberActionListener {
	void onNumberAction(long value);
}
