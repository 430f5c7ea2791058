/*
 * Routes clicks from the connection screen to the fragment by view id. The four ids are rescan,
 * Wi-Fi settings (launched with request code 501), device restore (after a yes/no dialog) and next
 * (the start-use screen). Any other id is ignored.
 */
package com.evmero.netstreamair.fragment;

import android.view.View;

import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.WifiSettingsLauncher;

class ConnFragmentClickListener implements View.OnClickListener {
	final NetStreamEthVersionConnDeviceFragment fragment;

	ConnFragmentClickListener(NetStreamEthVersionConnDeviceFragment netStreamEthVersionConnDeviceFragment) {
		this.fragment = netStreamEthVersionConnDeviceFragment;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == ViewIds.research_device) {
			fragment.startScanDevice();
		} else if (id == ViewIds.wifi_setting) {
			WifiSettingsLauncher
					.openWifiSettings(fragment.activity,
							501);
		} else if (id == ViewIds.restore_device) {
			// The restore dialog's callback only clears DialogHelper.hintSent and cancels the
			// dialog, so yes and no have the same effect.
			DialogCallback callback = new RestoreDeviceDialogCallback(this);
			fragment.dialogManager.sendDialogMessage(-1,
					fragment.activity.getString(StringRes.Alert_Box),
					fragment.activity.getString(StringRes.Restore_Device_Hint),
					fragment.activity.getString(StringRes.yes),
					fragment.activity.getString(StringRes.No),
					callback, fragment.handler);
		} else if (id == ViewIds.bt_next) {
			if(fragment.modeString.equals("B"))
				fragment.showStartUseFrag();
			else
				fragment.showStartUseFrag();
		}
	}
}
