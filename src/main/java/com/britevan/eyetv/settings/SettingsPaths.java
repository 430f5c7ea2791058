package com.britevan.eyetv.settings;

import com.britevan.eyetv.EyeTVApp;

import java.io.File;

/**
 * Where the settings files live: the "settings" folder in the app's data folder.
 */
public class SettingsPaths {
    public static String getSettingsDirectory() {
        File dir = new File(EyeTVApp.getAppContext().getFilesDir(), "settings");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
