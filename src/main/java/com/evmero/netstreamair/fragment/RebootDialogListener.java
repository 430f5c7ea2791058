/*
 * Callback for the reboot prompt that WifiSettingRouteCallback raises after a successful
 * configuration. Positive cancels the dialog, clears DialogHelper.hintSent and asks deviceClient
 * to reboot the route, passing the settings fragment's handler. Negative only clears the flag and
 * cancels.
 */
package com.evmero.netstreamair.fragment;

import android.app.AlertDialog;

import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.DialogHelper;

class RebootDialogListener implements DialogCallback {
	final WifiSettingRouteCallback routeCallback;

	RebootDialogListener(final WifiSettingRouteCallback wifisettingRouteExecuteCallback) {
		this.routeCallback = wifisettingRouteExecuteCallback;
	}

	@Override
	public void onPositive(AlertDialog dialog) {
		dialog.cancel();
		DialogHelper.hintSent = false;
		BaseFragment.deviceClient.routeReboot(routeCallback.fragment.handler);
	}

	@Override
	public void onNegative(AlertDialog dialog) {
		DialogHelper.hintSent = false;
		dialog.cancel();
	}
}
