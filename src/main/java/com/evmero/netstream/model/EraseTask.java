/*
 * Asks the device to erase its stored data with an HTTP GET to /erase on the current router host,
 * then passes the outcome to the client's listener.
 */
package com.evmero.netstream.model;

import com.evmero.netstream.util.HttpUtils;
import com.evmero.netstream.util.Logger;
import com.evmero.settings.RouteSettings;

import java.io.IOException;

/**
 * 擦除设备上原存放数据。
 * 
 */
class EraseTask implements Runnable {
	
	final NetStreamRalinkClient client;
	
	EraseTask(NetStreamRalinkClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		// Left null when httpGet throws, which routes that failure to onError.
		String eraseResult = null;

		Logger.info(Logger.defaultTag, "NetStreamRalinkClient--erase "); 
		String eraseRequest = "http://" + RouteSettings.routeHost + "/erase";
		try {
			eraseResult = HttpUtils.httpGet(eraseRequest, null);
		} catch (IOException e) {
			Logger.error(Logger.defaultTag, "NetStreamRalinkClient--erase", e);
		}
		
		Logger.info(Logger.defaultTag, "NetStreamRalinkClient--erase " + "erase=" + eraseResult + ",mListener=" + client.listener);
		// There is no empty-string branch here, unlike the device-info and version tasks. An empty
		// body falls through to the client's isOk test and is reported via onEraseResult.
		if (eraseResult == null) {
			if(client.listener != null)
				client.listener.onError();
		} else if (eraseResult != null&& eraseResult.equals("authorizationFail")) {
			if(client.listener != null)
				client.listener.onAuthorizationFailed();
		} else {
			if(client.listener != null) {
				boolean isOk = client.isOk(eraseResult);
				client.listener.onEraseResult(isOk);
			}
		}
	}
	
}
