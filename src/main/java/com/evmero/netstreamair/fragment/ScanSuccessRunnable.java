/*
 * Runs after the scan connects: it stops the detect page's scan, then asks the shared device
 * client for the air mode, with the page's handler as the reply target.
 */
package com.evmero.netstreamair.fragment;

import com.evmero.netstream.util.Logger;

class ScanSuccessRunnable implements Runnable {
    final ScanConnCallback connCallback;

    ScanSuccessRunnable(ScanConnCallback connCallback) {
        this.connCallback = connCallback;
    }

    @Override
    public void run() {
        Logger.info(Logger.defaultTag, "NetStreamDetechDeviceFragment--setScanResult onConnSuccess");
        connCallback.scanFragment.stopScanDevice();
        BaseFragment.deviceClient.getAirMode(connCallback.scanFragment.handler);
    }
}
