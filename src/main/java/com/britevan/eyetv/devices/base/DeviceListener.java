/*
 * Callback interface with one method for each kind of device event. Every method receives first
 * the EyeTVDevice that raised the event, and most then take an event type and an index or
 * argument, with the payload last.
 */
package com.britevan.eyetv.devices.base;

import com.britevan.eyetv.portablelib.genericdevice.properties.DeviceInfo;

/**
 * Receives the events of one EyeTVDevice: initialization progress, command results, properties,
 * tuning and data arrival.
 */
public interface DeviceListener {
    void onDeviceAttached(EyeTVDevice device);

    /**
     * Reports a move from previousState to state, with progress counted out of maxProgress.
     */
    void onDeviceRangeEvent(EyeTVDevice device, int previousState, int state, int progress, int maxProgress);

    void onDeviceLongEvent(EyeTVDevice device, int eventType, long index);

    void onDeviceLongEventIgnored(EyeTVDevice device, int eventType, long index);

    void onDeviceProgress(EyeTVDevice device, int eventType, long argument, double progress);

    void onDeviceIntEvent(EyeTVDevice device, int eventType, long argument, int result);

    void onDeviceStatusEvent(EyeTVDevice device, int eventType, long index, DeviceInfo property);

    void onDeviceStringEvent(EyeTVDevice device, int eventType, long index, String json);

    void onDeviceFlagEvent(EyeTVDevice device, int eventType, long index, boolean locked);

    /**
     * Passes both the new and the original DeviceInfo for propertyId, so a listener can compare
     * them.
     */
    void onDeviceStatusChange(EyeTVDevice device, int propertyId, DeviceInfo property, DeviceInfo originalProperty);
}
