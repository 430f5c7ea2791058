package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import java.util.Vector;

import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.devices.SettingType;

/**
 * Applies a Unicable channel choice to one input. channelIndex is the input's position in
 * unicableInputs. optionLabels holds the channel index behind each offered entry, and optionValues
 * holds the band frequencies by channel index.
 */
class UnicableInputDialogListener implements DialogInterface.OnClickListener {
    final InputItemListener           owner;
    final DeviceSettingsController    lnbConfig;
    final int                         channelIndex;
    final Vector<Integer>             optionLabels,
                                      optionValues;
    
    
    UnicableInputDialogListener( InputItemListener owner, DeviceSettingsController lnbConfig,
                                 int channelIndex, Vector<Integer> optionLabels, Vector<Integer> optionValues )
    {
        this.owner        = owner;
        this.lnbConfig    = lnbConfig;
        this.channelIndex = channelIndex;
        this.optionLabels = optionLabels;
        this.optionValues = optionValues;
    }

    @Override
    public void onClick( DialogInterface dialog, int index ) {
        if ( index >= 0 ) {
            // Position 0 is not connected and resets the input to unused, with channel and
            // frequency 0.
            if ( 0 == index ) {
                lnbConfig.unicableInputs[ channelIndex ].connected        = false;
                lnbConfig.unicableInputs[ channelIndex ].slot = 0;
                lnbConfig.unicableInputs[ channelIndex ].frequency    = 0;
            } else {
                lnbConfig.unicableInputs[ channelIndex ].connected        = true;
                // Example: choosing position 2 with optionLabels [0, 2] selects channel 2 and
                // takes its frequency from optionValues at index 2.
                lnbConfig.unicableInputs[ channelIndex ].slot = optionLabels.get( index - 1 );
                lnbConfig.unicableInputs[ channelIndex ].frequency    = optionValues.get( optionLabels.get( index - 1 ) ); 
            }

            // send what the user selected
            owner.owner.sendSettingsCommand( SettingType.LnbSettings );
        
            // to update our display 
            owner.owner.updateDetails();

            dialog.dismiss();
        }
    }
}
