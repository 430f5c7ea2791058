package com.britevan.eyetv.settings;

import com.britevan.eyetv.AppConfig;

import java.io.File;

/**
 * Makes sure the cache folder (where recordings and the player's timeshift files go) exists.
 */
public class CacheInit {
    public static void init() {
        String dir = AppConfig.getCacheDir();
        if ((dir != null) && (dir.length() > 0)) {
            new File(dir).mkdirs();
        }
    }
}
