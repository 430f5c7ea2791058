/*
 * Keeps one scan coordinator for the app: it owns the current UdpScanner, routes its results
 * through ScanCallback to a ScanListener, and holds the RouteSettings that the callback writes.
 */
package com.evmero.scan.net;

import android.app.Activity;

import com.evmero.settings.RouteSettings;
import com.evmero.netstream.util.Logger;

public class ScanManager {
	private static ScanManager instance;

	Activity activity;
	private ServerCallback callback = new ScanCallback(this);
	UdpScanner scanner;
	ScanListener listener;
	RouteSettings settings;

	
	private ScanManager(Activity activity) {
		this.activity = activity;
		this.settings = RouteSettings.getInstance(activity);
	}

	public static ScanManager getInstance(Activity activity) {
		if (instance == null) {
			synchronized (ScanManager.class) {
				if (instance == null) {
					instance = new ScanManager(activity);
				}
			}
		}
		// Each call swaps in the given activity, so the callback's SSID lookup uses the latest
		// one, while settings stay bound to the first.
		instance.activity = activity;
		return instance;
	}

	public void startScan() {
		Logger.info(Logger.defaultTag, "ScanDevice ServerConnectListener:startScanDevice");
		boolean isConnRoute = true;
		Logger.info(Logger.defaultTag, "MoniRouterGetWIFISsidStatus--isConnRoute isNetworkAvailable=" + isConnRoute);
		// A running scanner only has its timeout window restarted; a stopped one is replaced,
		// because its threads cannot be started a second time.
		if (scanner != null) {
			if (scanner.isScanning()) {
				scanner.refreshStartTime();
			} else {
				scanner = new UdpScanner(activity, callback);
			}
		} else {
			scanner = new UdpScanner(activity, callback);
		}
		// On a scanner that is already running this returns at once.
		scanner.startScan();
	}
	public void setListener(ScanListener listener){
		this.listener = listener;
	}
	public void stopScan() {
		if (scanner != null) {
			scanner.stopScan();
		}
	}

}
