/*
 * Applies the DiSEqC input count chosen in the dialog of InputItemListener. Position 0 to 3
 * becomes a count of 1 to 4, which is sent to the device before the inputs list is redrawn and the
 * dialog closed.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.devices.SettingType;

class QuadInputDialogListener implements DialogInterface.OnClickListener {
    final InputItemListener           owner;
    final DeviceSettingsController    lnbConfig;
    
    
    QuadInputDialogListener( InputItemListener owner, DeviceSettingsController lnbConfig ) {
        this.owner     = owner;
        this.lnbConfig = lnbConfig;
    }
    
    
    @Override
    public void onClick( DialogInterface dialog, int index ) {
        // Negative values are not list positions and are ignored.
        if ( index >= 0 ) {
            lnbConfig.diseqcInputCount = index + 1;

            // send what the user selected
            owner.owner.sendSettingsCommand( SettingType.LnbSettings );
        
            // to update our display 
            owner.owner.updateDetails();

            dialog.dismiss();
        }
    }    
}
