/*
 * Wraps one key of a JsonSettings file as a boolean; isEnabled reads through the file and
 * setEnabled saves the file at once.
 */
package com.britevan.eyetv.settings;

/**
 * An on/off option the user switches in the settings screens.
 */
public class ToggleSetting {
    protected final JsonSettings settings;
    protected final String key;
    protected final boolean defaultValue;

    public ToggleSetting(JsonSettings settings, String key, boolean defaultValue) {
        this.settings = settings;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean isEnabled() {
        Object value = settings.get(key);
        // Only a stored Boolean counts, so a string such as "true" reads as the default.
        return (value instanceof Boolean) ? (Boolean) value : defaultValue;
    }

    public void setEnabled(boolean enabled) {
        settings.put(key, enabled);
    }
}
