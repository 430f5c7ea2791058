package com.britevan.eyetv.portablelib.swig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the native engine's frequency tables: the terrestrial and cable channel rasters a
 * scan goes through for a country, and the network id and audio language of its broadcasts.
 */
final class BandPlan {
    private BandPlan() {
    }

    /** 6 MHz channels in the Americas, Japan, Korea, Taiwan and the Philippines, 7 MHz in Australia, else 8 MHz. */
    static int channelWidthKhz(String country) {
        String code = country == null ? "" : country.toUpperCase(Locale.ENGLISH);
        if ("AU".equals(code)) {
            return 7000;
        }
        final String[] sixMhz = {"US", "CA", "MX", "BR", "AR", "CL", "PE", "JP", "KR", "TW", "PH"};
        for (String six : sixMhz) {
            if (six.equals(code)) {
                return 6000;
            }
        }
        return 8000;
    }

    /** The UHF raster: channels 21 to 69 at 8 MHz, 28 to 51 at 7 MHz, 14 to 51 at 6 MHz. */
    static List<GenericDevice.Transponder> terrestrialBand(String country) {
        List<GenericDevice.Transponder> band = new ArrayList<GenericDevice.Transponder>();
        int width = channelWidthKhz(country);
        int first = width == 8000 ? 21 : width == 7000 ? 28 : 14;
        int last = width == 8000 ? 69 : 51;
        int base = width == 8000 ? 474000 : width == 7000 ? 529500 : 473000;
        for (int channel = first; channel <= last; channel++) {
            band.add(terrestrial(base + (channel - first) * width, width, "UHF " + channel));
        }
        return band;
    }

    static GenericDevice.Transponder terrestrial(int frequencyKhz, int bandwidthKhz, String label) {
        GenericDevice.Transponder t = new GenericDevice.Transponder();
        t.frequencyKhz = frequencyKhz;
        t.bandwidthKhz = bandwidthKhz;
        t.type = DeliverySystemFlags.DVB_T.swigValue();
        t.label = label.startsWith("UHF") ? label : label + " " + frequencyKhz / 1000;
        return t;
    }

    static GenericDevice.Transponder cable(int frequencyKhz, int symbolRate, int modulation) {
        GenericDevice.Transponder t = new GenericDevice.Transponder();
        t.frequencyKhz = frequencyKhz;
        t.bandwidthKhz = 8000;
        t.symbolRate = symbolRate;
        t.modulation = modulation;
        t.type = DeliverySystemFlags.DVB_C.swigValue();
        t.label = "C " + frequencyKhz / 1000;
        return t;
    }

    /** The cable raster from 114 to 858 MHz in 8 MHz steps, 6900 kSym/s, QAM 256. */
    static List<GenericDevice.Transponder> cableBand() {
        List<GenericDevice.Transponder> band = new ArrayList<GenericDevice.Transponder>();
        for (int frequency = 114000; frequency <= 858000; frequency += 8000) {
            band.add(cable(frequency, 6900, ChannelTypes.TYPE_FIFTH.swigValue()));
        }
        return band;
    }

    /** A terrestrial network id in the 0x2000 range, one per country. */
    static int networkId(String country) {
        String code = country == null || country.length() < 2 ? "ZZ" : country.toUpperCase(Locale.ENGLISH);
        return 0x2000 + ((code.charAt(0) - 'A') * 26 + (code.charAt(1) - 'A') & 0x3ff);
    }

    /**
     * The country's language as a DVB language field ("de "): the first platform locale of the
     * country, English only where no other language is listed for it; "und" when unknown.
     */
    static String language(String country) {
        String english = null;
        for (Locale locale : Locale.getAvailableLocales()) {
            if (locale.getCountry().equalsIgnoreCase(country) && locale.getLanguage().length() == 2) {
                if (!"en".equals(locale.getLanguage())) {
                    return locale.getLanguage() + " ";
                }
                english = "en ";
            }
        }
        return english != null ? english : "und";
    }
}
