/*
 * Dispatches the four buttons of WifiVersionConnDeviceFragment by view id: rescan, open Wi-Fi
 * settings, next, and restore device behind a confirmation.
 */
package com.evmero.netstreamair.fragment;

import android.view.View;

import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.Logger;
import com.evmero.netstream.util.WifiSettingsLauncher;

class WifiVersionConnClickListener implements View.OnClickListener {
	final WifiVersionConnDeviceFragment fragment;

	WifiVersionConnClickListener(final WifiVersionConnDeviceFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {

		int id = v.getId();
		if(id == ViewIds.research_device){
			fragment.startScanDevice();
		}else if(id == ViewIds.wifi_setting){
			WifiSettingsLauncher.openWifiSettings(fragment.activity,501);
		}else if(id == ViewIds.bt_next){
			// Next routes on the version read from the device. B goes to the Wi-Fi setting screen
			// when wifiVersionChecker reports route support, otherwise to the found-device screen.
			// A goes to the start-use screen, and any other value does nothing.
			boolean isWiFiVersion = BaseFragment.wifiVersionChecker.isRouteSupported();
			if(fragment.version.equals("B")){
				if(isWiFiVersion){
					fragment.showWifiSettingFrag();
					Logger.info(Logger.defaultTag,"NetStreamWifiVersionConnDeviceFragment " +
							"--- OnClickListener --- version= B模式下WIfI版本");
				}else{
					fragment.showFoundDeviceFrag();
					Logger.info(Logger.defaultTag,"NetStreamWifiVersionConnDeviceFragment " +
							"--- OnClickListener --- version= B模式下以太网版本");
				}
			}else if(fragment.version.equals("A")){
				fragment.showStartUseFrag();
			}
		}else if(id == ViewIds.restore_device){
			// Restore asks first; RestoreDeviceDialogListener calls restoreDevice only on the
			// positive button.
			DialogCallback defaultDialogListener = new RestoreDeviceDialogListener(this);
			BaseFragment.dialogManager.sendDialogMessage(-1, fragment.activity.getString(StringRes.Alert_Box), fragment.activity.getString(StringRes.Restore_Device_Hint), 
					fragment.activity.getString(StringRes.yes), fragment.activity.getString(StringRes.No), defaultDialogListener, fragment.handler);
		}
	}
	
}
