/*
 * Holds the play view activity as a dialog listener; onDialogResult takes no action on any result.
 */
package com.britevan.eyetv.ui;

import android.app.Dialog;

class PlayViewInfoDialogListener implements DialogListener {
    final PlayViewActivity outer;
    PlayViewInfoDialogListener(PlayViewActivity outer) { this.outer = outer; }

    @Override
    public void onDialogResult(Dialog dialog, String result, boolean positive) {
    }
}
