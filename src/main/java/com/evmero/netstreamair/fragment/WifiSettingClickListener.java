/*
 * Click listener for WifiSettingFragment. The connect button calls connectToWifi with the stored
 * pendingPassword, and the Wi-Fi icon reloads the network list through initWifiList. Clicks from
 * any other view are ignored.
 */
package com.evmero.netstreamair.fragment;

import android.view.View;

class WifiSettingClickListener implements View.OnClickListener {
	final WifiSettingFragment fragment;

	WifiSettingClickListener(WifiSettingFragment wifisetingFragment) {
		fragment = wifisetingFragment;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == fragment.connectButton.getId()){
			fragment.connectToWifi(fragment.pendingPassword);
		}else if(id == fragment.wifiIcon.getId()){
			fragment.initWifiList();
		}
	}
}
