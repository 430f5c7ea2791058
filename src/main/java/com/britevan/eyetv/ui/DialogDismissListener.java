/*
 * Toggles the player controls through the overlay's activity each time the attached dialog is
 * dismissed, whatever caused the dismissal.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

/**
 * Notifies the activity when the dialog is dismissed.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener
{
    final PlayViewFlatOverlay outer;

    DialogDismissListener(final PlayViewFlatOverlay outer){
        this.outer = outer;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        outer.activity.toggleControls();
    }
}
