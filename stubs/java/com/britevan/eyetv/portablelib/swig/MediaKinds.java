package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's enum of elementary stream kinds. */
public enum MediaKinds {
    NONE(0),
    UNSUPPORTED(1),
    VIDEO(2),
    AUDIO(3);

    private final int swigValue;

    MediaKinds(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
