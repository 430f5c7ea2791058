package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's enum of audio track layouts. */
public enum StreamAudioLayout {
    STEREO(0),
    AU_ONLY_PRIMARY(1),
    AU_ONLY_SECONDARY(2);

    private final int swigValue;

    StreamAudioLayout(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
