package com.britevan.eyetv.settings;

/**
 * The device the user last chose, kept in settings_discovery.json; a new device connects by
 * itself only when it matches it (or when none is stored, id 0).
 */
public class DiscoveryStore {
    static final JsonSettings file = new JsonSettings("settings_discovery.json");

    public static final LastDevice lastDevice = new LastDevice();

    public static class LastDevice {
        private final IntSetting id = new IntSetting(file, "last-device-type", 0);
        private final StringSetting name = new StringSetting(file, "last-device-name", "");

        public int getId() {
            return id.get();
        }

        public String getName() {
            return name.get();
        }

        public void save(int deviceType, String deviceName) {
            id.set(deviceType);
            name.set(deviceName);
        }
    }
}
