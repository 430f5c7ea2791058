package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import java.util.Vector;

import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.devices.SettingType;

/**
 * Applies a Unicable channel choice to one input. inputIndex is the input's position in
 * unicableInputs. offeredChannels holds the channel index behind each offered entry, and
 * bandFrequencies holds the band frequencies by channel index.
 */
class UnicableInputDialogListener implements DialogInterface.OnClickListener {
    final InputItemListener           owner;
    final DeviceSettingsController    lnbConfig;
    final int                         inputIndex;
    final Vector<Integer>             offeredChannels,
                                      bandFrequencies;
    
    
    UnicableInputDialogListener( InputItemListener owner, DeviceSettingsController lnbConfig,
                                 int inputIndex, Vector<Integer> offeredChannels, Vector<Integer> bandFrequencies )
    {
        this.owner        = owner;
        this.lnbConfig    = lnbConfig;
        this.inputIndex = inputIndex;
        this.offeredChannels = offeredChannels;
        this.bandFrequencies = bandFrequencies;
    }

    @Override
    public void onClick( DialogInterface dialog, int index ) {
        if ( index >= 0 ) {
            // Position 0 is not connected and resets the input to unused, with channel and
            // frequency 0.
            if ( 0 == index ) {
                lnbConfig.unicableInputs[ inputIndex ].connected        = false;
                lnbConfig.unicableInputs[ inputIndex ].slot = 0;
                lnbConfig.unicableInputs[ inputIndex ].frequency    = 0;
            } else {
                lnbConfig.unicableInputs[ inputIndex ].connected        = true;
                // Example: choosing position 2 with offeredChannels [0, 2] selects channel 2 and
                // takes its frequency from bandFrequencies at index 2.
                lnbConfig.unicableInputs[ inputIndex ].slot = offeredChannels.get( index - 1 );
                lnbConfig.unicableInputs[ inputIndex ].frequency    = bandFrequencies.get( offeredChannels.get( index - 1 ) ); 
            }

            // send what the user selected
            owner.owner.sendSettingsCommand( SettingType.LnbSettings );
        
            // to update our display 
            owner.owner.updateDetails();

            dialog.dismiss();
        }
    }
}
