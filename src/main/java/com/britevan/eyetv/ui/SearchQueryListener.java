/*
 * Filters the channel list on every text change so results update as the user types; submitting
 * only hides the soft keyboard. Both handlers return true, marking the event handled so SearchView
 * takes no further default action.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

class SearchQueryListener
    implements SearchView.OnQueryTextListener
{
    final FavoritesChannelsFragment owner;

    SearchQueryListener(FavoritesChannelsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        owner.filterChannels(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // The keyboard is hidden from whichever view currently has focus; without a focused view
        // nothing is done.
        InputMethodManager imm = (InputMethodManager)owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = owner.getActivity().getCurrentFocus();
        if ( null != view )
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        return true;
    }
}
