/*
 * Orders recording list items by title, ignoring case.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.model.Recording;
import com.britevan.eyetv.ui.controls.ListItem;

class TitleComparator extends RecordingComparator {
    public TitleComparator(boolean descending) {
        this.descending = descending;
    }

    public int compareByTitle(ListItem first, ListItem second) {
        String one = ((Recording) first.getData()).getTitle();
        String two = ((Recording) second.getData()).getTitle();
        // Descending swaps the operands: ascending puts "apple" before "Banana", and descending
        // puts "Banana" first. Every item must carry a Recording.
        return this.descending ? two.compareToIgnoreCase(one) : one.compareToIgnoreCase(two);
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByTitle((ListItem) first, (ListItem) second);
    }
}
