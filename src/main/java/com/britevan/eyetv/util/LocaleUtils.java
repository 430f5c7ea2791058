/*
 * Converts locale language and country codes to and from packed integers and supplies default
 * country and language codes with a fixed fallback, plus an on/off label for a toggle setting.
 */
package com.britevan.eyetv.util;

import android.content.Context;

import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.settings.ToggleSetting;

import java.util.Locale;

public class LocaleUtils {

    /**
     * Packs up to three lower-cased characters of a code into one integer.
     *
     * @param language the code to pack
     * @return packed code
     */
    protected static int packLanguageCode(String language) {
        // The top byte stays 0 and missing characters stay spaces, e.g. "DE" lowercases to "de"
        // and packs to 0x00646520; characters after the third are ignored.
        char ch0 = 0, ch1 = ' ', ch2 = ' ', ch3 = ' ';
        String country = language.toLowerCase();
        int len = country.length();
        if (len > 0) {
            ch1 = country.charAt(0);
        }
        if (len > 1) {
            ch2 = country.charAt(1);
        }
        if (len > 2) {
            ch3 = country.charAt(2);
        }
        int packed = (ch0 << 24) | (ch1 << 16) | (ch2 << 8) | (ch3 << 0);
        return packed;
    }

    public static int localeToCode(Locale locale) {
        int code = packLanguageCode(locale.getLanguage());
        return code;
    }

    public static String getDefaultCountry() {
        String country = "";
        Locale locale = Locale.getDefault();
        if (locale != null) {
            country = locale.getCountry();
        }
        if (country == null || country.length() != 2) {
            // Used when there is no default locale or its country is not exactly two characters.
            country = "DE"; // emergency!
        }
        return country;
    }

    public static String getOnOffLabel(ToggleSetting setting) {
        Context context = EyeTVApp.getAppContext();
        // Without an application context the label is empty.
        if (context == null) {
            return "";
        }
        int resId = setting.isEnabled() ? StringRes.on : StringRes.off;
        String label = context.getString(resId);
        return label;
    }

    /**
     * Keeps only bytes above 0x20, dropping the zero top byte and space padding, so 0x00646520
     * becomes "de"; the result is used as a language only.
     */
    public static Locale codeToLocale(int code) {
        char loc[] = new char[4];
        loc[0] = (char) ((code >> 24) & 0xff);
        loc[1] = (char) ((code >> 16) & 0xff);
        loc[2] = (char) ((code >> 8) & 0xff);
        loc[3] = (char) ((code >> 0) & 0xff);
        String country = "";
        for (int i = 0; i < loc.length; i++) {
            if (loc[i] > 0x20) {
                country += loc[i];
            }
        }
        Locale locale = new Locale(country);
        return locale;
    }

    public static int packCountryCode(Locale locale) {
        int code = packLanguageCode(locale.getCountry());
        return code;
    }

    public static String getDefaultLanguage() {
        String language = "";
        Locale locale = Locale.getDefault();
        if (locale != null) {
            language = locale.getLanguage();
        }
        if (language == null || language.length() != 2) {
            // Fallback when the default language is missing or not exactly two characters.
            language = "de"; // emergency!
        }
        return language;
    }
}
