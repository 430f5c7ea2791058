/*
 * Runnable that rebuilds the device list, so postRefresh can run it on the UI thread.
 */
package com.britevan.eyetv.ui;

class RefreshRunnable implements Runnable {
    final DeviceListFragment fragment;

    RefreshRunnable(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshDevices();
    }
}
