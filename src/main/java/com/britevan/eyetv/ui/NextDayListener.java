/*
 * Moves one day forward from the selected day; selectOffset ignores the tap past the seven-day
 * window.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class NextDayListener implements View.OnClickListener {
    final GuideDateNav outer;

    NextDayListener(GuideDateNav outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.selectOffset(outer.selectedDay, 1, -1L);
    }
}
