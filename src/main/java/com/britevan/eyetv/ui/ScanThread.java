/*
 * Background loop that posts a device list refresh and then waits 5000 through sleepInterruptibly,
 * until it is interrupted.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.util.ThreadUtil;

class ScanThread extends Thread {
    DeviceListFragment fragment;

    public ScanThread(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean interrupted = false;
        do {
            // Once an interrupt is seen here, one last refresh is still posted before the loop
            // exits.
            if (!interrupted) interrupted = this.isInterrupted();
            this.fragment.postRefresh();
            if (!interrupted) interrupted = ThreadUtil.sleepInterruptibly(5000);
        } while (true != interrupted);
    }
}
