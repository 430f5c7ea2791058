package com.britevan.eyetv.devices;

/**
 * A transponder capture file name pattern ("%d" marks the frequency) and the tuner standard its
 * files hold.
 */
public class TransponderPattern {
    public final String pattern;
    public final int type;

    public TransponderPattern(String pattern, int type) {
        this.pattern = pattern;
        this.type = type;
    }
}
