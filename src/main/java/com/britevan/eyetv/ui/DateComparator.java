package com.britevan.eyetv.ui;

import com.britevan.eyetv.model.Recording;
import com.britevan.eyetv.ui.controls.ListItem;

class DateComparator extends RecordingComparator {
    public DateComparator(boolean descending) {
        this.descending = descending;
    }

    /**
     * With descending true the operands are swapped, so later start times sort first. Every item
     * must carry a Recording.
     */
    public int compareByDate(ListItem first, ListItem second) {
        Long one = ((Recording) first.getData()).getStartTime();
        Long two = ((Recording) second.getData()).getStartTime();
        return this.descending ? two.compareTo(one) : one.compareTo(two);
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByDate((ListItem) first, (ListItem) second);
    }
}
