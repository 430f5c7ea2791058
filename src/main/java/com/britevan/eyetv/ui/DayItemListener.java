/*
 * Relays a tap in the day picker popup: it hides the popup and selects a day counted from
 * windowStart.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class DayItemListener implements ItemClickCallback {
    final GuideDateNav outer;

    DayItemListener(GuideDateNav outer) {
        this.outer = outer;
    }

    @Override
    public boolean onItemLongClick(com.britevan.eyetv.ui.controls.ListItem item,
        View view) {
        return false;
    }

    @Override
    public void onItemClick(com.britevan.eyetv.ui.controls.ListItem item,
        View view) {
        outer.dayPicker.hidePopup();
        // Item ids are the loop indexes 0 to 6 from populateDayPicker, so the id doubles as the
        // day offset.
        outer.selectOffset(outer.windowStart, (int) item.getId(), -1L);
    }
}
