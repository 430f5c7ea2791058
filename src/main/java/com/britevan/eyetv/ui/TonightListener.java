/*
 * Jumps to 20:30 local time on the window's first day, by selecting that day with the time as show
 * time or, if it is already selected, by scrolling there.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

class TonightListener implements View.OnClickListener {
    final GuideDateNav outer;

    TonightListener(GuideDateNav outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        Calendar gc = Calendar.getInstance();
        gc.setTime(new Date(outer.windowStart * 1000L));
        // Keeps the calendar date of windowStart and sets the clock to 20:30:00.000 in the default
        // time zone, so a start at 06:00 gives 20:30 the same day.
        gc.set(Calendar.HOUR_OF_DAY, 20);
        gc.set(Calendar.MINUTE, 30);
        gc.set(Calendar.SECOND, 0);
        gc.set(Calendar.MILLISECOND, 0);

        // Converts back to seconds, matching the rest of the navigation code.
        long timestamp = gc.getTimeInMillis() / 1000L;

        if (!outer.selectOffset(outer.windowStart, 0, timestamp)) {
            outer.controller.scrollToTime(timestamp);
        }
    }
}
