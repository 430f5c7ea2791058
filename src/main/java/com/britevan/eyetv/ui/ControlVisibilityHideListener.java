package com.britevan.eyetv.ui;

import android.view.View;

class ControlVisibilityHideListener implements LongPressHandler
{
    final PlayViewControls outer;

    ControlVisibilityHideListener(final PlayViewControls outer)
    {
        this.outer = outer;
    }

    /**
     * A long press starts a held seek with false; releasing it stops the seek.
     */
    @Override
    public void onLongPressStart(View v) {
        outer.startHoldSeek(false);
    }

    @Override
    public void onLongPressEnd(View v) {
        outer.stopHoldSeek();
    }
}
