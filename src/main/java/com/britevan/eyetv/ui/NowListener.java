/*
 * Shows the first day of the window scrolled to windowStart; when that day is already selected,
 * selectOffset returns false and only the scroll happens.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class NowListener implements View.OnClickListener {
    final GuideDateNav outer;

    NowListener(GuideDateNav outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (!outer.selectOffset(outer.windowStart, 0, outer.windowStart)) {
            outer.controller.scrollToTime(outer.windowStart);
        }
    }
}
