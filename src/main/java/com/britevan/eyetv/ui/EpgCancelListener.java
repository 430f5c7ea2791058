/*
 * Any result from the EPG progress dialog, OK or cancel, interrupts the loader thread and closes
 * the progress dialog.
 */
package com.britevan.eyetv.ui;

import android.app.Dialog;

class EpgCancelListener implements DialogListener {
    final EpgFragment owner;

    EpgCancelListener(EpgFragment aOwner) {
        owner = aOwner;
    }

    @Override
    public void onDialogResult(Dialog dialog, String text, boolean okClicked) {
        owner.stopLoader();
        owner.dismissProgress();
    }
}
