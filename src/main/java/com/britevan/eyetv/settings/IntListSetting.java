package com.britevan.eyetv.settings;

/**
 * A list of ints, e.g. the orbital position of each satellite slot.
 */
public class IntListSetting extends ListSetting {
    private final int defaultValue;

    public IntListSetting(JsonSettings settings, String key, int count, int defaultValue) {
        super(settings, key, count);
        this.defaultValue = defaultValue;
    }

    public int get(int index) {
        return array().optInt(index, defaultValue);
    }

    public void set(int index, int value) {
        put(index, value);
    }
}
