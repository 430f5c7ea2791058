/*
 * Wraps one key of a JsonSettings file as a string; every get reads through the file and every set
 * writes the whole file back.
 */
package com.britevan.eyetv.settings;

/**
 * A string stored under a key of a settings file.
 */
public class StringSetting {
    protected final JsonSettings settings;
    protected final String key;
    protected final String defaultValue;

    public StringSetting(JsonSettings settings, String key, String defaultValue) {
        this.settings = settings;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String get() {
        Object value = settings.get(key);
        // Only a JSON string counts, so a stored number reads as the default.
        return (value instanceof String) ? (String) value : defaultValue;
    }

    public void set(String value) {
        settings.put(key, value);
    }
}
