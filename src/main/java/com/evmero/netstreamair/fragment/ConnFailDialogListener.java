/*
 * Dialog callback for the connection-failure alert raised by ScanResultListener.onError. Both
 * buttons clear DialogHelper.hintSent and cancel the dialog, so the choice has no further effect.
 */
package com.evmero.netstreamair.fragment;

import android.app.AlertDialog;

import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.DialogHelper;

class ConnFailDialogListener implements DialogCallback {
	final ScanResultListener listener;

	ConnFailDialogListener(final ScanResultListener scanResult) {
		listener = scanResult;
	}

	@Override
	public void onPositive(AlertDialog dialog) {
		DialogHelper.hintSent = false;
		dialog.cancel();
	}

	@Override
	public void onNegative(AlertDialog dialog) {
		DialogHelper.hintSent = false;
		dialog.cancel();
	}
	
}
