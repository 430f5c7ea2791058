package com.britevan.eyetv.devices.base;

import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.StringRes;

/**
 * The text shown for a device progress state (EyeTVDevice.getProgressState): 0 no device,
 * 1 initializing, 2 loading channel lists, 3 ready.
 */
public class DeviceStatusText {
    public static String getStatusText(int state) {
        int res;
        switch (state) {
            case 1:
                res = StringRes.device_status_initializing;
                break;
            case 2:
                res = StringRes.device_status_loading_channels;
                break;
            case 3:
                res = StringRes.device_status_ready;
                break;
            default:
                res = StringRes.device_status_disconnected;
                break;
        }
        return EyeTVApp.getAppContext().getString(res);
    }
}
