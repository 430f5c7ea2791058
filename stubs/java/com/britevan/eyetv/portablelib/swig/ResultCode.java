package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's enum of command results (also named DeviceResult); a negative value is a failure. */
public enum ResultCode {
    OK(0),
    SUCCESS(1),
    PENDING(2),
    FAILED(-1),
    NOT_CONNECTED(-2),
    INVALID_ARGUMENT(-3),
    BUSY(-4);

    private final int swigValue;

    ResultCode(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
