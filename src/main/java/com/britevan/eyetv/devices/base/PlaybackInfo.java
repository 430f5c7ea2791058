package com.britevan.eyetv.devices.base;

/**
 * The player's buffer range and position, in 90 kHz units, filled by EyeTVDevice.fillDeviceInfo.
 */
public class PlaybackInfo {
    public long start = 0;
    public long end = 0;
    public long position = 0;
}
