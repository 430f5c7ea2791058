package com.britevan.eyetv.settings;

/**
 * Per-installation layout choices, kept in settings_features.json: the device model number the
 * special layout is made for, and whether the legacy (non-flat) layout is forced.
 */
public class FeatureFlags {
    static final JsonSettings file = new JsonSettings("settings_features.json");

    public static final IntSetting deviceModel = new IntSetting(file, "device-model", 0);
    public static final BooleanSetting legacyDevice = new BooleanSetting(file, "legacy-device", false);
}
