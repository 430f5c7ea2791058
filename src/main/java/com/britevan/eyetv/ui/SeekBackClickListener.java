/*
 * Click handler that calls the overlay's seekBy with -30, the exact negative of the forward step.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class SeekBackClickListener implements View.OnClickListener
{
    final PlayViewFlatOverlay outer;

    SeekBackClickListener(final PlayViewFlatOverlay outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.seekBy(-30);
    }
}
