/*
 * Click handler that opens the overlay's channel list, with no other effect such as toggling the
 * controls.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class SecondaryActionClickListener implements View.OnClickListener
{
    final PlayViewFlatOverlay outer;

    SecondaryActionClickListener(final PlayViewFlatOverlay outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.showChannelList();
    }
}
