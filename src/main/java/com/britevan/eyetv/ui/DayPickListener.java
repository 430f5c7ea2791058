/*
 * Handles a tap in the guide's day popup strip: the tapped row's id becomes the day offset, the
 * guide is reloaded with its rows cleared, the strip closes and the checkmark moves to that row.
 * Long presses are not consumed.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.util.ListViewUtils;

class DayPickListener implements ItemClickCallback
{
    //--------------------------------------------------------------------------
    final GuideListFragment owner;
    //--------------------------------------------------------------------------
    DayPickListener(GuideListFragment owner)
    {
        this.owner = owner;
    }
    //--------------------------------------------------------------------------
    @Override
    public void onItemClick(ListItem item, View view)
    {
        // populateDays gives each row its day offset as its id, 0 for today up to 6, so the cast
        // to int loses nothing.
        this.owner.dayOffset = (int)item.getId();
        this.owner.reload(true);
        this.owner.dayStrip.dismiss();
        ListViewUtils.updateCheckmarks(this.owner.items, item);
    }
    //--------------------------------------------------------------------------
    @Override
    public boolean onItemLongClick(ListItem item, View view)
    {
        return false;
    }
    //--------------------------------------------------------------------------
}
