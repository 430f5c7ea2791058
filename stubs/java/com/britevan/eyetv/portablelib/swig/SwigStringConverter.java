package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's enum-to-text helper. */
public class SwigStringConverter {
    public static String getName(DeviceEventType type) {
        return type.name();
    }
}
