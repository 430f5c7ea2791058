/*
 * Selects the third day of the guide window, offset 2 from windowStart; updateDayNames sets the
 * button's weekday label.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class Day3Listener implements View.OnClickListener {
    final GuideDateNav outer;

    Day3Listener(GuideDateNav outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.selectOffset(outer.windowStart, 2, -1L);
    }
}
