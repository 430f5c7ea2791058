/*
 * Saves the manual Unicable input settings entered in UnicableInputDialog into the entry of
 * unicableInputs at channelIndex. It then pushes the LNB settings to the device and redraws the
 * input rows from the changed controller.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.devices.SettingType;
import com.britevan.eyetv.ui.dialogs.UnicableInputDialog;

class InputReconfigDialogListener implements DialogInterface.OnClickListener {
    final InputItemListener           owner;
    final UnicableInputDialog         dialog;
    final DeviceSettingsController    lnbConfig;
    final int                         channelIndex;
    
    
    InputReconfigDialogListener( InputItemListener owner, UnicableInputDialog dialog,
                                 DeviceSettingsController lnbConfig, int channelIndex )
    {
        this.owner        = owner;
        this.dialog       = dialog;
        this.lnbConfig    = lnbConfig;
        this.channelIndex = channelIndex;
    }

    
    @Override
    public void onClick( DialogInterface dlg, int which ) {
        // Acts only on -1, the value of DialogInterface.BUTTON_POSITIVE; any other button leaves
        // the configuration unchanged. The entry is saved before the settings are sent, so the
        // device receives the new values.
        if ( -1 == which ) {
            dialog.saveSettings( lnbConfig.unicableInputs[ channelIndex ] ); 

            // send the new settings
            owner.owner.sendSettingsCommand( SettingType.LnbSettings );

            // update the display
            owner.owner.updateDetails();
        }
    }
}
