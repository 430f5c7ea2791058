package com.britevan.eyetv.settings;

/**
 * The last DRM key URL fetched, kept in settings_drm.json so the key setup can fall back to it
 * when there is no internet.
 */
public class KeyStore {
    public static final KeyStore instance = new KeyStore();

    private final StringSetting key = new StringSetting(new JsonSettings("settings_drm.json"), "key-url", "");

    public void storeKey(String keyUrl) {
        key.set(keyUrl);
    }

    public String loadKey() {
        return key.get();
    }
}
