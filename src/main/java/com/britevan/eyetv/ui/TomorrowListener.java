/*
 * Selects the second day of the window, one day after windowStart, with no particular show time.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class TomorrowListener implements View.OnClickListener {
    final GuideDateNav outer;

    TomorrowListener(GuideDateNav outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.selectOffset(outer.windowStart, 1, -1L);
    }
}
