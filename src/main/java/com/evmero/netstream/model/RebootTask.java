/*
 * Sends an HTTP GET to /reboot on the current router host. A null result, an authorization failure
 * or the client's isOk verdict is then reported through the listener.
 */
package com.evmero.netstream.model;

import com.evmero.netstream.util.HttpUtils;
import com.evmero.netstream.util.Logger;
import com.evmero.settings.RouteSettings;

import java.io.IOException;

/**
 * 重启设备。
 * 
 */
class RebootTask implements Runnable {
	
	final NetStreamRalinkClient client;
	
	RebootTask(NetStreamRalinkClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		// Left null when httpGet throws, which routes that failure to onError.
		String rebootResult = null;
		
		Logger.info(Logger.defaultTag, "NetStreamRalinkClient--reboot ");
		String rebootRequest = "http://" + RouteSettings.routeHost+ "/reboot";
		try {
			rebootResult = HttpUtils.httpGet(rebootRequest, null);
		} catch (IOException e) {
            Logger.error(Logger.defaultTag, "NetStreamRalinkClient--reboot", e);
		}
		
		Logger.info(Logger.defaultTag, "NetStreamRalinkClient-- " + "reboot=" + rebootResult);
		// There is no empty-body branch, so an empty response is passed to isOk and ends in
		// onRebootResult.
		if (rebootResult == null) {
			if(client.listener != null)
				client.listener.onError();
		} else if (rebootResult != null&& rebootResult.equals("authorizationFail")) {
			if(client.listener != null)
				client.listener.onAuthorizationFailed();
		} else {
			if (client.listener != null) {
				boolean isOk = client.isOk(rebootResult);
				client.listener.onRebootResult(isOk);
			}
		}
	}

}
