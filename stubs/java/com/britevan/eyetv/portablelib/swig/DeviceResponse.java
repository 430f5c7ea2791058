package com.britevan.eyetv.portablelib.swig;

/**
 * Stand-in for the native device's answer to a property read: valid or not, and the value as int,
 * string, XML and JSON.
 */
public class DeviceResponse {
    private final boolean valid;
    private final int intValue;
    private final String stringValue;
    private final String xml;
    private final String value;

    DeviceResponse(boolean valid, int intValue, String stringValue, String xml, String value) {
        this.valid = valid;
        this.intValue = intValue;
        this.stringValue = stringValue;
        this.xml = xml;
        this.value = value;
    }

    public boolean isValid() {
        return valid;
    }

    public int getInt() {
        return intValue;
    }

    public String getString() {
        return stringValue;
    }

    public String getXml() {
        return xml;
    }

    /** The property as JSON, with its id under "ID". */
    public String getValue() {
        return value;
    }
}
