/*
 * Applies a sort picked from the popup menu: it closes the menu, sorts the adapter's items by the
 * tapped option's id, refreshes, saves that id as the sort order and moves the checkmark.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.util.ListViewUtils;

class SortRunnable implements Runnable {

    final SortOptionListener listener;
    final ListItem item;

    SortRunnable(SortOptionListener listener, ListItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void run() {
        // Dismiss options sub-menu
        this.listener.fragment.optionsSortMenu.dismiss();

        // Sort list based on new order
        RecordingSorter.sortRecordings((int) this.item.getId(),
                                       ((ItemListAdapter) this.listener.fragment.listView.getAdapter())
                                               .getItems());
        this.listener.fragment.listView.getAdapter().notifyDataSetChanged();
        // Option ids 0 to 5 are the same values RecordingSorter switches on, so the id also serves
        // as the saved order.
        Config.sortOrder.set((int) this.item.getId());

        ListViewUtils.updateCheckmarks(this.listener.fragment.sortOptions, this.item);
    }
}
