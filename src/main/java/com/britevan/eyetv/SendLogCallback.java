package com.britevan.eyetv;

import com.britevan.eyetv.util.InternetCheckListener;

/**
 * Result of the internet check before an audience-measurement log: with internet, a location that
 * initAm could not send yet is sent now. The first attempt is marked either way (AutoConnectWaiter
 * waits for it).
 */
final class SendLogCallback implements InternetCheckListener {
	final DyleManager manager;

	SendLogCallback(DyleManager manager) {
		this.manager = manager;
	}

	@Override
	public void onInternetAvailable() {
		ServerReporter.logDebug("Dyle", "amSendLog");
		if(!this.manager.locationSent && null != this.manager.location) {
			this.manager.drmEngine.amLocationUpdate(this.manager.location);
			this.manager.locationSent = true;
		}
		this.manager.firstLogAttempted = true;
	}

	@Override
	public void onInternetUnavailable(String msgError) {
		ServerReporter.logWarning("Dyle", "amSendLog FAILED - no Internet: " + msgError);
		this.manager.firstLogAttempted = true;
	}
}
