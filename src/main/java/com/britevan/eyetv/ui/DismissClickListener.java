/*
 * Finishes the owner's autoscan on any dialog button click, whatever its index.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final AutoscanDvbsFragment2 owner;

    DismissClickListener(AutoscanDvbsFragment2 f) {
        owner = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.finishAutoscan();
    }
}
