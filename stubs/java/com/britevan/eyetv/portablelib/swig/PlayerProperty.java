package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's enum of player property ids set with setLong (also named PropertyIds and SeekMode). */
public enum PlayerProperty {
    POSITION(1),
    SCAN(2),
    SEEK(3),
    SEEK_TARGET(4),
    SPEED(5),
    PLAY(6),
    SEEK_RELATIVE(7),
    RESUME(8),
    SCRUB(9);

    private final int swigValue;

    PlayerProperty(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
