package com.britevan.eyetv;

/**
 * Posted to the UI thread when a DRM start ends without valid keys: shows the service-key alert,
 * whose Retry button restarts the DRM start.
 */
final class ReconnectRunnable implements Runnable {
	final DrmStartTask task;

	ReconnectRunnable(DrmStartTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if(ConnectResult.SuccessDrm != this.task.manager.getStatus()) {
			this.task.manager.showServiceKeyError();
		}
	}
}
