package com.britevan.eyetv.settings.devices;

import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.devices.base.EyeTVDevice;

import java.util.Vector;

/**
 * The devices the user can choose from in Settings.
 */
public class DeviceSelection {
    /**
     * The names of the discovered devices, comma separated, the current one first.
     */
    public static String getDeviceNames() {
        StringBuilder names = new StringBuilder();
        EyeTVDevice current = AppGlobals.getCurrentDevice();
        if (current != null) {
            names.append(current.getDeviceName());
        }
        Vector devices = AppGlobals.getDevices();
        for (Object o : devices) {
            EyeTVDevice device = (EyeTVDevice) o;
            if (device != current) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(device.getDeviceName());
            }
        }
        return names.toString();
    }
}
