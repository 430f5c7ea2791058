package com.britevan.eyetv.settings;

/**
 * A list of flags, e.g. whether each satellite slot is enabled.
 */
public class BooleanListSetting extends ListSetting {
    private final boolean defaultValue;

    public BooleanListSetting(JsonSettings settings, String key, int count, boolean defaultValue) {
        super(settings, key, count);
        this.defaultValue = defaultValue;
    }

    public boolean get(int index) {
        return array().optBoolean(index, defaultValue);
    }

    public void set(int index, boolean value) {
        put(index, value);
    }
}
