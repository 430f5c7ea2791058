package com.evmero.netstreamair.fragment;

import com.evmero.netstream.util.Logger;

/**
 * Runs after a successful scan.
 */
class ConnSuccessRunnable2 implements Runnable {
	final ScanResultListener listener;

	ConnSuccessRunnable2(final ScanResultListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		Logger.info(Logger.defaultTag,"NetStreamWifiAndDeviceConnFragment--setScanResult onConnSuccess");
		BaseFragment.dialogManager.sendHideProgressHintDialog(listener.fragment.handler, 0);
		// Progress is hidden first. The mode reply goes to the listener deviceClient holds.
		BaseFragment.deviceClient.getAirMode(listener.fragment.handler);
	}

}
