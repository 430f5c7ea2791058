/*
 * Saves the timeshift buffer size from the dialog into AppSettings only when the positive button
 * (which == -1) is pressed. It then rebuilds the settings lists so the timeshift row label
 * matches; other buttons leave the setting unchanged.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.settings.AppSettings;
import com.britevan.eyetv.ui.dialogs.TimeshiftBufferDialog;

class ValueDialogListener implements DialogInterface.OnClickListener
{
    final SettingsFragment      fragment;
    final TimeshiftBufferDialog dialog;

    ValueDialogListener(final SettingsFragment fragment, final TimeshiftBufferDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        if (-1 == which) {
            AppSettings.timeshiftBuffer.set(this.dialog.getBufferSize());
            this.fragment.onResumeHook();
        }
    }
}
