/*
 * Selects the fourth day of the guide window, offset 3 from windowStart, without a specific show
 * time.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class Day4Listener implements View.OnClickListener {
    final GuideDateNav outer;

    Day4Listener(GuideDateNav outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.selectOffset(outer.windowStart, 3, -1L);
    }
}
