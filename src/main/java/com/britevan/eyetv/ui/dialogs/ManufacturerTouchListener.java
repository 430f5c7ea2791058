package com.britevan.eyetv.ui.dialogs;

import android.view.MotionEvent;
import android.view.View;

/**
 * Once the user touches the manufacturer spinner, a new manufacturer refills the product list.
 * The touch still reaches the spinner.
 */
class ManufacturerTouchListener implements View.OnTouchListener {
	final UnicableSetupDialog dialog;

	ManufacturerTouchListener(UnicableSetupDialog d) {
		this.dialog = d;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		dialog.userSelection = true;
		return false;
	}
}
