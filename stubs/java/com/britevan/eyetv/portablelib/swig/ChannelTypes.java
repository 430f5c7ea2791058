package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's enum of tuning types: QPSK/PSK_8 for satellite, TYPE_FIRST..FIFTH the cable QAM (16 to 256). */
public enum ChannelTypes {
    QPSK(1),
    PSK_8(2),
    TYPE_DEFAULT(0),
    TYPE_FIRST(11),
    TYPE_SECOND(12),
    TYPE_THIRD(13),
    TYPE_FOURTH(14),
    TYPE_FIFTH(15);

    private final int swigValue;

    ChannelTypes(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
