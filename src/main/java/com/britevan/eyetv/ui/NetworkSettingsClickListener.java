/*
 * Applies the network settings dialog when its positive button is pressed. The dialog's values are
 * written into the controller's networkSettings and validated. If they changed, they are either
 * sent to the device with a list refresh or, on a validation error, shown in an alert whose
 * callback decides whether to send them or roll them back. A snapshot of the settings taken before
 * saving is handed to that callback for the rollback.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.NetworkConfig;
import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.devices.SettingType;
import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.ui.dialogs.MessageDialog;
import com.britevan.eyetv.ui.dialogs.NetworkSettingsDialog;

class NetworkSettingsClickListener implements DialogInterface.OnClickListener {
	final DeviceSettingsFragment owner;
	final DeviceSettingsController         deviceSettings;
	final NetworkSettingsDialog  dialog;
	final SettingsDevice         device;
	
	NetworkSettingsClickListener(
			DeviceSettingsFragment   parent,
			DeviceSettingsController           aDeviceSettings,
			NetworkSettingsDialog    aDialog,
			SettingsDevice           aSettingsDevice ) {
		owner          = parent;
		deviceSettings = aDeviceSettings;
		dialog         = aDialog;
		device         = aSettingsDevice;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {
		if( DialogInterface.BUTTON_POSITIVE == which ) {
			// Built before save overwrites networkSettings, so that dismissing the alert can
			// restore the old values.
			NetworkConfig previousSettings = new NetworkConfig( deviceSettings.networkSettings );
			this.dialog.save( deviceSettings.networkSettings );
			
			String validationErrorMessage = deviceSettings.getNetworkValidationError();
			// Nothing more happens unless save marked the settings dirty; an unchanged dialog
			// sends nothing and does not refresh.
			if( deviceSettings.networkSettings.dirty ) {
				String message = null;
				String title = null;
				int validationResult = 0;
				boolean isOptionalMessage = false;
				if( validationErrorMessage != null ) {
					title = owner.getString( StringRes.networkconfiguration_alert_title );
					message = validationErrorMessage;
					validationResult = 1;
					isOptionalMessage = false;
				} else {
					title = owner.getString( StringRes.ns4sat_network_settings_change );
					message = "_Changing network settings may bla bla...";
					validationResult = 0;
					isOptionalMessage = true;
				}

				MessageDialog alert = new MessageDialog( owner.getActivity(), title, message, true, isOptionalMessage, false );
				alert.setIcon( android.R.drawable.ic_dialog_alert );
				alert.setMessageListener( new NetworkSettingsDialogCallback( this, previousSettings ) );
				
				// The alert is shown only when validation failed; then nothing is sent and its
				// callback restores the previous values.
				if( 1 == validationResult ) {
					alert.show();
					return;
				}
				// Settings that pass validation are sent to the device at once, with no alert
				// shown, and the list is then rebuilt.
				device.onSettingsAction( SettingType.NetworkSettings );
				owner.onResumeHook();
			}
		}
	}
}
