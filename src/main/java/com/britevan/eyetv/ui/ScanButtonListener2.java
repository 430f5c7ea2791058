package com.britevan.eyetv.ui;

import android.view.View;

/** 
 * Listens to clicks on "Scan" button 
 */
class ScanButtonListener2 implements View.OnClickListener {
	
	final AutoscanDvbcFragment owner;
	
	ScanButtonListener2(AutoscanDvbcFragment autoscanDvbcFragment) { owner = autoscanDvbcFragment;}
	
	@Override
	public void onClick(View v) {		
		// The same button cancels a running scan (the UI is restored when the scan ends) or starts
		// a new one.
		if ( true == owner.scanActive) {
			// a scan is already running: cancel it
			owner.setCancelled(false);
		} else {
			// scan tuner for channels
			owner.startScan();
		}
	}
}
