/*
 * Waits up to 11000 ms, checking every 500 ms, until the manager has no DRM thread and has
 * attempted its first log. It then starts Wi-Fi auto-connect through AppGlobals unless the manager
 * was stopped.
 */
package com.britevan.eyetv;

import com.britevan.eyetv.util.ThreadUtil;

class AutoConnectWaiter implements Runnable {
	final DyleManager manager;

	AutoConnectWaiter(DyleManager manager) {
		super();
		this.manager = manager;
	}

	public void run() {
		ServerReporter.logDebug("Dyle", "\\ asyncStartAutoConnectAfterInit");
		final long end = System.currentTimeMillis() + 11000;
		while(!this.manager.stopped && System.currentTimeMillis() < end) {
			if(null == this.manager.drmThread && this.manager.firstLogAttempted) {
				ServerReporter.logInfo("Dyle", "WAIT FOR INIT: DONE (null == mDrmThread && mAmHasTriedToSendFirstLog)");
				break;
			}
			ThreadUtil.sleep(500);
		}
		// A timeout also reaches here, so auto-connect starts even if start-up never finished.
		if(!this.manager.stopped) {
			ServerReporter.logWarning("Dyle", "WAIT FOR INIT: Start WiFi Auto-Connect");
			AppGlobals.updateNetwork(true, true, false);
		}
		ServerReporter.logDebug("Dyle", "/ asyncStartAutoConnectAfterInit");
	}
}
