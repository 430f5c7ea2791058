/*
 * Row tap handler for the device list: when selection is enabled it reads the row's position,
 * network name and status into a fresh UpdateInfo and starts a plain thread that waits for the
 * phone to join that network.
 */
package com.britevan.eyetv.ui;

import android.net.wifi.ScanResult;
import android.view.View;

import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.SystemStatusItem;

class WifiDeviceClickListener implements ItemClickCallback {
	final ProductionFirmwareUpdateFragment fragment;

	WifiDeviceClickListener(ProductionFirmwareUpdateFragment fragmentToUse) {
		fragment = fragmentToUse;
	}

    @Override
    public void onItemClick(ListItem item, View view) {
        if (true == fragment.selectionEnabled) {
            SystemStatusItem sst = (SystemStatusItem) item;
            
            // Each tap gets its own UpdateInfo, so the background wait never writes the fragment's
            // static updateInfo.
            final UpdateInfo updateInfo = new UpdateInfo();
            // Row ids are the list positions.
            updateInfo.position = (int) item.getId();
            updateInfo.deviceName = ((ScanResult) item.getPayload()).SSID;
            updateInfo.status = sst.getStatus();
            // The wait returns only when connected or cancelled, so it runs on a worker thread.
            fragment.workerThread = new Thread(new Runnable() {
                public void run() {
                    fragment.waitForConnection(updateInfo);
                }
            });
            fragment.workerThread.start();
        }
    }
	
	@Override
	public boolean onItemLongClick(ListItem arg0, View arg1) {
		// Returning false leaves long clicks unhandled.
		return false;
	}
}
