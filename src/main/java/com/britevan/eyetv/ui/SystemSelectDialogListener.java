/*
 * Applies the LNB system picked in the dialog of SystemItemListener: positions 0, 1 and 2 set
 * DiSEqC, Quattro and Unicable. The setting is then sent to the device, and updateHeader rebuilds
 * all lists so the equipment and inputs sections match the new type.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.devices.SettingType;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;

class SystemSelectDialogListener implements DialogInterface.OnClickListener {
    final SystemItemListener          owner;
    final DeviceSettingsController    lnbConfig;
    
    SystemSelectDialogListener( SystemItemListener owner, DeviceSettingsController lnbConfig ) {
        this.owner     = owner;
        this.lnbConfig = lnbConfig;
    }
    
    @Override
    public void onClick( DialogInterface dialog, int index ) {

        if ( index >= 0 ) {
            // Any other non-negative index leaves lnbType unchanged but still sends the settings
            // and refreshes the lists.
            switch ( index ) {
            case 0:
                lnbConfig.lnbType        = DeviceProperties.DISEQC;
                break;
            case 1:
                lnbConfig.lnbType        = DeviceProperties.QUATTRO;
                break;
            case 2:
                lnbConfig.lnbType        = DeviceProperties.UNICABLE;
                break;
            default:
                break;
            }

            owner.owner.sendSettingsCommand( SettingType.LnbSettings );

            // enbable / show inputs, updateHeader() will toggle this...
            owner.owner.updateHeader();

            dialog.dismiss();
        }
    }
}
