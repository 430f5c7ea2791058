/*
 * Applies a shutdown timeout choice. The picked index is looked up in the same array the dialog
 * was built from, written to the device together with an idle time of 0, and then the list is
 * rebuilt.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.portablelib.swig.DeviceProperties;

class ShutdownTimeoutClickListener implements DialogInterface.OnClickListener {
	final DeviceSettingsFragment owner;
	final int[] timeoutValues;
	
	ShutdownTimeoutClickListener( DeviceSettingsFragment parent, int[] arrTimeoutValues ) {
		owner          = parent;
		timeoutValues  = arrTimeoutValues;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		// List picks pass an index of 0 or more, while button presses pass negative constants and
		// are ignored; for example, index 2 sends 30.
		if( which >= 0 ) {
			if( owner.device != null ) {
				owner.device.setDeviceLong( DeviceProperties.SHUTDOWN_TIMEOUT, (long) timeoutValues[which] );
				owner.device.setDeviceLong( DeviceProperties.IDLE_TIME, 0L );
			}

			owner.onResumeHook();
			dialog.dismiss();
		}
	}
}
