package com.britevan.eyetv.ui.dialogs;

import android.widget.CompoundButton;

/** With DHCP on, the address fields are disabled. */
class DhcpSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final NetworkSettingsDialog dialog;

	DhcpSwitchListener(NetworkSettingsDialog d) {
		this.dialog = d;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		dialog.updateFieldsEnabled();
	}
}
