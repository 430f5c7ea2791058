/*
 * Closes the restore-confirmation dialog on either button, clearing the shared
 * DialogHelper.hintSent flag first, so yes and no have the same effect.
 */
package com.evmero.netstreamair.fragment;

import android.app.AlertDialog;

import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.DialogHelper;

class RestoreDeviceDialogCallback implements DialogCallback {
	final ConnFragmentClickListener listener;

	RestoreDeviceDialogCallback(ConnFragmentClickListener paramConnFragmentClickListener) {
		this.listener = paramConnFragmentClickListener;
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
