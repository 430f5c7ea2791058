/*
 * Cancel button handler for the more-info dialog; it only dismisses the dialog and never uses the
 * panel it holds.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

class MoreInfoCancelListener implements DialogInterface.OnClickListener
{
    final MessagePanelControl outer;

    MoreInfoCancelListener(final MessagePanelControl outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
