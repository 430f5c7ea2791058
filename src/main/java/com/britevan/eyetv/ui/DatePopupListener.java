/*
 * Shows the day picker popup under the date button, with the currently selected day checked.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class DatePopupListener implements View.OnClickListener {
    final GuideDateNav outer;

    DatePopupListener(GuideDateNav outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        int checkedPos = -1;

        // Finds the first item whose stored start time equals the selected day; -1 is passed on
        // when none matches, for example when dayItems is empty.
        for (int i = 0; i < outer.dayItems.size(); i++) {
            com.britevan.eyetv.ui.controls.ListItem item = (com.britevan.eyetv.ui.controls.ListItem) outer.dayItems.get(i);

            if (item == null) {
                continue;
            }

            if (outer.selectedDay == (Long) item.getData()) {
                checkedPos = i;

                break;
            }
        }

        outer.dayPicker.setCheckedPosition(checkedPos);
        outer.dayPicker.showAtAnchor(outer.dateButton, 0, 0);
    }
}
