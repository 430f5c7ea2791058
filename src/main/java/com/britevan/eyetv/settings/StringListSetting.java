/*
 * A list of strings with count 0, so it grows: add scans the stored items and appends at the end
 * only an item not already present.
 */
package com.britevan.eyetv.settings;

/**
 * A growing list of strings without duplicates.
 */
public class StringListSetting extends ListSetting {
    public StringListSetting(JsonSettings settings, String key) {
        super(settings, key, 0);
    }

    public String getItem(int index) {
        return array().optString(index, "");
    }

    public void add(String item) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).equals(item)) {
                return;
            }
        }
        put(getCount(), item);
    }
}
