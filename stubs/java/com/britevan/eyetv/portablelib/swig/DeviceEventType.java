package com.britevan.eyetv.portablelib.swig;

/**
 * Stand-in for the native engine's enum of device events: the first int of the device callbacks.
 * progress shares PROPERTY_CHANGED's value: a long-running property change (firmware update,
 * factory reset) reports its progress and its end under it.
 */
public enum DeviceEventType {
    INITIALIZE(1),
    TUNE(2),
    SET_STRING(3),
    SET_LONG_RESULT(4),
    CHANNEL_LIST(5),
    RELEASE_PLAYER(6),
    PROPERTY_CHANGED(7),
    PROPERTY_SET(8),
    progress(7);

    private final int swigValue;

    DeviceEventType(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static DeviceEventType fromValue(int value) {
        for (DeviceEventType type : values()) {
            if (type.swigValue == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("No enum " + DeviceEventType.class + " with value " + value);
    }
}
