/*
 * Title bar now action: selects the window's first day scrolled to its start, or just scrolls
 * there if that day is already shown.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class NowGuideListener implements View.OnClickListener {
    final GuideDateNav outer;

    NowGuideListener(GuideDateNav outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (!outer.selectOffset(outer.windowStart, 0, outer.windowStart)) {
            outer.controller.scrollToTime(outer.windowStart);
        }
    }
}
