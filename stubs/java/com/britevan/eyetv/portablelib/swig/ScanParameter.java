package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's enum of scan parameter keys (key/value pairs in a ParameterList). */
public enum ScanParameter {
    SCAN_MODE(1000);

    private final int swigValue;

    ScanParameter(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
