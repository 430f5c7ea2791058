/*
 * Formats epoch-millisecond timestamps as yyyy-MM-dd HH:mm:ss or yyyyMMdd, building a new
 * formatter on each call so no SimpleDateFormat is shared between threads.
 */
package com.evmero.netstream.util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.SimpleTimeZone;

public class DateFormatUtils {


    public static String formatDateTime(long constructTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // A zero offset with no daylight rules makes this UTC whatever the ID says; e.g. 0 formats
        // as 1970-01-01 00:00:00 here, or as 19700101 in formatDate.
        SimpleTimeZone timeZone = new SimpleTimeZone(0, "America/New_York");
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(constructTime);
    }

    public static String formatDate(long constructTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        SimpleTimeZone timeZone = new SimpleTimeZone(0, "America/New_York");
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(constructTime);
    }


}
