/*
 * Receives the DVB-C fragment's channel loader events. A progress event asks whether to start the
 * client scan, with the answer going to ConfirmDialogListener; a result starts the device scan
 * with the delivered parameters at once.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.ProgressListener;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.portablelib.swig.ParameterList;

	/** 
	 * Receives the scan parameters and asks the user before starting the client scan
	 */
	class ScanCallback2 implements ProgressListener {
		final AutoscanDvbcFragment owner;
		ScanCallback2(AutoscanDvbcFragment autoscanDvbcFragment) { owner = autoscanDvbcFragment;}
		
		@Override
		public void onProgress(int progress) {
			// Each progress call builds and shows a new dialog; the progress value itself is not
			// used.
			PinDialog dialog = new PinDialog(owner.getActivity(), new ConfirmDialogListener(this), false);
			dialog.setCaption(owner.getString(StringRes.autoscan_in_progress));
			dialog.setDescription(owner.getString(StringRes.autoscan_start_client_scan));
			dialog.setOkText(owner.getString(android.R.string.ok));
			dialog.setCancelText(owner.getString(android.R.string.cancel));
			dialog.setCancelVisible(true);
			dialog.show();
		}
		
		@Override
		public void onMessage(String message, boolean isError) {
			// Nop
		}
		
		@Override
		public void onResult(ParameterList session, boolean reset) {
			owner.startScanWith(session);
		}
	}
