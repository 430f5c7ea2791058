package com.britevan.eyetv;

import com.britevan.eyetv.settings.KeyStore;
import com.britevan.eyetv.util.NetworkUtils;
import com.britevan.eyetv.util.ThreadUtil;

/**
 * Polls about every 500 ms for up to 10000 ms until the keys validate (0), are rejected (-2) or
 * time runs out. A rejection or a timeout posts ReconnectRunnable, which shows the service-key
 * alert unless the offline fallback found valid keys.
 */
class DrmStartTask implements Runnable {
	final DyleManager manager;

	DrmStartTask(DyleManager manager) {
		super();
		this.manager = manager;
	}

	public void run() {
		ServerReporter.logDebug("Dyle", "\\ drmStartThread");
		final long start = System.currentTimeMillis();

		this.manager.errorCode = 0;
		// A result left from an earlier run must not count for this one (a stop would otherwise
		// repeat its timeout handling).
		this.manager.status = ConnectResult.UnknownError;
		boolean hasInternet = false;
		while(false == this.manager.stopped) {
			hasInternet = NetworkUtils.hasInternet();
			if(hasInternet && DyleFeatures.drmEnabled) {
				if(!this.manager.keysFetched) this.manager.fetchKeyUrl();
				if(this.manager.keysFetched && (0 != this.manager.keyStatus && -2 != this.manager.keyStatus)) {
					this.manager.keyStatus = this.manager.drmEngine.drmValidateKeys(true);
					this.manager.errorCode = this.manager.drmEngine.getServiceKeyUpdateError();
				}
			}
			if(0 == this.manager.keyStatus) {
				ServerReporter.logInfo("Dyle", String.format("SUCCESS: Dyle-DRM keys valid (%d) (loop)", this.manager.keyStatus));
				this.manager.status = ConnectResult.SuccessDrm;
				break; // okay
			}
			if(-2 == this.manager.keyStatus) {
				ServerReporter.logError("Dyle", String.format("ERROR: Dyle-DRM keys are not valid (%d) (loop)", this.manager.keyStatus));
				this.manager.status = ConnectResult.NoDrmKeys;
				this.manager.handler.post(new ReconnectRunnable(this));
				break; // not okay
			}
			final long now = System.currentTimeMillis();
			if(now >= start + (10 * 1000)) {
				ServerReporter.logError("Dyle", String.format("Time out after %d msec during Dyle-DRM initialization", now - start));
				this.manager.status = ConnectResult.Timeout;
				break; // not okay
			}
			ThreadUtil.sleep(500);
		}

		// The offline fallback runs only after a timeout where the last check found no internet.
		// It uses the key stored by fetchKeyUrl().
		if(ConnectResult.Timeout == this.manager.status) {
			if(!hasInternet) {
				if(!this.manager.keysFetched) {
					final String drmKeys = KeyStore.instance.loadKey();
					this.manager.drmEngine.drmInitializeUrl(drmKeys);
					this.manager.keysFetched = true;
				}
				if(0 != this.manager.keyStatus) {
					this.manager.keyStatus = this.manager.drmEngine.drmValidateKeys(false);
				}
				if(0 == this.manager.keyStatus) {
					ServerReporter.logInfo("Dyle", "SUCCESS: Dyle-DRM keys are valid (fallback)");
					this.manager.status = ConnectResult.SuccessDrm;
				} else {
					ServerReporter.logError("Dyle", String.format("ERROR: Dyle-DRM keys are not valid (%d) (fallback)", this.manager.keyStatus));
					this.manager.status = ConnectResult.NoDrmKeys;
				}
			}
			// ReconnectRunnable is posted after any timeout; it shows the alert only when the fallback
			// found no valid keys.
			ThreadUtil.sleep(500);
			this.manager.handler.post(new ReconnectRunnable(this));
		}

		// Cleared on every exit so startDrm() can run again and AutoConnectWaiter sees the start
		// as finished.
		this.manager.drmThread = null;
		ServerReporter.logDebug("Dyle", "/ drmStartThread");
	}
}
