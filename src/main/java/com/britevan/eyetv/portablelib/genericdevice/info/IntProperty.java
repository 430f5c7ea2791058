package com.britevan.eyetv.portablelib.genericdevice.info;

import com.britevan.eyetv.portablelib.genericdevice.properties.DeviceInfo;

/**
 * A numeric device property (signal quality, battery level, charging state ...).
 */
public class IntProperty extends DeviceInfo {
    public IntProperty(int propertyId, String xml) {
        super(propertyId, xml);
    }

    /**
     * 0 when the value is missing or not a number.
     */
    public int getValue() {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
