/*
 * Click handler that forwards a play tap to the recording details fragment, which starts playback
 * of the current recording.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

	final RecordingDetailsFragment fragment;

	PlayClickListener( RecordingDetailsFragment fragmentToUse) {
		fragment = fragmentToUse;
	}

	@Override
	public void onClick(View view) {
		fragment.onPlayClick(view);
	}
}
