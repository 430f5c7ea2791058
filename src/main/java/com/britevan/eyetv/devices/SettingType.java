package com.britevan.eyetv.devices;

/**
 * The groups of settings a network tuner sends and receives.
 */
public enum SettingType {
    NetworkSettings,
    LnbSettings,
    TranscoderSettings
}
