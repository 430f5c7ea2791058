/*
 * Title bar variant of the next-day arrow: one day after selectedDay, refused beyond the window.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class NextGuideListener implements View.OnClickListener {
    final GuideDateNav outer;

    NextGuideListener(GuideDateNav outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.selectOffset(outer.selectedDay, 1, -1L);
    }
}
