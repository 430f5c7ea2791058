/*
 * Returns the SSID of the current Wi-Fi connection via WifiManager, or an empty string when no
 * connection info is returned.
 */
package com.evmero.netstream.model;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.evmero.netstream.util.Logger;

public class WifiSsidHelper {
	private static final String logTag = WifiSsidHelper.class.getSimpleName();

	public static String getConnectedSsid(Context context) {
		WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		String connectWifiSsid = "";
		WifiInfo wifiInfo = wifiMan.getConnectionInfo();
		if (wifiInfo != null) {
			Logger.info(RalinkClientBase.logTag, "WifiAutoConnectManager--getConnectWifiSsid wifiInfo="+wifiInfo+"   SSID="+wifiInfo.getSSID());
			// Passed through unchanged, so it keeps the double quotes Android puts around UTF-8
			// SSIDs.
			connectWifiSsid = wifiInfo.getSSID();
		}
		return connectWifiSsid;
	}
}
