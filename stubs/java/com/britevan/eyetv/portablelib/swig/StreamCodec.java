package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's enum of stream codecs. */
public enum StreamCodec {
    MPEG_AUDIO(1),
    AAC(2),
    AAC_LATM(3),
    HE_AAC(4),
    AC3(5),
    EAC3(6),
    DRA(7),
    DVB_SUBTITLE(8),
    ARIB_SUBTITLE(9);

    private final int swigValue;

    StreamCodec(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
