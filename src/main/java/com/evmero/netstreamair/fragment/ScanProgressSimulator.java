/*
 * Runnable that raises the detect page's scan state by random steps until it reaches
 * progressLimit, sending each value to handler8 as a code 1000 message. It shares scanState,
 * scanPaused and scanStopped with the page and the rescan button.
 */
package com.evmero.netstreamair.fragment;

import com.evmero.netstream.util.Logger;

class ScanProgressSimulator implements Runnable {
    final NetStreamDetectDeviceFragment scanFragment;

    ScanProgressSimulator(NetStreamDetectDeviceFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    // 以随机步长和间隔推进进度，达到上限后结束
    private void startSimulateConnProgressBarThread() {
        Logger.info(Logger.defaultTag, "NetStreamDetechDeviceFragment-evaluteTime=" + this.scanFragment.scanTimeoutMillis);
        // The outer loop ends only when scanStopped is set, by this runnable at the limit or from
        // elsewhere; while scanPaused is true the inner loop is skipped and the outer loop repeats
        // without sleeping.
        while (!this.scanFragment.scanStopped) {
            while (!this.scanFragment.scanPaused) {
                if (this.scanFragment.scanState >= this.scanFragment.progressLimit) {
                    this.scanFragment.scanStopped = true;
                    break;
                } else {
                    // Each step adds 1 to 20 after truncation; for example, from 40 with a random
                    // of 0.5 it gives 40 + 10 + 1 = 51.
                    this.scanFragment.scanState = (int) ((double) (this.scanFragment.scanState) + 20.0 * Math.random() + 1.0);
                    if (this.scanFragment.scanState > this.scanFragment.progressLimit) {
                        // Clamped so the last step lands exactly on the limit; for example, 85 +
                        // 12 = 97 becomes 90 when the limit is 90.
                        this.scanFragment.scanState = this.scanFragment.progressLimit;
                    }

                    int progress = this.scanFragment.scanState;
                    this.scanFragment.sendProgressMessage(progress, scanFragment.handler8);
                    try {
                        // Sleeps a random fraction of two fifths of scanTimeoutMillis; if it were
                        // 60000, the sleep would be up to 24000 ms.
                        long sleepLong = (long) Math.floor((this.scanFragment.scanTimeoutMillis / 5) * 2 * Math.random());
                        Logger.info(Logger.defaultTag, "NetStreamDetechDeviceFragment-sleepTime=" + sleepLong + "isScanPause=" + this.scanFragment.scanPaused);
                        Thread.sleep(sleepLong);
                    } catch (InterruptedException e) {
                        Logger.error(Logger.defaultTag, "NetStreamDetechDeviceFragment--startSimulateConnProgressBarThread", e);
                        // An interrupt is logged and the loop carries on.
                        Thread.interrupted();
                    }

                }
            }
        }
    }

    @Override
    public void run() {
        startSimulateConnProgressBarThread();
    }
}
