/*
 * Callback for a two-button dialog tied to a BaseFragment. Both buttons clear
 * DialogHelper.hintSent and cancel the dialog. Positive then opens Wi-Fi settings for the host
 * activity, passing 501; negative finishes the host activity.
 */
package com.evmero.netstreamair.fragment;

import android.app.AlertDialog;

import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.DialogHelper;
import com.evmero.netstream.util.WifiSettingsLauncher;

class ExitDialogListener implements DialogCallback {

	final BaseFragment fragment;

	ExitDialogListener(BaseFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPositive(AlertDialog dialog) {
		DialogHelper.hintSent = false;
		dialog.cancel();
		WifiSettingsLauncher.openWifiSettings(fragment.activity,501);
	}

	@Override
	public void onNegative(AlertDialog dialog) {
		DialogHelper.hintSent = false;
		dialog.cancel();
		fragment.activity.finish();
	}
	
}
