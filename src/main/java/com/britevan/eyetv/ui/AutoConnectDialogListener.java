/*
 * Applies the auto-connect dialog's choice only when the positive button (which == -1,
 * DialogInterface.BUTTON_POSITIVE) is pressed. It saves the value through
 * WifiAutoConnectFragment.setAutoConnect and rebuilds the settings lists so the On/Off label
 * updates.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.ui.dialogs.AutoConnectDialog;

class AutoConnectDialogListener implements DialogInterface.OnClickListener
{
    final SettingsFragment fragment;
    final AutoConnectDialog dialog;

    AutoConnectDialogListener(final SettingsFragment fragment, final AutoConnectDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        if (-1 == which) {
            WifiAutoConnectFragment.setAutoConnect(this.dialog.isAutoConnectEnabled());
            this.fragment.onResumeHook();
        }
    }
}
