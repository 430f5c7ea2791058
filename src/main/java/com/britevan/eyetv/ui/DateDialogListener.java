/*
 * Opens a single-choice dialog listing the labels of the current day items, with the selected day
 * pre-checked, and hands the pick to DateDialogItemListener.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.ui.dialogs.ChoiceDialog;

import java.util.Vector;

class DateDialogListener implements View.OnClickListener {
    final GuideDateNav outer;

    DateDialogListener(GuideDateNav outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        Vector choices = new Vector();
        // Stays -1, meaning nothing is checked, when no item holds the selected day's start time.
        int checkedPos = -1;

        for (int i = 0; i < outer.dayItems.size(); i++) {
            com.britevan.eyetv.ui.controls.ListItem item = (com.britevan.eyetv.ui.controls.ListItem) outer.dayItems.get(i);

            if (item == null) {
                continue;
            }

            choices.add(item.getLabel());

            // Item data is the day's start in seconds, so this unboxes it and compares it with the
            // selected day.
            if (outer.selectedDay == (Long) item.getData()) {
                checkedPos = i;
            }
        }

        ChoiceDialog dialog = new ChoiceDialog(outer.controller.getHostActivity(), "",
                choices, checkedPos);
        dialog.setListener(new DateDialogItemListener(this));
        dialog.show();
    }
}
