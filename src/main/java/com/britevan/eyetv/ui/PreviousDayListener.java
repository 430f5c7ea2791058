/*
 * Steps one day back from selectedDay; on the window's first day the result falls before
 * windowStart and is ignored.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class PreviousDayListener implements View.OnClickListener {
    final GuideDateNav outer;

    PreviousDayListener(GuideDateNav outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.selectOffset(outer.selectedDay, -1, -1L);
    }
}
