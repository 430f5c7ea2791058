/*
 * Click handler for the preview's play button; it makes the same onPlayClick call as the main play
 * button.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class PreviewPlayClickListener implements View.OnClickListener {

	final RecordingDetailsFragment fragment;

	PreviewPlayClickListener( RecordingDetailsFragment fragmentToUse) {
		fragment = fragmentToUse;
	}

	@Override
	public void onClick(View view) {
		fragment.onPlayClick(view);
	}
}
