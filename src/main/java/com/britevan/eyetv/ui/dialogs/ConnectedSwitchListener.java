package com.britevan.eyetv.ui.dialogs;

import android.widget.CompoundButton;

/** The input's "connected" switch enables or disables its band and frequency fields. */
class ConnectedSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final UnicableInputDialog dialog;

	ConnectedSwitchListener(UnicableInputDialog d) {
		this.dialog = d;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		dialog.updateEnabled();
	}
}
