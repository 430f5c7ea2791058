/*
 * Answers a dialog for the start-up fragment: both buttons clear DialogHelper.hintSent and cancel
 * it, then yes finishes the host activity while no opens the Wi-Fi settings with request code 501.
 */
package com.evmero.netstreamair.fragment;

import android.app.AlertDialog;

import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.DialogHelper;
import com.evmero.netstream.util.WifiSettingsLauncher;

class StartUpDialogCallback implements DialogCallback {
final NetStreamDeviceStartUpFragment fragment;
        StartUpDialogCallback(NetStreamDeviceStartUpFragment getFragment)
        {
        	 this.fragment = getFragment;
        }
		@Override
		public void onPositive(AlertDialog dialog) {
			    DialogHelper.hintSent = false;
				dialog.cancel();
				fragment.activity.finish();
			
		}

		@Override
		public void onNegative(AlertDialog dialog) {
			DialogHelper.hintSent = false;
			dialog.cancel();
			WifiSettingsLauncher.openWifiSettings(fragment.activity,501);
		}

	}
