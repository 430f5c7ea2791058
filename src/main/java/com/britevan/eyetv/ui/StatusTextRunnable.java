/*
 * UI-thread task that shows the device name in the fragment's caption once waitForConnection
 * returns.
 */
package com.britevan.eyetv.ui;

class StatusTextRunnable implements Runnable {

	final ProductionFirmwareUpdateFragment fragment;
	final UpdateInfo info;
	
	StatusTextRunnable(ProductionFirmwareUpdateFragment fragmentToUse, UpdateInfo aInfo) {
		fragment = fragmentToUse;
		info = aInfo;
	}

	@Override
	public void run() {
		fragment.captionView.setText( "Connected device: " + info.deviceName);
	}	
}
