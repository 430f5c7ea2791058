package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's enum of device requests (also named ScanMode and ScanType). */
public enum RequestType {
    AUTOSCAN(0),
    CABLE(1),
    SATELLITE(2);

    private final int swigValue;

    RequestType(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
