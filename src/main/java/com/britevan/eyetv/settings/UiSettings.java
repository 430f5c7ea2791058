package com.britevan.eyetv.settings;

/**
 * The look-and-feel options of the advanced settings, kept in settings_ui.json.
 */
public class UiSettings {
    static final JsonSettings file = new JsonSettings("settings_ui.json");

    public static final ToggleSetting nativeTheme = new ToggleSetting(file, "native-theme", true);
    /** Index of the chosen app theme, used when the native theme is off. */
    public static final IntSetting theme = new IntSetting(file, "theme", 0);
    public static final ToggleSetting robotoFont = new ToggleSetting(file, "roboto-font", false);
    public static final ToggleSetting localList = new ToggleSetting(file, "local-list", false);
    public static final ToggleSetting forceFullscreen = new ToggleSetting(file, "force-fullscreen", false);
    public static final ToggleSetting FastScrollSupport = new ToggleSetting(file, "fast-scroll", false);
}
