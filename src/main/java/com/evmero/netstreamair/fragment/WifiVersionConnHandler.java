/*
 * Sets button visibility for WifiVersionConnDeviceFragment. Message 1 makes the next button
 * visible, whatever the mode or version. Message 2 makes the next and restore buttons invisible,
 * keeping their space, but only when connectionMode is 1.
 */
package com.evmero.netstreamair.fragment;

import android.os.Handler;
import android.os.Message;

class WifiVersionConnHandler extends Handler{
	
	final WifiVersionConnDeviceFragment fragment;

	WifiVersionConnHandler(final WifiVersionConnDeviceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			if(fragment.connectionMode==1 &&
				fragment.version.equals("B")){
			}
			fragment.btNextButton.setVisibility(0);
			break;
		case 2:
			if(	fragment.connectionMode==1){
				fragment.btNextButton.setVisibility(4);
				fragment.restoreDeviceButton.setVisibility(4);
			}
			break;
		}
		
	}

}
