/*
 * Opens the PIN prompt when the restrictions row is tapped, passing the enabled flag captured at
 * construction, so the title matches the state at setup. Long presses are not consumed.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.ui.controls.ListItem;

class RestrictionsItemCallback implements ItemClickCallback {
    final ParentalControlFragment outer;
    final boolean enable;

    RestrictionsItemCallback(ParentalControlFragment outer, boolean enable) {
        this.outer = outer;
        this.enable = enable;
    }

    @Override
    public void onItemClick(ListItem item, View valueView) {
        outer.showPinPrompt(enable);
    }
    @Override
    public boolean onItemLongClick(ListItem item, View valueView) {
        return false;
    }
}
