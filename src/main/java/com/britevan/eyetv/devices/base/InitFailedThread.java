package com.britevan.eyetv.devices.base;

import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.portablelib.genericdevice.PLGenericDeviceCallbackInterface;

/**
 * Closes a device whose native initialize failed. It runs on its own thread, because the failure
 * is reported from inside a native callback, where the device cannot be closed.
 */
public class InitFailedThread extends Thread {
    private final EyeTVDevice device;
    private final PLGenericDeviceCallbackInterface callback;

    public InitFailedThread(EyeTVDevice device, PLGenericDeviceCallbackInterface callback) {
        this.device = device;
        this.callback = callback;
    }

    @Override
    public void run() {
        ServerReporter.logWarning("InitFailedThread", "initialize failed, closing " + device);
        device.closeDevice();
    }
}
