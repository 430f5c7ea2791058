package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.system.control.SystemSettingsStore;
import com.britevan.eyetv.ui.dialogs.TranscoderProfileDialog;

class DeviceResetClickListener implements DialogInterface.OnClickListener {
	final DeviceSettingsFragment owner;
	final TranscoderProfileDialog dialog;
	
	DeviceResetClickListener(
			DeviceSettingsFragment    parent,
			TranscoderProfileDialog   aDialog ) {
		owner          = parent;
		dialog         = aDialog;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		// Only the positive button applies. The selected profile goes to the system settings
		// store, not to the device (the next tune hands it on), and then the list is rebuilt.
		if( DialogInterface.BUTTON_POSITIVE == which ) {
			SystemSettingsStore.setTranscoderProfile( this.dialog.getSelectedProfile() );
			owner.onResumeHook();
		}
	}
}
