/*
 * Click handler that forwards a delete tap to the recording details fragment, which then asks for
 * confirmation.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

	final RecordingDetailsFragment fragment;

	DeleteClickListener( RecordingDetailsFragment fragmentToUse) {
		fragment = fragmentToUse;
	}

	@Override
	public void onClick(View view) {
		fragment.onDeleteClick(view);
	}
}
