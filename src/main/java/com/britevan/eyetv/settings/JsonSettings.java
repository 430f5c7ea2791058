package com.britevan.eyetv.settings;

import com.britevan.eyetv.util.FileUtils;
import com.britevan.eyetv.ServerReporter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * One JSON file of settings in the settings folder. It is read on first use (or by load, or when
 * the settings folder has moved) and written back whenever a setting in it changes.
 */
public class JsonSettings {
    private final String fileName;
    private JSONObject values = new JSONObject();
    private File loadedFile = null;

    public JsonSettings(String fileName) {
        this.fileName = fileName;
    }

    protected File getFile() {
        return new File(SettingsPaths.getSettingsDirectory(), fileName);
    }

    /**
     * A missing or unreadable file leaves every setting at its default.
     */
    public synchronized void load() {
        File file = getFile();
        loadedFile = file;
        values = new JSONObject();
        if (file.exists()) {
            try {
                values = new JSONObject(FileUtils.readFile(file));
            } catch (Exception e) {
                ServerReporter.logException("JsonSettings", e);
            }
        }
    }

    public synchronized void save() {
        try {
            FileOutputStream out = new FileOutputStream(getFile());
            try {
                out.write(values.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            ServerReporter.logException("JsonSettings", e);
        }
    }

    private void ensureLoaded() {
        if ((loadedFile == null) || !loadedFile.equals(getFile())) {
            load();
        }
    }

    synchronized Object get(String key) {
        ensureLoaded();
        return values.opt(key);
    }

    synchronized void put(String key, Object value) {
        ensureLoaded();
        try {
            values.put(key, value);
        } catch (JSONException e) {
            ServerReporter.logException("JsonSettings", e);
        }
        save();
    }
}
