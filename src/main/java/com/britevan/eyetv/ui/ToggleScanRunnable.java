package com.britevan.eyetv.ui;

/**
 * Runs after the worker clears workerRunning, so controls come back on.
 */
class ToggleScanRunnable implements Runnable {

	final ProductionFirmwareUpdateFragment fragment;

	ToggleScanRunnable( ProductionFirmwareUpdateFragment fragmentToUse) {
		fragment = fragmentToUse;
	}
	
	//UI thread
	@Override
	public void run() {
		fragment.setControlsEnabled(!ProductionFirmwareUpdateFragment.workerRunning);
	}	
}
