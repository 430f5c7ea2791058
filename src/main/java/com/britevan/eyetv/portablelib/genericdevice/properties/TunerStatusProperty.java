/*
 * Wraps TunerStatus parsing: setXml turns XML into a status, and getStatus hands back the last
 * result.
 */
package com.britevan.eyetv.portablelib.genericdevice.properties;

import com.britevan.eyetv.portablelib.swig.DeviceProperties;

/**
 * Reads the TUNER_STATUS property from the XML a device returns for it.
 */
public class TunerStatusProperty {
    private TunerStatus status = null;

    public TunerStatusProperty() {
    }

    public void setXml(String xml) {
        // Replaces any earlier status. Blank or unparseable XML leaves null.
        status = TunerStatus.fromXml(parseRoot(xml));
    }

    private static org.w3c.dom.Element parseRoot(String xml) {
        return DeviceInfo.parse(xml);
    }

    public TunerStatus getStatus() {
        return status;
    }

    public int getPropertyId() {
        return DeviceProperties.TUNER_STATUS;
    }
}
