/*
 * Wraps one key of a JsonSettings file as a long, with the same read-through and save-on-set path
 * as IntSetting.
 */
package com.britevan.eyetv.settings;

/**
 * A long stored under a key of a settings file.
 */
public class LongSetting {
    protected final JsonSettings settings;
    protected final String key;
    protected final long defaultValue;

    public LongSetting(JsonSettings settings, String key, long defaultValue) {
        this.settings = settings;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long get() {
        Object value = settings.get(key);
        // A missing key or a non-number, such as a string, reads as the default; a stored double
        // is truncated by longValue.
        return (value instanceof Number) ? ((Number) value).longValue() : defaultValue;
    }

    public void set(long value) {
        settings.put(key, value);
    }
}
