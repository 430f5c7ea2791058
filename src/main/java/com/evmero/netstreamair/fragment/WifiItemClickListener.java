/*
 * Handles taps on the Wi-Fi list of WifiSettingFragment. It marks the row selected, reads its ssid
 * and security from wifiItems and opens the password dialog. The dialog's result goes to the
 * fragment's dialogCallback.
 */
package com.evmero.netstreamair.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.britevan.eyetv.StringRes;

import java.util.HashMap;

class WifiItemClickListener implements AdapterView.OnItemClickListener {
	final WifiSettingFragment fragment;

	WifiItemClickListener(WifiSettingFragment wifisetingFragment) {
		this.fragment = wifisetingFragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions sit one ahead of wifiItems indexes; tapping position 3 selects and reads
		// wifiItems.get(2).
		int j = position-1;
		// Position 0 is the list's refresh header, not a network.
		if (j < 0) {
			return;
		}
		fragment.wifiAdapter.setSelectedPosition(j);
		fragment.wifiAdapter.notifyDataSetChanged();
		HashMap<String, String> map =(HashMap<String, String>)  fragment.wifiItems.get(j);
		String strSecurity = map.get("wifi_security");

		// Any security value other than Open, in any letter case, marks the network as needing a
		// password; a null value would throw here.
		boolean security = !strSecurity.equalsIgnoreCase("Open");
		boolean containsWEP = strSecurity.toUpperCase().contains("WEP");
		fragment.showPasswordDialog(fragment.activity, fragment.activity.getString(StringRes.wifi_setting), map.get("wifi_ssid"), security, false, fragment.dialogCallback);		
	}
}
