package com.britevan.eyetv.system.control;

import com.britevan.eyetv.settings.JsonSettings;
import com.britevan.eyetv.settings.StringSetting;

/**
 * The log output a network tuner last sent back, kept in settings_system.json.
 */
public class SystemSettingsStore {
    private static final StringSetting logcats = new StringSetting(new JsonSettings("settings_system.json"), "logcats", "");

    public static String getLogcats() {
        return logcats.get();
    }

    public static void setLogcats(String value) {
        logcats.set(value);
    }
}
