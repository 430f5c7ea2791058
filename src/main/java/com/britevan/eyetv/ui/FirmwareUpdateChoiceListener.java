/*
 * Handles the buttons of the firmware prompt that BaseDeviceActivity shows. Upload builds a
 * non-cancelable progress dialog and stores it in the activity's package-private progressDialog.
 * It then starts the dialog's countdown from the device's progress value when the device supports
 * it, writes the FIRMWARE_UPDATE property, and keeps the screen on. onDeviceProgress then updates
 * that dialog and onDeviceIntEvent closes it.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.ui.dialogs.DialogCallback;
import com.britevan.eyetv.ui.dialogs.FirmwareUpdateDialog;

class FirmwareUpdateChoiceListener implements DialogCallback {

    final BaseDeviceActivity activity;

    FirmwareUpdateChoiceListener(BaseDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int button, boolean deleteFile) {
        // Does nothing once the device is gone, e.g. after onDeviceRemoved set it to null.
        if (null == activity.device ) {
            return;
        }
        if (DialogInterface.BUTTON_POSITIVE == button) {
            activity.progressDialog = new FirmwareUpdateDialog(activity,
                    activity.getString(StringRes.generic_firmware_update_in_progress_message),
                    activity.getString(StringRes.generic_firmware_update_in_progress_explanation));
            activity.progressDialog.setCancelable(false);
            // The countdown starts only when the device supports FIRMWARE_PROGRESS, using its
            // current value.
            if (true == activity.device.isDeviceSupported(DeviceProperties.FIRMWARE_PROGRESS)) {
                int status = activity.device.getIntProperty(DeviceProperties.FIRMWARE_PROGRESS);
                activity.progressDialog.startCountdown(status, true);
            }
            activity.progressDialog.show();
            // Set on both choices; tryShowFirmwareUpdate returns false while getDebug() is true.
            AppGlobals.setDebug(true);
            // The update request: the FIRMWARE_UPDATE string property is set to the device's
            // getDeviceDetails() value.
            activity.device.setDeviceString(DeviceProperties.FIRMWARE_UPDATE,
                                                activity.device.getDeviceDetails());
            // reset is false, so only the window flag is set; a pause and resume restores the
            // stored screenLocked value instead.
            activity.setScreenLocked(true, false);
        } else if (DialogInterface.BUTTON_NEGATIVE == button) {
            AppGlobals.setDebug(true);
        }
    }
}
