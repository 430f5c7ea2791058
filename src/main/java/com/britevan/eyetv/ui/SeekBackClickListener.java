package com.britevan.eyetv.ui;

import android.view.View;

class SeekBackClickListener implements View.OnClickListener
{
    final PlayViewControls outer;

    SeekBackClickListener(final PlayViewControls outer)
    {
        this.outer = outer;
    }

    /**
     * Steps by -30 through seekBy; the forward listener uses +30.
     */
    @Override
    public void onClick(View v) {
        outer.seekBy(-30);
    }
}
