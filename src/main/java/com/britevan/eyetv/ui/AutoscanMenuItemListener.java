/*
 * Starts autodetection on the owning fragment for any popup menu item clicked and always reports
 * the click as handled.
 */
package com.britevan.eyetv.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

class AutoscanMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final AutoscanDvbsFragment2 owner;

    AutoscanMenuItemListener(AutoscanDvbsFragment2 f) {
        owner = f;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        owner.startAutodetect();
        return true;
    }
}
