/*
 * Long-press handler that calls beginSeek(true) on the owning overlay when the press starts, and
 * endSeek when it is released.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class ControlVisibilityShowListener implements LongPressHandler
{
    final PlayViewFlatOverlay outer;

    ControlVisibilityShowListener(final PlayViewFlatOverlay outer)
    {
        this.outer = outer;
    }

    @Override
    public void onLongPressStart(View v) {
        outer.beginSeek(true);
    }

    @Override
    public void onLongPressEnd(View v) {
        outer.endSeek();
    }
}
