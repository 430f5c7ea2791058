/*
 * Handles clicks in the settings title-bar popup menu. The item with id 0 opens the advanced
 * settings screen through the owning SettingsFragment's host activity. A null item or any other id
 * is reported as not handled.
 */
package com.britevan.eyetv.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.britevan.eyetv.util.ActivityUtils;

class AdvancedMenuItemListener implements PopupMenu.OnMenuItemClickListener
{
    final SettingsFragment fragment;

    AdvancedMenuItemListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        boolean handled = false;
        if (menuItem != null) {
            switch (menuItem.getItemId()) {
                default: {
                    break;
                }
                // Id 0 matches the single item that SettingsFragment.onActionClick adds to the
                // menu, so this is the only branch that returns true.
                case 0: {
                    ActivityUtils.showFragment(this.fragment.getHostActivity(), SettingsAdvancedActivity.class, null, 0, 0);
                    handled = true;
                    break;
                }
            }
        }
        return handled;
    }
}
