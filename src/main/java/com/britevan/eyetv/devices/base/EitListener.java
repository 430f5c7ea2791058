package com.britevan.eyetv.devices.base;

/**
 * Told when the EPG (EIT) data of the tuned transponder changes.
 */
public interface EitListener {
    void onEitNextTimeChanged();

    void onDeviceUpdated(EyeTVDevice device);
}
