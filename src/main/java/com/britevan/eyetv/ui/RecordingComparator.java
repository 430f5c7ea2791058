/*
 * Base for recording sorts; descending defaults to false, meaning ascending.
 */
package com.britevan.eyetv.ui;

import java.util.Comparator;

abstract class RecordingComparator implements Comparator {
    boolean descending = false;
}
