/*
 * Starts a seek with beginSeek(false) on the owning overlay when a long press begins, and ends it
 * with endSeek when the press ends.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class ControlVisibilityHideListener implements LongPressHandler
{
    final PlayViewFlatOverlay outer;

    ControlVisibilityHideListener(final PlayViewFlatOverlay outer)
    {
        this.outer = outer;
    }

    @Override
    public void onLongPressStart(View v) {
        outer.beginSeek(false);
    }

    @Override
    public void onLongPressEnd(View v) {
        outer.endSeek();
    }
}
