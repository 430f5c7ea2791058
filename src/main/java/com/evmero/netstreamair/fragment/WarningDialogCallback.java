/*
 * Answers the second warning on the non-"B" upgrade path, reaching the fragment and the update
 * JSON through its ModeDialogCallback. Yes reboots the device; No opens the start-use screen.
 */
package com.evmero.netstreamair.fragment;

import android.app.AlertDialog;

import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.DialogHelper;

class WarningDialogCallback implements DialogCallback {
	final ModeDialogCallback modeCallback;

	WarningDialogCallback(ModeDialogCallback modedialogcallback) {
		modeCallback = modedialogcallback;
	}

	@Override
	public void onPositive(AlertDialog alertdialog) {
		DialogHelper.hintSent = false;
		alertdialog.cancel();
		// Must be saved before the reboot request, since onRebootResult passes pendingUpdate on to
		// the startup screen.
		modeCallback.fragment.pendingUpdate = modeCallback.updateContent;
		BaseFragment.deviceClient.routeReboot(modeCallback.fragment.handler);
	}

	@Override
	public void onNegative(AlertDialog alertdialog) {
		DialogHelper.hintSent = false;
		alertdialog.cancel();
		modeCallback.fragment.showStartUseFrag();
	}
}
