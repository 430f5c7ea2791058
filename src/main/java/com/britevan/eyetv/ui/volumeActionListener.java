package com.britevan.eyetv.ui;

/** Told when the user moves the volume slider of the audio pop-up; volume runs from 0 to 1000. */
public interface volumeActionListener {
	void onVolumeAction(int volume);
}
