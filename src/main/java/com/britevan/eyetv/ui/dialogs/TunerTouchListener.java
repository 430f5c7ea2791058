package com.britevan.eyetv.ui.dialogs;

import android.view.MotionEvent;
import android.view.View;

/**
 * Once the user touches the band spinner, choosing a band fills in that band's frequency. The
 * touch still reaches the spinner.
 */
class TunerTouchListener implements View.OnTouchListener {
	final UnicableInputDialog dialog;

	TunerTouchListener(UnicableInputDialog d) {
		this.dialog = d;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		dialog.autoFrequency = true;
		return false;
	}
}
