/*
 * Holds the tuner status parsed once from the property's XML, next to the raw XML and value kept
 * by DeviceInfo.
 */
package com.britevan.eyetv.portablelib.genericdevice.info;

import com.britevan.eyetv.portablelib.genericdevice.properties.DeviceInfo;
import com.britevan.eyetv.portablelib.genericdevice.properties.TunerStatus;
import com.britevan.eyetv.portablelib.genericdevice.properties.TunerStatusProperty;

/**
 * The TUNER_STATUS property.
 */
public class TunerDeviceInfo extends DeviceInfo {
    private final TunerStatus status;

    /**
     * The XML is parsed here a second time, independently of DeviceInfo.fromXml's parse, and the
     * status stays fixed afterwards.
     */
    public TunerDeviceInfo(int propertyId, String xml) {
        super(propertyId, xml);
        TunerStatusProperty property = new TunerStatusProperty();
        property.setXml(xml);
        status = property.getStatus();
    }

    /**
     * Null when the property carried no status.
     */
    public TunerStatus getTunerStatus() {
        return status;
    }
}
