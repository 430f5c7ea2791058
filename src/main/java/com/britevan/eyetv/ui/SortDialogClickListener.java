/*
 * Applies the sort picked in the sort ChoiceDialog: it reorders the shown items, refreshes the
 * adapter, saves the order and closes the dialog.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.settings.Config;

class SortDialogClickListener implements DialogInterface.OnClickListener {

    final RecordingsFragment fragment;

    SortDialogClickListener(RecordingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative values are dialog button codes, not list positions, so only picks of 0 and up
        // sort.
        if (which >= 0) {
            RecordingSorter
                .sortRecordings(which, ((ItemListAdapter) this.fragment.listView.getAdapter()).getItems());
            this.fragment.listView.getAdapter().notifyDataSetChanged();
            Config.sortOrder.set(which);
            dialog.dismiss();
        }
    }
}
