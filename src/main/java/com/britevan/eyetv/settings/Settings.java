package com.britevan.eyetv.settings;

/**
 * The parental control PIN and age limit, kept in settings_parental.json. Whether parental
 * control is on is AppSettings.parentalRestrictions.
 */
public class Settings {
    static final JsonSettings file = new JsonSettings("settings_parental.json");

    /** Highest age rating shown without the PIN; 0 is none chosen. */
    public static final IntSetting parentalAgeLimit = new IntSetting(file, "parental-age-limit", 0);
    /** The parental PIN; empty until the user sets one. */
    public static final StringSetting parentalPin = new StringSetting(file, "parental-pin", "");
}
