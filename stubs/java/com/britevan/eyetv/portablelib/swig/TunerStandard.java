package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's enum of tuner standards; the values are capability bits (DVB_S is TunerType.DVB_S's bit). */
public enum TunerStandard {
    NONE(0),
    STANDARD_T(0x10),
    STANDARD_S(0x20),
    STANDARD_M(0x40),
    STANDARD_I(0x80),
    STANDARD_SMALL_M(0x100),
    STANDARD_EXTRA(0x200),
    DVB_C(0x8),
    DVB_S(0x4);

    private final int swigValue;

    TunerStandard(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
