/*
 * Applies a new Unicable manufacturer and product chosen in UnicableSetupDialog. On the positive
 * button it stores both names, remaps the connected inputs onto the channel list of the new
 * equipment and sends the LNB settings. It then reloads the whole screen through onResumeHook so
 * the equipment row and the input rows show the new state.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import java.util.Vector;

import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.devices.SettingType;
import com.britevan.eyetv.ui.dialogs.UnicableSetupDialog;

class UnicableNameDialogListener implements DialogInterface.OnClickListener {
    final UnicableItemListener        owner;
    final DeviceSettingsController    lnbConfig;
    final UnicableSetupDialog         dialog;
    
    UnicableNameDialogListener( UnicableItemListener owner, DeviceSettingsController lnbConfig,
                                UnicableSetupDialog dialog )
    {
        this.owner     = owner;
        this.lnbConfig = lnbConfig;
        this.dialog    = dialog;
    }

    @Override
    public void onClick( DialogInterface dlg, int which ) {
        // -1 is DialogInterface.BUTTON_POSITIVE; other buttons leave the configuration untouched.
        if ( -1 == which ) {
            //
            // with new equipment, inputs whose channel no longer exists are disconnected,
            // the others get the frequency of their channel on the new equipment.
            //
            
            lnbConfig.manufacturer = dialog.getSelectedManufacturer();
            lnbConfig.product = dialog.getSelectedProduct();

            // When either name is empty nothing is sent, but both names are already stored in the
            // controller and the screen is still refreshed.
            if ( ( lnbConfig.product.length() > 0 ) && ( lnbConfig.manufacturer.length() > 0 ) ) {
                Vector<Integer> scrFrequencies = DeviceSettingsController.getSatelliteBandValues( lnbConfig.manufacturer,
                                                                                                  lnbConfig.product );
                // With a null band list, the inputs keep their old channels and frequencies.
                if ( null != scrFrequencies ) {
                    for ( int idx = 0 ; idx < lnbConfig.unicableInputs.length ; idx++ ) {
                        if ( true == lnbConfig.unicableInputs[ idx ].connected ) {
                            // Channel indexes run from 0 to size minus one. With 4 bands on the
                            // new equipment, an input on channel 5 is disconnected, while one on
                            // channel 2 takes the frequency at index 2.
                            if ( lnbConfig.unicableInputs[ idx ].slot >= scrFrequencies.size() ) {
                                lnbConfig.unicableInputs[ idx ].connected = false;
                                lnbConfig.unicableInputs[ idx ].slot = 0;
                                lnbConfig.unicableInputs[ idx ].frequency = 0;
                            } else {
                                lnbConfig.unicableInputs[ idx ].frequency = scrFrequencies.get( lnbConfig.unicableInputs[ idx ].slot );
                            }
                        }
                    }
                }

                // send our new setup
                owner.owner.sendSettingsCommand( SettingType.LnbSettings );
            }

            // always refresh the UI
            owner.owner.onResumeHook();
        }
    }
}
