package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's enum of tuner products; the values are capability bits. */
public enum ProductType {
    NATSKIN(0x1000),
    NATSTREAM_3TC(0x2000),
    NETSTREAM_4SAT(0x4000);

    private final int swigValue;

    ProductType(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
