package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's enum of tuner types; the values are capability bits. */
public enum TunerType {
    DEFAULT(0),
    DVB_T(0x1),
    DVB_T2(0x2),
    DVB_S(0x4);

    private final int swigValue;

    TunerType(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
