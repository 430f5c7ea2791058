/*
 * Finishes the owner's autoscan whenever the dialog is cancelled, for example with the back key.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final AutoscanDvbsFragment2 owner;

    CancelListener(AutoscanDvbsFragment2 f) {
        owner = f;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.finishAutoscan();
    }
}
