/*
 * Answers the restore confirmation: both buttons clear DialogHelper.hintSent and cancel the
 * dialog, and only yes asks deviceClient to restore, passing the found-device fragment reached
 * through the click listener.
 */
package com.evmero.netstreamair.fragment;

import android.app.AlertDialog;

import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.DialogHelper;

class RestoreConfirmCallback implements DialogCallback {
final FoundDeviceClickListener listener;
	RestoreConfirmCallback(FoundDeviceClickListener getListener)
	{
			this.listener = getListener;
	}

	@Override
	public void onPositive(AlertDialog dialog) {
		DialogHelper.hintSent = false;
		dialog.cancel();
		BaseFragment.deviceClient.restoreDevice(listener.fragment);	
	}
     
	@Override
	public void onNegative(AlertDialog dialog) {
		  DialogHelper.hintSent = false;
		  dialog.cancel();
	}

}
