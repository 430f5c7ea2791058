/*
 * Handles taps in the age-rating list: the tapped row's id is stored as the parental age limit and
 * that row is checked in the list. Long presses are not consumed.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.settings.Settings;
import com.britevan.eyetv.ui.controls.ListItem;

class RatingItemCallback implements ItemClickCallback {
    final ParentalControlFragment outer;

    RatingItemCallback(ParentalControlFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(ListItem item, View valueView) {
        //Update the selected age and update the list.
        Settings.parentalAgeLimit.set((int)item.getId());
        outer.contentRatedList.checkItem(item);
    }
    @Override
    public boolean onItemLongClick(ListItem item, View valueView) {
        return false;
    }
}
