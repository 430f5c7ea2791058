package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's enum of video zoom modes. */
public enum ZoomMode {
    BlackBarsZoom(0),
    NoBarsZoom(1),
    Zoom1x(2),
    Zoom15x(3),
    Zoom2x(4);

    private final int swigValue;

    ZoomMode(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
