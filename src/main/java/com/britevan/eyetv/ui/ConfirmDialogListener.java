package com.britevan.eyetv.ui;

import android.app.Dialog;

import com.britevan.eyetv.portablelib.swig.ParameterList;

/**
 * Called when a confirm dialog captures the user's choice 
 */
class ConfirmDialogListener implements DialogListener {
	final ScanCallback2 callback;
	ConfirmDialogListener(ScanCallback2 scanCallback2) { this.callback = scanCallback2; }
	
	@Override
	public void onDialogResult(Dialog dialog, String msg, boolean ok) {
		// OK scans with the parameters held by scanSession; cancel goes through
		// onLeftButtonClicked, which also ignores the scan results.
		if( true == ok) {
			// user wants to scan
			ParameterList session = callback.owner.scanSession.getChannels();
			callback.owner.startScanWith(session);
		} else {
			// user has cancelled the operation
			callback.owner.onLeftButtonClicked(null);
		}
	}
}
