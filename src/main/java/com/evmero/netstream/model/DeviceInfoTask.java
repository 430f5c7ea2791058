/*
 * Fetches the device's /version page with an HTTP GET to the current router host and reports the
 * outcome through the client's listener.
 */
package com.evmero.netstream.model;

import com.evmero.netstream.util.HttpUtils;
import com.evmero.netstream.util.Logger;
import com.evmero.settings.RouteSettings;

import java.io.IOException;

/**
 * 获取设备信息。
 *
 */
class DeviceInfoTask implements Runnable {
	
	final NetStreamRalinkClient client;
	
	DeviceInfoTask(NetStreamRalinkClient client) {
		this.client = client;
	}
	
	@Override
	public void run() {
		// Stays null if httpGet throws, so a transport failure and a null return both end in
		// onError.
		String deviceInfoResult = null;

		Logger.info(Logger.defaultTag, "NetStreamRalinkClient--getDeviceInfo ");
		String deviceInfoRequest = "http://" + RouteSettings.routeHost + "/version";
		try {
			deviceInfoResult = HttpUtils.httpGet(deviceInfoRequest, null);
		} catch (IOException e) {
            Logger.error(Logger.defaultTag, "NetStreamRalinkClient--getDeviceInfo",e);
		}
		
		Logger.info(Logger.defaultTag, "NetStreamRalinkClient--getDeviceInfo " + "getDeviceInfoResult=" + deviceInfoResult);		
        // The branches are checked in order and only one runs: null, then the empty string, then
        // the exact text authorizationFail. Any other body goes unchanged to onDeviceInfoReceived,
        // and each callback is skipped when no listener is set.
        if (deviceInfoResult == null) {
			if(client.listener != null)
				client.listener.onError();
		} else if (deviceInfoResult != null&& deviceInfoResult.equals("")) {
			if(client.listener != null)
				client.listener.onEmptyResult();
		} else if (deviceInfoResult != null&& deviceInfoResult.equals("authorizationFail")) {
			if(client.listener != null)
				client.listener.onAuthorizationFailed();
		} else {
			if(client.listener != null)
				client.listener.onDeviceInfoReceived(deviceInfoResult);
		}
	}

}
