/*
 * Clears the channel filter when the search view closes, returning false so SearchView still runs
 * its own close handling.
 */
package com.britevan.eyetv.ui;

import android.widget.SearchView;

class SearchCloseListener
    implements SearchView.OnCloseListener
{
    final FavoritesChannelsFragment owner;

    SearchCloseListener(FavoritesChannelsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onClose()
    {
        owner.filterChannels("");
        return false;
    }
}
