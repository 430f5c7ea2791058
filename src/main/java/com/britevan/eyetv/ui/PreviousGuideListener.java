/*
 * Title bar variant of the previous-day arrow: one day before selectedDay, ignored before
 * windowStart.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class PreviousGuideListener implements View.OnClickListener {
    final GuideDateNav outer;

    PreviousGuideListener(GuideDateNav outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.selectOffset(outer.selectedDay, -1, -1L);
    }
}
