package com.britevan.eyetv.discovery;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.util.NetworkUtils;

import java.net.InetAddress;

/**
 * The Wi-Fi network one discovery round runs on. It holds a multicast lock, so that SSDP and mDNS
 * packets reach the app, until release().
 */
public class NetInfo {
	private WifiManager					wifiManager		= null;
	private WifiManager.MulticastLock	multicastLock	= null;

	public NetInfo() {
		this.wifiManager = (WifiManager) EyeTVApp.getAppContext().getSystemService(Context.WIFI_SERVICE);
		if (null != this.wifiManager) {
			this.multicastLock = this.wifiManager.createMulticastLock("EyeTV discovery");
			this.multicastLock.acquire();
		}
	}

	/**
	 * The phone's Wi-Fi address, or null when it has none.
	 */
	public InetAddress getIpAddress() {
		WifiInfo wifiInfo = (null != this.wifiManager) ? this.wifiManager.getConnectionInfo() : null;
		if ((null != wifiInfo) && (0 != wifiInfo.getIpAddress())) {
			int ip = wifiInfo.getIpAddress(); // network byte order: first octet in the low byte
			try {
				return InetAddress.getByAddress(new byte[] { (byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24) });
			} catch (Exception ex) {
				// four bytes are always a valid address
			}
		}
		return null;
	}

	/**
	 * The SSID of the Wi-Fi network, "" when unknown.
	 */
	public String getName() {
		return NetworkUtils.getCurrentSsid();
	}

	public DhcpInfo getDhcpInfo() {
		return (null != this.wifiManager) ? this.wifiManager.getDhcpInfo() : null;
	}

	public void release() {
		if ((null != this.multicastLock) && this.multicastLock.isHeld()) {
			this.multicastLock.release();
		}
		this.multicastLock = null;
	}
}
