package com.britevan.eyetv.settings;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A fixed-size or growing list of values stored as a JSON array under a key of a settings file.
 * Slots without a stored value read as the default.
 */
public class ListSetting {
    protected final JsonSettings settings;
    protected final String key;
    protected final int count;

    public ListSetting(JsonSettings settings, String key, int count) {
        this.settings = settings;
        this.key = key;
        this.count = count;
    }

    protected JSONArray array() {
        Object value = settings.get(key);
        return (value instanceof JSONArray) ? (JSONArray) value : new JSONArray();
    }

    protected void put(int index, Object value) {
        JSONArray array = array();
        try {
            array.put(index, value);
        } catch (JSONException e) {
            return;
        }
        settings.put(key, array);
    }

    /**
     * The fixed slot count, or for a growing list the number of stored items.
     */
    public int getCount() {
        return (count > 0) ? count : array().length();
    }
}
