/*
 * Positive-button handler for the delete confirmation dialog; it deletes the current recording
 * through the fragment, whichever button index arrives.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

	final RecordingDetailsFragment fragment;

	ConfirmDeleteListener( RecordingDetailsFragment fragmentToUse) {
		fragment = fragmentToUse;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.deleteRecording();
	}
}
