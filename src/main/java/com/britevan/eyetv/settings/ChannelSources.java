package com.britevan.eyetv.settings;

import com.britevan.eyetv.util.FileUtils;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.portablelib.ChannelList;

import java.io.File;

/**
 * The channel lists found by the scans, one per source: sources[0] holds a terrestrial or cable
 * scan, sources[0..3] the four satellite slots of a DVB-S scan. Each is saved as
 * channels_N.json in the app's data folder and loaded back into the sessions by
 * AppGlobals.loadSessions.
 */
public class ChannelSources {
    public static final Source[] sources = {new Source(0), new Source(1), new Source(2), new Source(3)};

    private static boolean loaded = false;

    public static class Source {
        private final int index;
        private ChannelList channelList = null;
        private File sourceFile = null;

        Source(int index) {
            this.index = index;
        }

        File getFile() {
            File dir = new File(EyeTVApp.getAppContext().getFilesDir(), "channels");
            dir.mkdirs();
            return new File(dir, "channels_" + index + ".json");
        }

        public synchronized void setChannelList(ChannelList list) {
            channelList = list;
            sourceFile = getFile();
        }

        /**
         * The source's list, read from its file the first time (and when the data folder has
         * moved); null when it has none.
         */
        public synchronized ChannelList load() {
            File file = getFile();
            if (!file.equals(sourceFile)) {
                sourceFile = file;
                channelList = null;
                if (file.exists()) {
                    try {
                        channelList = ChannelList.fromJson(FileUtils.readFile(file));
                    } catch (Exception e) {
                        ServerReporter.logException("ChannelSources", e);
                    }
                }
            }
            return channelList;
        }

        synchronized void save() {
            File file = getFile();
            if (channelList == null) {
                file.delete();
                return;
            }
            try {
                java.io.FileOutputStream out = new java.io.FileOutputStream(file);
                try {
                    out.write(channelList.toJson().toString().getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                ServerReporter.logException("ChannelSources", e);
            }
        }

        synchronized void release() {
            channelList = null;
            sourceFile = null;
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void load() {
        for (Source source : sources) {
            source.load();
        }
        loaded = true;
    }

    /**
     * Writes every source to its file; a source without a list loses its file.
     */
    public static void save() {
        for (Source source : sources) {
            source.save();
        }
        loaded = true;
    }

    /**
     * Drops the lists held in memory; the next load reads the files again.
     */
    public static void release() {
        for (Source source : sources) {
            source.release();
        }
        loaded = false;
    }
}
