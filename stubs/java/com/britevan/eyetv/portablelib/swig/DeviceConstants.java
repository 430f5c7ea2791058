package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's constants that name the satellite tuner in tuner-config JSON. */
public class DeviceConstants {
    public static final int satelliteTunerId = DeviceProperties.TUNER_CONFIG;
    public static final String satelliteTunerType = "DVB-S";
}
