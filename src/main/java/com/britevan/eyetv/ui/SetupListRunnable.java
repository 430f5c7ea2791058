/*
 * UI-thread task, posted with a delay by updateList, that rebuilds the device list from the latest
 * Wi-Fi scan.
 */
package com.britevan.eyetv.ui;

class SetupListRunnable implements Runnable {

	final ProductionFirmwareUpdateFragment fragment;

	SetupListRunnable( ProductionFirmwareUpdateFragment fragmentToUse) {
		fragment = fragmentToUse;
	}
	
	//UI thread
	@Override
	public void run() {
		fragment.setupList();
	}	
}
