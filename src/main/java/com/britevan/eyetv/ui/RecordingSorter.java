/*
 * Sorts an array of recording list items in place by a numeric sort id.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.ui.controls.ListItem;

import java.util.Arrays;

public class RecordingSorter {
    /** Sort based on sort id. */
    public static void sortRecordings(int id, ListItem[] items) {
        if (items == null || items.length == 0) return;
        // Ids 0 to 5 pick the date, title or duration comparator in alternating directions. Any
        // other id leaves the items untouched, as a null or empty array does.
        switch (id) {
        case 0:
            Arrays.sort(items, new DateComparator(true));
            break;
        case 1:
            Arrays.sort(items, new DateComparator(false));
            break;
        case 2:
            Arrays.sort(items, new TitleComparator(false));
            break;
        case 3:
            Arrays.sort(items, new TitleComparator(true));
            break;
        case 4:
            Arrays.sort(items, new DurationComparator(true));
            break;
        case 5:
            Arrays.sort(items, new DurationComparator(false));
            break;
        }
    }
}
