/*
 * Handles the device-name text dialog: on the positive button it writes the entered text to the
 * settings device as its new name, then has the owning fragment rebuild its list so the new label
 * shows.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.ui.dialogs.TextInputDialog;

class DeviceNameClickListener implements DialogInterface.OnClickListener {
	final DeviceSettingsFragment owner;
	final SettingsDevice device;
	final TextInputDialog dialog;
	
	DeviceNameClickListener(
			DeviceSettingsFragment   parent,
			SettingsDevice           aSettingsDevice,
			TextInputDialog          aTextInputDialog ) {
		owner  = parent;
		device = aSettingsDevice;
		dialog = aTextInputDialog;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		if( DialogInterface.BUTTON_POSITIVE == which ) {
			// this.dialog is the text input dialog; the dialog parameter hides that field.
			device.setDeviceName( this.dialog.getText() );
			owner.onResumeHook();
		}
	}
}
