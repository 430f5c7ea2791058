package com.britevan.eyetv.settings;

/**
 * The Dyle registration form's answers, kept in settings_registration.json. Choices are indexes,
 * -1 meaning none yet; providerIndexes holds the chosen provider for each service type.
 */
public class RegistrationSettings {
    static final JsonSettings file = new JsonSettings("settings_registration.json");

    public static final IntSetting yearOfBirth = new IntSetting(file, "year-of-birth", -1);
    public static final IntSetting gender = new IntSetting(file, "gender", -1);
    public static final IntSetting serviceType = new IntSetting(file, "service-type", -1);
    public static final StringSetting zipCode = new StringSetting(file, "zip-code", "");
    public static final StringSetting email = new StringSetting(file, "email", "");
    public static final IntListSetting providerIndexes = new IntListSetting(file, "provider-indexes", 4, -1);
}
