/*
 * Typed wrapper around one named SharedPreferences file, where the runtime type of the value or
 * default chooses which typed accessor is used.
 */
package com.evmero.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

public class PreferenceStore {
    Context context;
    SharedPreferences prefs;

    public PreferenceStore(Context context, String name, int mode) {
        this.context = context;
        prefs = context.getSharedPreferences(name, mode);
    }

    /**
     * Writes String, Long, Integer, Boolean or Float. Any other type, null included, writes
     * nothing, yet commit still runs synchronously and its result is ignored.
     */
    public void putValue(String key, Serializable value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        editor.commit();
    }

    /**
     * The default's type picks the getter; e.g. getValue("n", 5) autoboxes to Integer and calls
     * getInt. A null or unsupported default returns null, and a stored value of another type makes
     * SharedPreferences throw ClassCastException.
     */
    public Serializable getValue(String key, Serializable defaultValue) {
        if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        return null;
    }

}
