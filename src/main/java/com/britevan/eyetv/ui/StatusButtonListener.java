package com.britevan.eyetv.ui;

import android.view.View;

/** Listener who knows what to do when the "Done", "..." button has been clicked */
class StatusButtonListener implements View.OnClickListener {
	
	final AutoscanDvbsFragment owner;
	
	StatusButtonListener(AutoscanDvbsFragment autoscanDvbsFragment) { 
		owner = autoscanDvbsFragment;
	}
	
	@Override
	public void onClick(View v) {
		// Cancels while scanning and opens the main screen once channels were found; in any other
		// state the click is ignored.
		switch ( owner.scanStatus ) {
		case scanStatusStarted:
			//... meaning Cancel...	 
			owner.onLeftButtonClicked(v);
			break;
		case scanStatusChannelFound:
			//... meaning Go to Channels
			owner.openMainActivity();
			break;
		default:
			break;
		}
	}
}
