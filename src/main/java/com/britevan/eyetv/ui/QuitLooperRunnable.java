package com.britevan.eyetv.ui;

import android.os.Looper;

/**
 * Posted by FirmwareUpdateThread.cancel so that run can return from loop.
 */
class QuitLooperRunnable implements Runnable {

	final FirmwareUpdateThread thread;

	QuitLooperRunnable( FirmwareUpdateThread threadToUse) {
		thread = threadToUse;
	}
	
	// runs on the worker thread's looper and ends it
	@Override
	public void run() {
		Looper.myLooper().quit();
	}	
}
