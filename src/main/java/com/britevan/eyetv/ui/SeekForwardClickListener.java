/*
 * Click handler that calls the overlay's seekBy with 30, mirroring the -30 step of the back
 * handler.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class SeekForwardClickListener implements View.OnClickListener
{
    final PlayViewFlatOverlay outer;

    SeekForwardClickListener(final PlayViewFlatOverlay outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.seekBy(30);
    }
}
