/*
 * Callback for the restore-device confirmation raised by WifiVersionConnClickListener. Both
 * buttons clear DialogHelper.hintSent and cancel the dialog; only the positive one then calls
 * deviceClient.restoreDevice with the connection fragment.
 */
package com.evmero.netstreamair.fragment;

import android.app.AlertDialog;

import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.DialogHelper;

class RestoreDeviceDialogListener implements DialogCallback {
	final WifiVersionConnClickListener clickListener;

	RestoreDeviceDialogListener(final WifiVersionConnClickListener fragment) {
		this.clickListener = fragment;
	}

	@Override
	public void onPositive(AlertDialog dialog) {
		DialogHelper.hintSent = false;
		dialog.cancel();
		BaseFragment.deviceClient.restoreDevice(clickListener.fragment);
	}

	@Override
	public void onNegative(AlertDialog dialog) {
		DialogHelper.hintSent = false;
		dialog.cancel();
	}
}
