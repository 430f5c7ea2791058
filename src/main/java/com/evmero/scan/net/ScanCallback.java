/*
 * Handles the scanner's two outcomes: on timeout it stops the scan and reports error code 2; on an
 * answer it saves the responder's address and the current Wi-Fi SSID, then stops and notifies the
 * listener.
 */
package com.evmero.scan.net;

import com.evmero.netstream.model.WifiSsidHelper;
import com.evmero.netstream.util.Logger;

class ScanCallback implements ServerCallback {
	final ScanManager manager;

	ScanCallback(ScanManager manager) {
		this.manager = manager;
	}

	@Override
	public void onConnectionTimeout() {
		Logger.info(Logger.defaultTag, "ScanDevice--ServerConnectListener onConnectionTimeOut");
		manager.scanner.stopScan();
		if(manager.listener != null){
			// 超时错误码
			manager.listener.onError(2);
		}
	}

	@Override
	public void onFindServer(String ipAddr) {
		Logger.info(Logger.defaultTag, "ScanDevice:onFindServer ipAddr=" + ipAddr);
		manager.settings.setRouteHost(ipAddr);

		String connectWifiSsid = WifiSsidHelper.getConnectedSsid(manager.activity);
		Logger.info(Logger.defaultTag, "ScanDevice:onFindServer connectWifiSsid=" + connectWifiSsid);
		manager.settings.setRalinkSsid(connectWifiSsid);
		manager.scanner.stopScan();
		if(manager.listener != null){
			manager.listener.onServerConnected();
		}
	}
	
}
