/*
 * Reads nearby Wi-Fi networks from the WifiManager's scan results, turning Wi-Fi on first if
 * needed. Each named network becomes a DeviceRecord whose name is the SSID and whose address holds
 * a security label. A single instance, bound to the application context, is shared by all callers.
 * containsSsid builds on readStoredWifiList, so every lookup repeats the enable check and the
 * conversion.
 */
package com.evmero.netstream.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.evmero.netstream.model.DeviceRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WifiHelper {
	public static String appTag = "NetstreamAir";
	private static WifiHelper instance;
	Context context;
	WifiManager wifiManager;

	private WifiHelper(Context context) {
		this.context = context;
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

	}

	public static WifiHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (WifiHelper.class) {
				if (instance == null) {
					// The application context is kept so that the long-lived instance holds no
					// activity.
					instance = new WifiHelper(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	public ArrayList readStoredWifiList() {
		ArrayList deviceList = new ArrayList();
		boolean openWifi = ensureWifiEnabled();
		Logger.info(Logger.defaultTag, "getWifiListByAndroid openWifi=" + openWifi);
		if (openWifi) {
			// wait while wifi is still being enabled
			while (wifiManager.getWifiState() == 2) {
				// Sleeps 100 ms per check; an interrupt restores the flag and breaks out so the
				// current results are read.
				try {
					Thread.sleep(100L);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
			List wifiList = wifiManager.getScanResults();
			Iterator localIterator = wifiList.iterator();
			while (localIterator.hasNext()) {
				ScanResult scanResult = (ScanResult) localIterator.next();
				String ssidString = scanResult.SSID;

				// Networks with a null or empty SSID are skipped.
				if (!TextUtils.isEmpty(ssidString)) {
					DeviceRecord deviceInfo = new DeviceRecord();
					deviceInfo.setName(ssidString);
					String capabilities = scanResult.capabilities;
					Logger.info(Logger.defaultTag, "getWifiListByAndroid capabilities=" + capabilities + ",ssidString="
							+ ssidString);
					String wifi_security = "OPEN";
					if (!TextUtils.isEmpty(capabilities)) {
						// WPA2 is tested first because any WPA2 string also contains WPA. For
						// example, [WPA2-PSK-CCMP] yields RSN, [WPA-PSK-TKIP] yields WPA, and a
						// string with none of these stays OPEN.
						if (capabilities.contains("WPA2")) {
							wifi_security = "RSN";
						} else if ((capabilities.contains("WPA")) || (capabilities.contains("wpa"))) {
							wifi_security = "WPA";
						} else if ((capabilities.contains("WEP")) || (capabilities.contains("wep"))) {
							wifi_security = "WEP";
						}
					}
					Logger.info(Logger.defaultTag, "getWifiListByAndroid wifi_security=" + wifi_security);

					// The address field carries the security label, not a network address.
					deviceInfo.setAddress(wifi_security);
					deviceList.add(deviceInfo);
				}
			}
		}

		return deviceList;
	}

	/**
	 * Runs a full readStoredWifiList on every call and matches names exactly, case-sensitive. A null
	 * ssid gives false.
	 */
	public boolean containsSsid(String ssid) {

		boolean result = false;

		if (ssid != null) {
			ArrayList list = readStoredWifiList();
			int len = list.size();

			for (int i = 0; i < len; i++) {
				DeviceRecord dr = (DeviceRecord) list.get(i);
				if (dr.getName().equals(ssid)) {
					result = true;
					break;
				}
			}

		}
		return result;

	}

	public boolean ensureWifiEnabled() {
		boolean wifiEnabled = wifiManager.isWifiEnabled();
		if (!wifiEnabled) {
			// This returns whether the enable request was accepted, which can be true while the
			// radio is still switching on; readStoredWifiList waits for that.
			wifiEnabled = wifiManager.setWifiEnabled(true);
		}
		return wifiEnabled;
	}

}
