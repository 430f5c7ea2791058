/*
 * Opens the system Wi-Fi settings screen with startActivityForResult, so the passed activity's
 * onActivityResult later receives the given requestCode.
 */
package com.evmero.netstream.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.evmero.netstream.model.RalinkClientBase;

public class WifiSettingsLauncher {
    public static void openWifiSettings(Activity context, int requestCode) {
        Logger.info(RalinkClientBase.logTag, "startWIFISettingsMboxActivity  requestCode=" + requestCode);
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        context.startActivityForResult(intent, requestCode);
    }
}
