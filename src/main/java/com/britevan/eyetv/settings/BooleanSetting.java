/*
 * Reads and writes a boolean under one key, with a fixed default.
 */
package com.britevan.eyetv.settings;

/**
 * A flag stored under a key of a settings file.
 */
public class BooleanSetting {
    protected final JsonSettings settings;
    protected final String key;
    protected final boolean defaultValue;

    public BooleanSetting(JsonSettings settings, String key, boolean defaultValue) {
        this.settings = settings;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean get() {
        Object value = settings.get(key);
        // Any non-Boolean value falls back to the default. For example, a stored string "true"
        // gives the default.
        return (value instanceof Boolean) ? (Boolean) value : defaultValue;
    }

    public void set(boolean value) {
        settings.put(key, value);
    }
}
