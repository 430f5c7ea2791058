package com.britevan.eyetv.devices;

/**
 * The remote control side of a RemoteControlDevice.
 */
public class RemoteController {
    final RemoteControlDevice device;

    public RemoteController(RemoteControlDevice device) {
        this.device = device;
    }
}
