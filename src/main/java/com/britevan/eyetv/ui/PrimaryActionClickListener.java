package com.britevan.eyetv.ui;

import android.view.View;

class PrimaryActionClickListener implements View.OnClickListener
{
    final PlayViewControls outer;

    PrimaryActionClickListener(final PlayViewControls outer)
    {
        this.outer = outer;
    }

    /**
     * Runs the same action as the secondary button; the clicked view is not used.
     */
    @Override
    public void onClick(View v) {
        outer.performAction();
    }
}
