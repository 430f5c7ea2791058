/*
 * Handles a pick in the day choice dialog by selecting that many days after windowStart through
 * GuideDateNav, then closing the dialog.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

class DateDialogItemListener implements DialogInterface.OnClickListener {
    final DateDialogListener outer;

    DateDialogItemListener(DateDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        // Negative values, such as the dialog button constants, are ignored and leave the dialog
        // open.
        if (choice >= 0) {
            outer.outer.selectOffset(outer.outer.windowStart, choice, -1L);
            dialog.dismiss();
        }
    }
}
