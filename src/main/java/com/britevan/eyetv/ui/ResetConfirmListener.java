package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.ui.dialogs.DialogCallback;

/**
 * This class is used for handling the users answer to the factory reset question.
 */
class ResetConfirmListener implements DialogCallback
	{
	// Connect to the current instance of the device info fragment
	final DeviceInfoFragment owner;

	// Pass in a reference to the device info
	ResetConfirmListener(DeviceInfoFragment o) { owner = o; }

	// ----------------------------------------------------
	// The user answered the dialog
	// ----------------------------------------------------
	@Override
	public void onButtonClick(DialogInterface dialog, int which, boolean checked)
		{
		// We need to issue the reset ?
		if (DialogInterface.BUTTON_POSITIVE == which)
			{
			// Issue the long event to the device
			if (owner.device != null)
				{
				AppGlobals.setDebug(true);
				// Only the positive button reaches here; the reset is sent with value 0, and its
				// outcome returns to DeviceInfoFragment.onDeviceIntEvent as SET_LONG_RESULT for
				// FACTORY_RESET.
				owner.device.setDeviceLong(DeviceProperties.FACTORY_RESET, (long)0);
				}
			}
		}
	}
