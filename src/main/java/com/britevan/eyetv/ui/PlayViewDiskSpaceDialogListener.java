/*
 * Holds the play view activity as a dialog listener; onDialogResult takes no action on any result
 * it receives.
 */
package com.britevan.eyetv.ui;

import android.app.Dialog;

class PlayViewDiskSpaceDialogListener implements DialogListener {
    final PlayViewActivity outer;
    PlayViewDiskSpaceDialogListener(PlayViewActivity outer) { this.outer = outer; }
    @Override
    public void onDialogResult(Dialog dialog, String result, boolean positive) {
    }
}
