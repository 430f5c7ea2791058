package com.britevan.eyetv.portablelib.swig;

/** Stand-in for a satellite the native auto-detection found: the LNB slot and its orbital position. */
public class SatelliteChannel {
    private final int position;
    private final int orbitalPosition;

    SatelliteChannel(int position, int orbitalPosition) {
        this.position = position;
        this.orbitalPosition = orbitalPosition;
    }

    public int getPosition() {
        return position;
    }

    public int getOrbitalPosition() {
        return orbitalPosition;
    }
}
