/*
 * Listens for a compound button's checked state and passes each new value straight to the
 * fragment's static auto-connect setter.
 */
package com.britevan.eyetv.ui;

import android.widget.CompoundButton;

class AutoConnectCheckListener implements CompoundButton.OnCheckedChangeListener {
	final WifiAutoConnectFragment owner;
	AutoConnectCheckListener(WifiAutoConnectFragment owner) {this.owner=owner;}
	
	@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		WifiAutoConnectFragment.setAutoConnect(isChecked);
	}
}
