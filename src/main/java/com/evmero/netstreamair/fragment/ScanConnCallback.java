/*
 * Scan listener for the detect page. A connection hands ScanSuccessRunnable to the shared task
 * executor, and an error goes straight to the page's onConnFail; the int code is not read.
 */
package com.evmero.netstreamair.fragment;

import com.evmero.scan.net.ScanListener;
import com.evmero.netstream.util.Logger;
import com.evmero.netstream.util.TaskExecutor;

class ScanConnCallback implements ScanListener {
    final NetStreamDetectDeviceFragment scanFragment;

    ScanConnCallback(NetStreamDetectDeviceFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    public void onServerConnected() {
        TaskExecutor.getInstance().execute(new ScanSuccessRunnable(this));
    }

    @Override
    public void onError(int i) {
        Logger.info(Logger.defaultTag, "NetStreamDetechDeviceFragment--setScanResult onConnFail");
        scanFragment.onConnFail();
    }
}
