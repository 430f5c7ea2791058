/*
 * Dialog click handler, used by the USB issue dialog, that opens the system device-info settings
 * screen whichever button is pressed.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenSettingsClickListener implements DialogInterface.OnClickListener{

    final BaseDeviceActivity activity;

    OpenSettingsClickListener(BaseDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS));
    }
}
