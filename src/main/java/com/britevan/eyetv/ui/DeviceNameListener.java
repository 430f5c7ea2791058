/*
 * Writes a new device name from the text dialog back to the settings helper when the positive
 * button is pressed. It then has the settings fragment rebuild its caption and list, so the row
 * shows the new name.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.ui.dialogs.TextInputDialog;

class DeviceNameListener implements DialogInterface.OnClickListener
{
	//--------------------------------------------------------------------------
	final DeviceSettingsFragment2 owner;
	final DeviceSettingsController device;
	final TextInputDialog dialog;
	//--------------------------------------------------------------------------
	DeviceNameListener(DeviceSettingsFragment2 owner, DeviceSettingsController device, TextInputDialog dialog)
	{
		this.owner = owner;
		this.device = device;
		this.dialog = dialog;
	}
	//--------------------------------------------------------------------------
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (DialogInterface.BUTTON_POSITIVE == which)
		{
			// The text is read from the stored TextInputDialog field, not from the DialogInterface
			// passed in; any other button changes nothing.
			this.device.deviceLabel = this.dialog.getText();
			this.owner.onResumeHook();
		}
	}
	//--------------------------------------------------------------------------
}
