package com.britevan.eyetv.ui;

import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.portablelib.swig.ParameterList;

/** Runs the download for one satellite scan task off the UI thread */
class DownloadThread extends Thread {
	final SatelliteScanTask owner;
	final ParameterList params;
	DownloadThread(SatelliteScanTask satelliteScanTask, ParameterList params) {
		super();
		this.owner = satelliteScanTask;
		this.params = params;
	}
	
	@Override
	public void run() {				
		// Uses the position captured in the task and the country read when the thread runs.
		owner.scanDevice.setDeviceProperty(
				owner.orbitalPosition,
				Config.country.get(),
				params);
	};
}
