package com.britevan.eyetv.settings;

/**
 * Whether the Dyle registration was sent and when its form was first and last shown (-1 never),
 * kept in settings_registration_state.json.
 */
public class RegistrationState {
    static final JsonSettings file = new JsonSettings("settings_registration_state.json");

    public static final BooleanSetting registrationSubmitted = new BooleanSetting(file, "registration-submitted", false);
    public static final LongSetting firstShownTime = new LongSetting(file, "first-shown-time", -1);
    public static final LongSetting lastShownTime = new LongSetting(file, "last-shown-time", -1);
}
