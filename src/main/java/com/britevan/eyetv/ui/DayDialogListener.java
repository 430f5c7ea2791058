/*
 * Applies a day chosen in the guide's date dialog: the chosen list index becomes the fragment's
 * day offset, the guide is rebuilt from empty rows, and the dialog closes.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

class DayDialogListener implements DialogInterface.OnClickListener
{
    //--------------------------------------------------------------------------
    final GuideListFragment owner;
    //--------------------------------------------------------------------------
    DayDialogListener(GuideListFragment owner)
    {
        this.owner = owner;
    }
    //--------------------------------------------------------------------------
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Dialog button constants are negative, so only a tapped list entry passes this test. Its
        // index equals the offset because the dialog lists today, tomorrow, then days two to six.
        if (which >= 0)
        {
            this.owner.dayOffset = which;
            this.owner.reload(true);
            dialog.dismiss();
        }
    }
    //--------------------------------------------------------------------------
}
