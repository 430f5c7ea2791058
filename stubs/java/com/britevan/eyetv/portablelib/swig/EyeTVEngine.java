package com.britevan.eyetv.portablelib.swig;

import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the native engine's singleton (EyeTVEngine): its life cycle, what it reports about
 * the machine (read from the machine itself), the programme guide it generates for a channel and a
 * time window, its satellite table, its Unicable equipment table, and the mobile-broadcast service
 * calls (key validation, registration, audience measurement), whose server is not there: keys are
 * never valid.
 */
public class EyeTVEngine {
    private static EyeTVEngine instance;

    /** Orbital position (tenths of a degree east), name, and transponders (frequency MHz, polarization 1 H / 2 V, kSym/s). */
    private static final Object[][] SATELLITES = {
            {192, "Astra 19.2E", new int[][] {{10744, 1, 22000}, {11494, 1, 22000}, {11836, 1, 27500}, {12188, 1, 27500}}},
            {130, "Hot Bird 13.0E", new int[][] {{11034, 2, 27500}, {11766, 1, 27500}, {12597, 2, 27500}}},
            {282, "Astra 28.2E", new int[][] {{10773, 1, 23000}, {11428, 1, 27500}, {11778, 2, 27500}}},
            {235, "Astra 23.5E", new int[][] {{11914, 1, 27500}, {12070, 1, 27500}}},
            {3592, "Thor 0.8W", new int[][] {{10872, 2, 25000}, {11325, 1, 24500}}},
            {3550, "Eutelsat 5.0W", new int[][] {{11591, 2, 20000}, {12648, 1, 29950}}},
    };

    /** Unicable equipment: maker, its products, and each product's user-band frequencies (kHz, within 950-2150 MHz). */
    private static final Object[][] EQUIPMENT = {
            {"Generic", new String[] {"4 user bands", "8 user bands"}, new int[][] {{1210000, 1420000, 1680000, 2040000},
                    {1284000, 1400000, 1516000, 1632000, 1748000, 1864000, 1980000, 2096000}}},
            {"Multiswitch", new String[] {"2 user bands"}, new int[][] {{1076000, 1178000}}},
    };

    private static final String[] CATEGORY_WORDS = {"Magazine", "Film", "News", "Show", "Sport", "Children", "Music",
            "", "", "Documentary", "Series"};

    private EngineConfig config = new EngineConfig();
    private boolean ready;
    private boolean active;
    private StreamMetadata metadata;
    private String drmUrl;
    private int keyStatus = -1;
    private RegistrationData lastRegistration;
    private int amForegroundCount;
    private int amBackgroundCount;
    private LocationFix lastLocation;

    public static synchronized EyeTVEngine getInstance() {
        if (instance == null) {
            instance = new EyeTVEngine();
        }
        return instance;
    }

    public synchronized void initialize(EngineConfig engineConfig) {
        config = engineConfig != null ? engineConfig : new EngineConfig();
        ready = true;
        active = true;
    }

    public synchronized boolean isReady() {
        return ready;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void pause() {
        active = false;
    }

    public synchronized void resume() {
        active = ready;
    }

    synchronized String getDataPath() {
        return config.dataPath;
    }

    // ------------------------------------------------------------------------
    // The machine

    /** NEON (ARM's SIMD) is there when the processor lists it (neon, or asimd on 64-bit ARM). */
    public boolean hasNeon() {
        String flags = readFirstLine("/proc/cpuinfo", "Features");
        return flags != null && (flags.contains(" neon") || flags.contains(" asimd"));
    }

    /** In MHz; 0 when the machine does not say. */
    public int getMaxCpuFrequency() {
        String value = readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "");
        try {
            return value == null ? 0 : Integer.parseInt(value.trim()) / 1000;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The cpuN entries of /sys/devices/system/cpu, or the processors Java sees. */
    public int getCpuCount() {
        File[] files = new File("/sys/devices/system/cpu/").listFiles();
        int count = 0;
        if (files != null) {
            for (File file : files) {
                if (file.getName().matches("cpu[0-9]+")) {
                    count++;
                }
            }
        }
        return count > 0 ? count : Runtime.getRuntime().availableProcessors();
    }

    /** The packets that arrived in a burst after a stall of the stream (none while it runs steadily). */
    public int getPacketCount() {
        return (int) TunerPlayer.getBurstPackets();
    }

    private static String readFirstLine(String path, String prefix) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(prefix)) {
                    return line;
                }
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
        return null;
    }

    public String formatMessage(int pid, boolean flag, Object caller, String tag, int messageClass, int messageType) {
        return String.format(Locale.ENGLISH, "[%d]%s %s %s class=%d type=%d", pid, flag ? "*" : "",
                caller != null ? caller.getClass().getSimpleName() : "-", tag, messageClass, messageType);
    }

    public void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public synchronized void updateMetadata(StreamMetadata value) {
        metadata = value;
    }

    // ------------------------------------------------------------------------
    // Programme guide: generated per channel, day by day from midnight UTC, in slots of 25 to 120
    // minutes that are fixed for the channel and day.

    /**
     * The events of the channel that overlap [start, end] (seconds since 1970); with end < 0 the
     * event on air at start and the one after it.
     */
    public ProgramList listPrograms(ChannelHandle channel, boolean schedule, long start, long end) {
        ProgramList list = new ProgramList();
        if (channel == null) {
            return list;
        }
        for (EpgEvent.Record record : events(channel.getChannel(), start, end)) {
            list.add(NativeObjects.put(record));
        }
        return list;
    }

    public int countPrograms(ChannelHandle channel, boolean schedule, long start, long end) {
        return channel == null ? 0 : events(channel.getChannel(), start, end).size();
    }

    private static java.util.List<EpgEvent.Record> events(TunerChannel channel, long start, long end) {
        java.util.List<EpgEvent.Record> events = new java.util.ArrayList<EpgEvent.Record>();
        if (channel.serviceId == 0) {
            return events;
        }
        final int[] minutes = {30, 45, 60, 90, 120, 25, 55};
        long until = end < 0 ? start + 2 * 86400 : end;
        long day = Math.floorDiv(start, 86400L);
        while (day * 86400 < until && (end >= 0 || events.size() < 2)) {
            long dayStart = day * 86400;
            long t = dayStart;
            for (int k = 0; t < dayStart + 86400; k++) {
                long hash = GenericDevice.mix(channel.serviceId * 31 + channel.transponderId, (int) day, k);
                long eventEnd = Math.min(t + minutes[(int) (hash % minutes.length)] * 60L, dayStart + 86400);
                boolean overlaps = end < 0 ? eventEnd > start : eventEnd > start && t < end;
                if (overlaps && (end >= 0 || events.size() < 2)) {
                    events.add(event(channel, t, eventEnd, hash, (int) (day % 1000) * 1000 + k));
                }
                t = eventEnd;
            }
            day++;
        }
        return events;
    }

    private static EpgEvent.Record event(TunerChannel channel, long start, long end, long hash, int eventId) {
        final int[] categories = {DeviceProperties.EPG_CATEGORY_DEFAULT, DeviceProperties.EPG_CATEGORY_MOVIE,
                DeviceProperties.EPG_CATEGORY_NEWS, DeviceProperties.EPG_CATEGORY_SHOW, DeviceProperties.EPG_CATEGORY_SPORT,
                DeviceProperties.EPG_CATEGORY_CHILDREN, DeviceProperties.EPG_CATEGORY_MUSIC,
                DeviceProperties.EPG_CATEGORY_DOCUMENTARY, DeviceProperties.EPG_CATEGORY_SERIES};
        int category = categories[(int) (hash / 7 % categories.length)];
        String word = CATEGORY_WORDS[category];
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        String from = clock.format(new Date(start * 1000));
        String to = clock.format(new Date(end * 1000));
        String title = String.format(Locale.ENGLISH, "%s %s", word, from);
        String subtitle = String.format(Locale.ENGLISH, "Part %d", eventId % 1000 + 1);
        String description = String.format(Locale.ENGLISH, "%s on %s from %s to %s.", word, channel.name, from, to);
        String extended = String.format(Locale.ENGLISH, "%s %d minutes of %s on %s.", description, (end - start) / 60,
                word.toLowerCase(Locale.ENGLISH), channel.name);
        return new EpgEvent.Record(channel, start, end, title, subtitle, description, extended, category, category,
                eventId);
    }

    // ------------------------------------------------------------------------
    // Satellite table

    int getSatelliteCount() {
        return SATELLITES.length;
    }

    int getSatellitePosition(int index) {
        return (Integer) SATELLITES[index][0];
    }

    /**
     * The transponders of the satellite at the orbital position as a satellite scan takes them, nine
     * values each (frequency, polarization, symbol rate, modulation, system, position, slot, FEC);
     * null for a position not in the table.
     */
    ParameterList getTransponders(int orbitalPosition) {
        for (Object[] satellite : SATELLITES) {
            if ((Integer) satellite[0] == orbitalPosition) {
                ParameterList list = new ParameterList();
                for (int[] t : (int[][]) satellite[2]) {
                    for (int value : new int[] {t[0], t[1], t[2], ChannelTypes.QPSK.swigValue(),
                            ModulationSystem.DVB_S.swigValue(), orbitalPosition, 0, 3, 4}) {
                        list.add(value);
                    }
                }
                return list;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------------
    // Unicable equipment table (makers, products, user bands)

    /** "" past the end of the table. */
    public String getSatelliteName(int index) {
        return index >= 0 && index < EQUIPMENT.length ? (String) EQUIPMENT[index][0] : "";
    }

    public String getBandName(int satellite, int band) {
        if (satellite < 0 || satellite >= EQUIPMENT.length) {
            return "";
        }
        String[] bands = (String[]) EQUIPMENT[satellite][1];
        return band >= 0 && band < bands.length ? bands[band] : "";
    }

    /** 0 past the end of the band's values. */
    public int getBandValue(int satellite, int band, int index) {
        if (getBandName(satellite, band).length() == 0) {
            return 0;
        }
        int[] values = ((int[][]) EQUIPMENT[satellite][2])[band];
        return index >= 0 && index < values.length ? values[index] : 0;
    }

    // ------------------------------------------------------------------------
    // Mobile-broadcast service: its key and audience servers are not there

    public synchronized void drmInitializeUrl(String url) {
        drmUrl = url;
    }

    public synchronized String getDrmUrl() {
        return drmUrl;
    }

    /** The service's key server refuses: -2 (keys not valid), never 0. */
    public synchronized int drmValidateKeys(boolean online) {
        keyStatus = -2;
        return keyStatus;
    }

    /** The last validation's error, 0 before any. */
    public synchronized int getServiceKeyUpdateError() {
        return keyStatus == -1 ? 0 : keyStatus;
    }

    public synchronized void sendRegistration(RegistrationData data) {
        lastRegistration = data;
    }

    public synchronized RegistrationData getLastRegistration() {
        return lastRegistration;
    }

    public synchronized void amForeground() {
        amForegroundCount++;
    }

    public synchronized void amBackground() {
        amBackgroundCount++;
    }

    public synchronized void amLocationUpdate(LocationFix fix) {
        lastLocation = fix;
    }

    public synchronized int getAmForegroundCount() {
        return amForegroundCount;
    }

    public synchronized int getAmBackgroundCount() {
        return amBackgroundCount;
    }

    public synchronized LocationFix getLastLocation() {
        return lastLocation;
    }
}
