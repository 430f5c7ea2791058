package com.britevan.eyetv.ui;

import com.britevan.eyetv.model.Recording;
import com.britevan.eyetv.ui.controls.ListItem;

class DurationComparator extends RecordingComparator {
    public DurationComparator(boolean descending) {
        this.descending = descending;
    }

    /**
     * With descending true the operands are swapped, so longer recordings sort first. Every item
     * must carry a Recording.
     */
    public int compareByDuration(ListItem first, ListItem second) {
        Double one = ((Recording) first.getData()).getDuration();
        Double two = ((Recording) second.getData()).getDuration();
        return this.descending ? two.compareTo(one) : one.compareTo(two);
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByDuration((ListItem) first, (ListItem) second);
    }
}
