/*
 * Worker thread that runs one firmware action through the fragment's doConnectAndAction, either
 * for one given item or, when item is null, for each listed device in turn. It owns a Looper so
 * cancel can post a quit to it. After the work it clears the fragment's workerRunning flag, asks
 * the UI thread to re-enable controls, then runs its looper until a quit arrives.
 */
package com.britevan.eyetv.ui;

import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.britevan.eyetv.ui.controls.SystemStatusItem;

import java.util.Iterator;

class FirmwareUpdateThread extends Thread {
	
	final ProductionFirmwareUpdateFragment owner;
	final int actionCode;
	final SystemStatusItem item;
	private Handler handler;
	
	FirmwareUpdateThread(ProductionFirmwareUpdateFragment fragmentToUse, SystemStatusItem theItem, int theActionCode) {
		owner = fragmentToUse;
		actionCode = theActionCode;
		item = theItem;
	}
	
	/**
	 * handler stays null until run has started, so a cancel before that only sets the flags and run
	 * posts the quit itself.
	 */
	public synchronized void cancel() {
		ProductionFirmwareUpdateFragment.cancelRequested = true;
		ProductionFirmwareUpdateFragment.updateCancelled = true;
		if (null != handler) {
			handler.post(new QuitLooperRunnable(this));
		}
    }

	/*
	 * Worker thread function ****************************************
	 */
	@Override
	public void run() {
		Looper.prepare();
		// Creating the handler and checking cancelRequested under the same lock as cancel means a
		// cancel either finds the handler and posts the quit, or sets the flag before this check.
		synchronized (this) {
			handler = new Handler();
			if (ProductionFirmwareUpdateFragment.cancelRequested) {
				handler.post(new QuitLooperRunnable(this));
			}
		}
		if (null == item) {
			Iterator i = owner.items.iterator();
			while ((true != ProductionFirmwareUpdateFragment.cancelRequested) && i.hasNext()) {
				SystemStatusItem currentItem = (SystemStatusItem) i.next();
				ScanResult sr = (ScanResult) currentItem.getPayload();
				if (null != sr) {
					// Action code 3 only acts on rows marked UpdateRequired; any other code acts
					// on every row that has a scan result.
					if ((3 != actionCode) || (currentItem.getStatus() == UpdateStatus.UpdateRequired) ) {
						owner.doConnectAndAction(sr.SSID, (int) currentItem.getId(), actionCode);
					}
				}
			}
		} else {
            ScanResult sr = (ScanResult) item.getPayload();
            if ((null != sr)) { 
                owner.doConnectAndAction(sr.SSID, (int) item.getId(), actionCode);
            }			
		}
		ProductionFirmwareUpdateFragment.workerRunning = false;
		owner.postToggleScan();
		Looper.loop();
	}
}
