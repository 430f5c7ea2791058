/*
 * Sends device info on its own thread and records the outcome on the splash screen: stage 1 on
 * success, 2 on failure.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.ServerReporter;

class SupportCheckThread extends Thread {
	final SendFeedbackClickListener owner;
	SupportCheckThread(SendFeedbackClickListener owner) {this.owner=owner;}
	
	@Override public void run() {
		if( ServerReporter.sendDeviceInfo() )
			owner.owner.splashStage = 1;
		else 
			owner.owner.splashStage = 2;
	}
}
