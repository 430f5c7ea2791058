/*
 * Dialog listener that ignores every result; the reboot countdown dialog needs a listener but
 * takes no input.
 */
package com.britevan.eyetv.ui;

import android.app.Dialog;

class NoOpDialogListener implements DialogListener {
    final AutoscanDVBTFragment owner;

    NoOpDialogListener(AutoscanDVBTFragment f) {
        owner = f;
    }

    @Override
    public void onDialogResult(Dialog dialog, String text, boolean fromEditor) {
    }
}
