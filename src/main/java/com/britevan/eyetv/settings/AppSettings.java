package com.britevan.eyetv.settings;

/**
 * The options of the app section in Settings, kept in settings_app.json.
 */
public class AppSettings {
    static final JsonSettings file = new JsonSettings("settings_app.json");

    /** Timeshift buffer size in KB. */
    public static final IntSetting timeshiftBuffer = new IntSetting(file, "timeshift-buffer", 64 * 1024);
    public static final ToggleSetting playInBackground = new ToggleSetting(file, "play-in-background", false);
    public static final ToggleSetting autoConnect = new ToggleSetting(file, "auto-connect", true);
    public static final ToggleSetting parentalRestrictions = new ToggleSetting(file, "parental-restrictions", false);
    public static final ToggleSetting hardwareDecoding = new ToggleSetting(file, "hardware-decoding", true);
}
