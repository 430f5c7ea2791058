/*
 * Confirm button handler for the more-info dialog. It shows the panel's current url in a message
 * dialog over the panel's activity, then dismisses this dialog.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.AppGlobals;

class MoreInfoOkListener implements DialogInterface.OnClickListener
{
    final MessagePanelControl outer;

    MoreInfoOkListener(final MessagePanelControl outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppGlobals.showMessageDialog(outer.activity, outer.url);
        dialogInterface.dismiss();
    }
}
