package com.britevan.eyetv.settings;

/**
 * What the report threads remember, kept in settings_prefs.json: when they last reported, the
 * BSSIDs of the Wi-Fi boxes seen, and the signature sent with the device report.
 */
public class Prefs {
    static final JsonSettings file = new JsonSettings("settings_prefs.json");

    public static final LongSetting CheckTimestamp = new LongSetting(file, "check-timestamp", 0);
    public static final LongSetting DeviceIdTimestamp = new LongSetting(file, "device-id-timestamp", 0);
    public static final StringListSetting DeviceList = new StringListSetting(file, "device-list");
    public static final StringSetting DeviceSignature = new StringSetting(file, "device-signature", "");

    /**
     * Remembers the BSSID of a Wi-Fi box, once.
     */
    public static void setBssid(String bssid) {
        if ((bssid != null) && (bssid.length() > 0)) {
            DeviceList.add(bssid);
        }
    }
}
