/*
 * Wraps one key of a JsonSettings file as an int; each get reads through the file, which loads it
 * on first use, and each set saves the whole file.
 */
package com.britevan.eyetv.settings;

/**
 * An int stored under a key of a settings file.
 */
public class IntSetting {
    protected final JsonSettings settings;
    protected final String key;
    protected final int defaultValue;

    public IntSetting(JsonSettings settings, String key, int defaultValue) {
        this.settings = settings;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public int get() {
        Object value = settings.get(key);
        return (value instanceof Number) ? ((Number) value).intValue() : defaultValue;
    }

    public void set(int value) {
        settings.put(key, value);
    }
}
