/*
 * Answers the upgrade prompt shown in mode "B". Yes opens the upgrade screen with the JSON from
 * checkRouteUpdate. No skips the upgrade and calls routeWifiVersion, the same step the Next button
 * takes in that mode.
 */
package com.evmero.netstreamair.fragment;

import android.app.AlertDialog;

import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.DialogHelper;

class UpgradeDialogCallback implements DialogCallback {
	final NetStreamVersionFragment fragment;
	final String updateContent;

	UpgradeDialogCallback(NetStreamVersionFragment netstreamversionfragment, String s) {
		fragment = netstreamversionfragment;
		updateContent = s;
	}

	@Override
	public void onPositive(AlertDialog alertDialog) {
		alertDialog.cancel();
		DialogHelper.hintSent = false;
		fragment.showUpgradeFrag(updateContent);
	}

	@Override
	public void onNegative(AlertDialog alertDialog) {
		DialogHelper.hintSent = false;
		alertDialog.cancel();
		fragment.routeWifiVersion();
	}
}
