package com.britevan.eyetv.settings;

import com.britevan.eyetv.util.LocaleUtils;

/**
 * The app's tuner and player settings, kept in settings_config.json.
 */
public class Config {
    static final JsonSettings file = new JsonSettings("settings_config.json");

    /** Two-letter country the device scans and tunes for. */
    public static final StringSetting country = new StringSetting(file, "country", LocaleUtils.getDefaultCountry());

    /** Orbital position (in 0.1 degrees east) of each of the four DiSEqC satellite slots; 0 is unset. */
    public static final IntListSetting satellitePositions = new IntListSetting(file, "satellite-positions", 4, 0);
    public static final BooleanListSetting satelliteEnabled = new BooleanListSetting(file, "satellite-enabled", 4, true);

    /** Sort order of the recordings list. */
    public static final IntSetting sortOrder = new IntSetting(file, "sort-order", 0);
    /** Sort mode given to every channel list session. */
    public static final IntSetting sortMode = new IntSetting(file, "sort-mode", 0);

    public static final BooleanSetting waitForInternet = new BooleanSetting(file, "wait-for-internet", true);
    public static final ToggleSetting wifiSwitch = new ToggleSetting(file, "wifi-switch", true);
    public static final StringSetting lastWifi = new StringSetting(file, "last-wifi", "");

    /** Transcoder profile forced for every channel; empty lets the player choose. */
    public static final StringSetting forcedTranscoderProfile = new StringSetting(file, "forced-transcoder-profile", "");
    public static final IntSetting primaryPlayerPreference = new IntSetting(file, "primary-player-preference", 0);
    public static final IntSetting secondaryPlayerPreference = new IntSetting(file, "secondary-player-preference", 0);
    public static final BooleanSetting featureEnabled = new BooleanSetting(file, "feature-enabled", false);
    /** Player buffer size in bytes. */
    public static final IntSetting bufferSize = new IntSetting(file, "buffer-size", 4194304);

    /** Indexed flags of the app's prompts, true while a prompt may be shown (0: the dropout warning). */
    public static final BooleanListSetting PreferenceStore = new BooleanListSetting(file, "preferences", 0, true);
}
