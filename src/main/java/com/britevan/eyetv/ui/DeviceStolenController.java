/*
 * Checks whether a device's tuner is held elsewhere and, if so, opens a TunerInUseDialog that asks
 * for a PIN. checkTunerStolen is the entry point, showStolenPrompt builds and shows the dialog,
 * and onDialogResult writes the entered text to the device as TUNER_PIN. The listener is told when
 * the prompt opens and when it is confirmed with OK. The device field is shared by all three, and
 * showStolenPrompt replaces it with AppGlobals.getCurrentDevice().
 */
package com.britevan.eyetv.ui;

import android.app.Activity;
import android.app.Dialog;

import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.genericdevice.properties.TunerStatus;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;

public class DeviceStolenController implements DialogListener {
    Activity activity;
    private TunerInUseDialog dialog;
    DeviceStolenListener listener;
    EyeTVDevice device;

    DeviceStolenController(Activity activity, DeviceStolenListener listener, EyeTVDevice device) {
        this.activity = activity;
        this.listener = listener;
        this.device = device;
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    @Override
    public void onDialogResult(Dialog d, String aText, boolean aIsOk) {
        // Results from an older, replaced dialog are ignored, and cancel does nothing; the dialog
        // field stays set until dismissDialog runs.
        if (dialog == d && aIsOk && device != null) {
            device.setDeviceString(DeviceProperties.TUNER_PIN, aText);
            if (listener != null) {
                listener.onPromptConfirmed();
            }
        }
    }

    public void showStolenPrompt(TunerStatus status) {
        // Dismissing first means a new prompt replaces the tracked one instead of stacking on it.
        dismissDialog();
        if (listener != null) {
            // The listener hears onPromptOpened even when there is no current device and no dialog
            // is shown.
            listener.onPromptOpened();
        }

        device = AppGlobals.getCurrentDevice();
        if (device != null) {
            dialog = new TunerInUseDialog(activity, this, status);
            dialog.setDescription(status.getInUseMessage(activity));
            dialog.show();
        }
    }

    /**
     * Returns false both when a prompt was shown and when the device is null; true means no prompt
     * was needed, including when TUNER_PIN is unsupported or the settings are null.
     */
    public boolean checkTunerStolen(EyeTVDevice device) {
        this.device = device;
        if (device != null) {
            if (true == device.isDeviceSupported(DeviceProperties.TUNER_PIN)) {
                TunerStatus status = device.getDeviceSettings();
                if (status != null && !status.isAvailable()) {

                    showStolenPrompt(status);
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

}
