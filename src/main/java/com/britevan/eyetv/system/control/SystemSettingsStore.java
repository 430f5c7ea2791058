package com.britevan.eyetv.system.control;

import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.settings.JsonSettings;
import com.britevan.eyetv.settings.StringSetting;

/**
 * The log output a network tuner last sent back, kept in settings_system.json, and the
 * transcoder profile the user chose, kept as Config.forcedTranscoderProfile.
 */
public class SystemSettingsStore {
    private static final StringSetting logcats = new StringSetting(new JsonSettings("settings_system.json"), "logcats", "");

    public static String getLogcats() {
        return logcats.get();
    }

    public static void setLogcats(String value) {
        logcats.set(value);
    }

    public static String getTranscoderProfile() {
        return Config.forcedTranscoderProfile.get();
    }

    public static void setTranscoderProfile(String profile) {
        Config.forcedTranscoderProfile.set(profile);
    }
}
