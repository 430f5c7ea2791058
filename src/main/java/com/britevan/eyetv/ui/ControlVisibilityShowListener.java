package com.britevan.eyetv.ui;

import android.view.View;

class ControlVisibilityShowListener implements LongPressHandler
{
    final PlayViewControls outer;

    ControlVisibilityShowListener(final PlayViewControls outer)
    {
        this.outer = outer;
    }

    /**
     * A long press starts a held seek with true; releasing it stops the seek.
     */
    @Override
    public void onLongPressStart(View v) {
        outer.startHoldSeek(true);
    }

    @Override
    public void onLongPressEnd(View v) {
        outer.stopHoldSeek();
    }
}
