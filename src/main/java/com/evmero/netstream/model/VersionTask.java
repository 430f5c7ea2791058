/*
 * Fetches the image version text from /getfile/version on the current router host. It passes that
 * text, or an error, empty or authorization outcome, to the client's listener.
 */
package com.evmero.netstream.model;

import com.evmero.netstream.util.HttpUtils;
import com.evmero.netstream.util.Logger;
import com.evmero.settings.RouteSettings;

import java.io.IOException;

class VersionTask implements Runnable {

	final NetStreamRalinkClient client;
	 
	VersionTask(NetStreamRalinkClient client) {
		this.client = client;
	}
	
	@Override
	public void run() {
		// Stays null if httpGet throws, so that case and a null return both produce onError.
		String getVersionResult = null;

		Logger.info(Logger.defaultTag, "NetStreamRalinkClient--getVersion ");
		String getVersionRequest = "http://" + RouteSettings.routeHost
				+ "/getfile/version";
		try {
			getVersionResult = HttpUtils.httpGet(
					getVersionRequest, null);
		} catch (IOException e) {
            Logger.error(Logger.defaultTag, "NetStreamRalinkClient--getVersionResult",e);
		}
		
		Logger.info(Logger.defaultTag, "NetStreamRalinkClient--getVersion "
				+ "getVersionResult=" + getVersionResult);
		// Checked in the order null, empty string, then exact authorizationFail; only the
		// remaining bodies reach onVersionReceived, unparsed.
		if (getVersionResult == null) {
			if(client.listener != null)
				client.listener.onError();
		} else if (getVersionResult != null && getVersionResult.equals("")) {
			if(client.listener != null)
				client.listener.onEmptyResult();
		} else if (getVersionResult != null&& getVersionResult.equals("authorizationFail")) {
			if(client.listener != null)
				client.listener.onAuthorizationFailed();
		} else {
			if(client.listener != null)
				client.listener.onVersionReceived(getVersionResult);
		}
		
	}

}
