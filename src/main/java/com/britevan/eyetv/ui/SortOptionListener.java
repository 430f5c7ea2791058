/*
 * Receives taps on the popup sort menu and runs the matching SortRunnable on the UI thread; long
 * presses are not consumed.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.ui.controls.ListItem;

class SortOptionListener implements ItemClickCallback {

    final RecordingsFragment fragment;

    SortOptionListener(RecordingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ListItem item, View view) {
        this.fragment.getActivity().runOnUiThread(new SortRunnable(this, item));
    }

    @Override
    public boolean onItemLongClick(ListItem item, View view) {
        return false;
    }
}
