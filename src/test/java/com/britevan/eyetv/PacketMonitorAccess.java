package com.britevan.eyetv;

/**
 * Feeds a PacketMonitor the samples its polling thread would store and runs its analysis.
 */
public class PacketMonitorAccess {
    /**
     * Stores the given number of packet bursts 60 s apart and analyses them; true when a dropout
     * was reported (the analysis then clears the samples).
     */
    public static boolean analyze(PacketMonitor monitor, int bursts) {
        monitor.packets.clear();
        long start = System.currentTimeMillis();
        for (int i = 0; i < bursts; i++) {
            monitor.packets.add(new PacketSample(monitor, 0, 50, start + i * 60000L));
        }
        monitor.analyzePackets();
        return monitor.packets.size() == 0;
    }

    /** The packet bursts the monitor's polling thread has stored. */
    public static int bursts(PacketMonitor monitor) {
        return monitor.packets.size();
    }
}
