/*
 * Queued on TaskExecutor by ScanResultCallback once the server connects; it stops the fragment's
 * scan first, then marks the send button valid through uiHandler.
 */
package com.evmero.netstreamair.fragment;

import com.evmero.netstream.util.Logger;

class ConnSuccessRunnable implements  Runnable{

	final ScanResultCallback owner;
   
	ConnSuccessRunnable(ScanResultCallback getObject)
	{
		this.owner = getObject;
	} 
	@Override
	public void run() {
		
		Logger.info(Logger.defaultTag, "NetStreamDeviceStartUpFragment--setScanResult onConnSuccess");
		owner.fragment.stopScan();
		owner.fragment.sendButtonValid(owner.fragment.uiHandler);
	}

}
