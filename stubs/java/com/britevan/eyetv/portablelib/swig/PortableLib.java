package com.britevan.eyetv.portablelib.swig;

import java.util.Locale;

/** Stand-in for the native engine's library-level functions. */
public class PortableLib {
    /** A country is supported when it is a two-letter ISO 3166 code the platform knows. */
    public static boolean isCountrySupported(String countryCode) {
        if (countryCode == null || countryCode.length() != 2) {
            return false;
        }
        for (String country : Locale.getISOCountries()) {
            if (country.equalsIgnoreCase(countryCode)) {
                return true;
            }
        }
        return false;
    }
}
