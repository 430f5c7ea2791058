package com.britevan.eyetv.portablelib.swig;

import java.util.ArrayList;

/** Stand-in for the native auto-detection's list of satellites found so far. */
public class DetectedSatelliteList {
    private final ArrayList<SatelliteChannel> items = new ArrayList<SatelliteChannel>();

    DetectedSatelliteList() {
    }

    void add(SatelliteChannel satellite) {
        items.add(satellite);
    }

    public int size() {
        return items.size();
    }

    public SatelliteChannel get(int index) {
        return items.get(index);
    }
}
