/*
 * Closes the scan-failure dialog opened by ScanResultCallback2.onError, clearing the shared
 * DialogHelper.hintSent flag before cancelling; both buttons act the same.
 */
package com.evmero.netstreamair.fragment;

import android.app.AlertDialog;

import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.DialogHelper;

class ScanFailDialogCallback implements DialogCallback {
	final ScanResultCallback2 callback;

	ScanFailDialogCallback(ScanResultCallback2 paramSetScanResultCallback2) {
		this.callback = paramSetScanResultCallback2;
	}

	@Override
	public void onPositive(AlertDialog dialog) {
		// With hintSent false, NetStreamDetectDeviceFragment.onResume may start a scan again.
		DialogHelper.hintSent = false;
		dialog.cancel();

	}

	@Override
	public void onNegative(AlertDialog dialog) {
		DialogHelper.hintSent = false;
		dialog.cancel();
	}
}
