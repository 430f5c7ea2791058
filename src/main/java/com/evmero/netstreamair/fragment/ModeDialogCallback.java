/*
 * Handles the first upgrade prompt when the device is not in mode "B". Yes replaces it with a
 * second warning prompt, whose callback keeps this object to reach the fragment and the update
 * JSON. No leaves the upgrade and opens the start-use screen.
 */
package com.evmero.netstreamair.fragment;

import android.app.AlertDialog;

import com.britevan.eyetv.StringRes;
import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.DialogHelper;

class ModeDialogCallback implements DialogCallback {
	final NetStreamVersionFragment fragment;
	/**
	 * JSON built by checkRouteUpdate; WarningDialogCallback reads it from here.
	 */
	final String updateContent;

	ModeDialogCallback(NetStreamVersionFragment netstreamversionfragment, String s) {
		fragment = netstreamversionfragment;
		updateContent = s;
	}

	@Override
	public void onPositive(AlertDialog alertDialog) {
		alertDialog.cancel();
		DialogHelper.hintSent = false;
		DialogCallback warningCallback = new WarningDialogCallback(this);
		BaseFragment.dialogManager.sendDialogMessage(-1, fragment.activity.getString(StringRes.Warning), fragment.activity.getString(StringRes.A_mode_upgrade_hint), fragment.activity.getString(StringRes.yes), fragment.activity.getString(StringRes.No), warningCallback, fragment.handler);
	}

	@Override
	public void onNegative(AlertDialog alertDialog) {
		DialogHelper.hintSent = false;
		alertDialog.cancel();
		fragment.showStartUseFrag();
	}

}
