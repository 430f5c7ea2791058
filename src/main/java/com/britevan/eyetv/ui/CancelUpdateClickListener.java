/*
 * Button click handler that asks the fragment's update thread, if one exists, to cancel its work.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class CancelUpdateClickListener implements View.OnClickListener {
	final ProductionFirmwareUpdateFragment fragment;

	CancelUpdateClickListener(ProductionFirmwareUpdateFragment fragmentToUse) {
		fragment = fragmentToUse;
	}

	@Override
	public void onClick(View v) {
        // updateThread stays null until startAction first creates a worker.
        if (fragment.updateThread != null) {
            fragment.updateThread.cancel();
        }
	}
}
