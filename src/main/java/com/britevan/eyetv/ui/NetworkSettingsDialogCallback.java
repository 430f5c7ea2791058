/*
 * Handles the network validation alert. The positive button sends the network settings to the
 * device and refreshes the owning fragment's list. Any other button replaces the controller's
 * networkSettings with the snapshot taken before the dialog saved, which undoes the edit.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.NetworkConfig;
import com.britevan.eyetv.devices.SettingType;
import com.britevan.eyetv.ui.dialogs.DialogCallback;

class NetworkSettingsDialogCallback implements DialogCallback {
	final NetworkSettingsClickListener parent;
	final NetworkConfig                previousSettings;
	
	NetworkSettingsDialogCallback( NetworkSettingsClickListener aParent, NetworkConfig aPreviousSettings ) {
		parent = aParent;
		previousSettings = aPreviousSettings;
	}
	
	@Override
	public void onButtonClick( DialogInterface dialog, int which, boolean isChecked ) {
		if( DialogInterface.BUTTON_POSITIVE == which ) {
			parent.device.onSettingsAction( SettingType.NetworkSettings );
			parent.owner.onResumeHook();
		} else {
			parent.deviceSettings.networkSettings = previousSettings;
		}
	}
}
