package com.britevan.eyetv.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.britevan.eyetv.R;
import com.britevan.eyetv.settings.Settings;

/**
 * This class is used to help with prompting for a 4 digit pin code
 */
public class PinDialogHelper implements DialogListener {


    private PinEntryDialog pinDialog;
    /**
     * Starts at PinEntered0 and is only ever advanced, never reset, so one helper serves a single
     * enable or disable flow.
     */
    protected PinState state = PinState.PinEntered0;
    private PinCallback callback = null;
    private Activity activity;
    /** The first entry while enabling, which the re-entry must match before it is stored. */
    private String firstPin = "";

    PinDialogHelper(Activity activity, PinCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Dismiss the pin dialog
     */
    public void dismiss() {
        if (null != pinDialog) {
            pinDialog.dismiss();
            pinDialog = null;
        }
    }


    @Override
    public void onDialogResult(Dialog dialog, final String result, boolean positive) {        
        // Results from a dialog that has since been replaced are ignored. The return of
        // validatePin becomes the callback result.
        if (pinDialog == dialog && null != callback) {
            pinDialog.hideKeyboard();
            callback.onPinResult(validatePin(result));
        }
    }

    /**
     * Show the dialog
     */
    public void show(final String title) {
        // Only one dialog exists at a time; any previous one is dismissed first.
        dismiss();

        pinDialog = new PinEntryDialog(activity, title, this);
        pinDialog.show();
    }

    /**
     * Validates the pin passed in.
     *
     * @param result the entered pin
     * @return True if the pin is valid, false otherwise
     */
    protected boolean validatePin(final String result) {
        boolean validatepin = false;
        boolean ret = true; // true continue dialog, false exit dialog
        final boolean isenabled = com.britevan.eyetv.settings.AppSettings.parentalRestrictions.isEnabled();

        // An empty entry is never valid. When no pin is stored, any non-empty entry is accepted;
        // while enabling, the re-entry must match the first entry.
        if (result.length() > 0) {
            String expected = (!isenabled && PinState.PinEntered1 == state) ? firstPin : Settings.parentalPin.get();
            if (expected.length() > 0) {
                validatepin = expected.equals(result);
                if (false == validatepin) {
                    // create toast
                    Toast.makeText(activity, activity.getString(R.string.par_cntrl_wrong_passcode), Toast.LENGTH_SHORT).show();
                }
            } else  {
                validatepin = true;
            }
        }

        if (true == validatepin) {
            if (true == isenabled) {
                // enter pin for disable restrictions
                if (PinState.PinEntered0 == state) {
                    state = PinState.PinEntered1;
                } else if (PinState.PinEntered1 == state) {
                    // disable restrictions
                    com.britevan.eyetv.settings.AppSettings.parentalRestrictions.setEnabled(false);
                    ret = false;
                }
            } else {
                // enter pin for enable restrictions
                if (PinState.PinEntered0 == state) {
                    // When enabling, the first entry is kept and the dialog reopens. The second
                    // entry is checked against it and only then saved as the pin.
                    state = PinState.PinEntered1;
                    firstPin = result;
                    show(activity.getString(R.string.par_cntrl_reenter_your_passcode));
                } else if (PinState.PinEntered1 == state) {
                    if (true == validatepin) {
                        // enable restrictions
                        Settings.parentalPin.set(result);
                        com.britevan.eyetv.settings.AppSettings.parentalRestrictions.setEnabled(true);
                    }
                }
            }
        } else {
            // A wrong or empty entry returns false before the first pin is accepted and for a
            // mismatching re-entry while enabling. A wrong second entry while disabling returns true.
            if (PinState.PinEntered0 == state || !isenabled) {
                ret = false;
            }
        }
        return ret;
    }
}
