/*
 * Click handler that opens the overlay's channel list; it does exactly what the secondary click
 * handler does.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class PrimaryActionClickListener implements View.OnClickListener
{
    final PlayViewFlatOverlay outer;

    PrimaryActionClickListener(final PlayViewFlatOverlay outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.showChannelList();
    }
}
