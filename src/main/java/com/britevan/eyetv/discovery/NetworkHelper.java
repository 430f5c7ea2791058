package com.britevan.eyetv.discovery;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.util.NetworkUtils;
import com.britevan.eyetv.util.StringUtils;
import com.britevan.eyetv.util.ThreadUtil;

import java.util.List;

/**
 * Joins Wi-Fi networks and monitors the connection: while monitoring runs, a thread rejoins the
 * network last named by setNetworkName whenever the phone is on another one.
 */
public class NetworkHelper {
	protected static final int	intervalMs		= 3000;
	protected String			networkName		= "";
	protected Thread			monitorThread	= null;

	/**
	 * start true starts monitoring (force restarts it when it already runs); start false stops it.
	 * playJustStopped makes no difference here.
	 */
	public synchronized void update(boolean force, boolean start, boolean playJustStopped) {
		if (true == start) {
			if ((true == force) || (null == this.monitorThread)) {
				stop();
				this.monitorThread = new Thread(new Runnable() {
					public void run() {
						monitor();
					}
				}, "NetworkMonitor");
				this.monitorThread.start();
			}
		} else {
			stop();
		}
	}

	public synchronized void setNetworkName(String name) {
		this.networkName = StringUtils.sanitize(name);
	}

	/**
	 * Stops network monitoring.
	 */
	public synchronized void stop() {
		if (null != this.monitorThread) {
			ThreadUtil.interruptThread(this.monitorThread);
			this.monitorThread = null;
		}
	}

	void monitor() {
		// sleep returns true once the thread is interrupted by stop()
		while (false == ThreadUtil.sleep(intervalMs)) {
			String name;
			synchronized (this) {
				name = this.networkName;
			}
			if ((0 < name.length()) && !NetworkUtils.isSameSsid(NetworkUtils.getCurrentSsid(), name)) {
				ServerReporter.logInfo("NetworkHelper", "rejoining " + name);
				WifiManager wifiManager = (WifiManager) EyeTVApp.getAppContext().getSystemService(Context.WIFI_SERVICE);
				connectToNetwork(wifiManager, wifiManager.getScanResults(), name, true);
			}
		}
	}

	/**
	 * Joins the network with this SSID (open when the password is empty). Returns the network id,
	 * or -1.
	 */
	public static int connectToWifi(WifiManager wifiManager, String ssid, String password) {
		if ((null == wifiManager) || StringUtils.isEmpty(ssid)) {
			return -1;
		}
		return join(wifiManager, ssid, password, true);
	}

	/**
	 * Joins the network with this SSID if it is among the scan results. Returns its network id, or
	 * -1 when it is not in the results or cannot be joined. disableOthers as for
	 * WifiManager.enableNetwork.
	 */
	public static int connectToNetwork(WifiManager wifiManager, List<ScanResult> results, String ssid, boolean disableOthers) {
		if ((null != wifiManager) && (null != results)) {
			for (ScanResult result : results) {
				if ((null != result) && NetworkUtils.isSameSsid(result.SSID, ssid)) {
					return join(wifiManager, ssid, "", disableOthers);
				}
			}
		}
		return -1;
	}

	/**
	 * Adds the network to the configured ones when it is not there yet, then enables it.
	 */
	static int join(WifiManager wifiManager, String ssid, String password, boolean disableOthers) {
		int networkId = -1;
		List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
		if (null != configs) {
			for (WifiConfiguration config : configs) {
				if (NetworkUtils.isSameSsid(config.SSID, ssid)) {
					networkId = config.networkId;
				}
			}
		}
		if (-1 == networkId) {
			WifiConfiguration config = new WifiConfiguration();
			config.SSID = "\"" + NetworkUtils.stripQuotes(ssid) + "\"";
			if (StringUtils.isEmpty(password)) {
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			} else {
				config.preSharedKey = "\"" + password + "\"";
			}
			networkId = wifiManager.addNetwork(config);
		}
		if (-1 != networkId) {
			wifiManager.enableNetwork(networkId, disableOthers);
			wifiManager.reconnect();
		}
		return networkId;
	}
}
