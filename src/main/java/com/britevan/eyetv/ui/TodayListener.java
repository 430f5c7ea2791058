/*
 * Selects the window's first day, offset 0 from windowStart; nothing happens when it is already
 * shown.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class TodayListener implements View.OnClickListener {
    final GuideDateNav outer;

    TodayListener(GuideDateNav outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.selectOffset(outer.windowStart, 0, -1L);
    }
}
