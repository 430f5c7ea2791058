/*
 * Stores the PIN entered in the change-PIN dialog into the device settings helper when the
 * positive button is pressed. The settings list is not rebuilt afterwards, since its PIN row
 * always shows asterisks.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.ui.dialogs.ChangePinDialog;

class PinListener implements DialogInterface.OnClickListener
{
    //--------------------------------------------------------------------------
    final DeviceSettingsFragment2 owner;
    final DeviceSettingsController device;
    final ChangePinDialog dialog;
    //--------------------------------------------------------------------------
    PinListener(DeviceSettingsFragment2 owner, DeviceSettingsController device, ChangePinDialog dialog)
    {
        this.owner = owner;
        this.device = device;
        this.dialog = dialog;
    }
    //--------------------------------------------------------------------------
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (DialogInterface.BUTTON_POSITIVE == which)
        {
            // The PIN goes into the helper's lnbDescription field, the same field
            // DeviceSettingsFragment2 passes to the dialog as its starting value.
            this.device.lnbDescription = this.dialog.getPin();
        }
    }
    //--------------------------------------------------------------------------
}
