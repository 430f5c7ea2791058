/*
 * Thin layer over android.util.Log: info logs at debug level only while the public debugEnabled
 * flag is true, while error always logs, exception included.
 */
package com.evmero.netstream.util;

import android.util.Log;

public class Logger {

    public static String defaultTag = "NetStream Air";
    public static Boolean debugEnabled = true;
    public static String logPrefix = "";

    public static void info(String tag, String info) {
        if (debugEnabled) {
            debug(tag, info);
        }
    }

    public static void error(String tag, String info, Exception e) {
        Log.e(tag, info, e);
    }

    private static void debug(String tag, String info) {
        Log.d(tag, info);
    }

}
