/*
 * After a successful scan, this task runs on the TaskExecutor: it hides the progress dialog opened
 * by startScanDevice, then asks deviceClient for the air mode, passing the fragment's handler.
 */
package com.evmero.netstreamair.fragment;

import com.evmero.netstream.util.Logger;

class ScanSuccessTask implements Runnable {
	final ScanResultCallback2 callback;

	ScanSuccessTask(ScanResultCallback2 paramSetScanResultCallback2) {
		this.callback = paramSetScanResultCallback2;
	}

	@Override
	public void run() {
		Logger.info(Logger.defaultTag,"NetStreamWifiAndDeviceConnFragment--setScanResult onConnSuccess");
		callback.fragment.dialogManager.sendHideProgressHintDialog(callback.fragment.handler, 0);
		callback.fragment.deviceClient.getAirMode(callback.fragment.handler);

	}
}
