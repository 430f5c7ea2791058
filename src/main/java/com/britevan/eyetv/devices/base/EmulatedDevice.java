package com.britevan.eyetv.devices.base;

import com.britevan.eyetv.portablelib.swig.DeviceResponse;
import com.britevan.eyetv.util.NetworkUtils;
import com.britevan.eyetv.util.StringUtils;

import java.net.Inet4Address;
import java.util.Vector;

/**
 * A device reached over the network at an IPv4 address and port. The registry holds every
 * emulated device currently discovered.
 */
public abstract class EmulatedDevice extends EyeTVDevice {
    private static final Vector<EmulatedDevice> registered = new Vector<EmulatedDevice>();

    protected String ipAddress = "";
    protected int port = 0;
    protected Inet4Address inet4Address = null;
    protected boolean remoteControl = false;

    protected EmulatedDevice(int type, String name, String ipAddress, int port, boolean remoteControl) {
        super(type, 0, name);
        this.ipAddress = StringUtils.sanitize(ipAddress);
        this.port = port;
        this.inet4Address = NetworkUtils.toInet4Address(this.ipAddress);
        this.remoteControl = remoteControl;
    }

    public static void register(EyeTVDevice device) {
        if (device instanceof EmulatedDevice && !registered.contains(device)) {
            registered.add((EmulatedDevice) device);
        }
    }

    public static void unregister(EyeTVDevice device) {
        registered.remove(device);
    }

    /**
     * Returns "" for a device that is not emulated.
     */
    public static String getIpAddress(EyeTVDevice device) {
        return (device instanceof EmulatedDevice) ? ((EmulatedDevice) device).ipAddress : "";
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getPort() {
        return port;
    }

    /**
     * True when the device answers the property with a valid, non-empty value and the given state
     * is the device's ok state.
     */
    protected boolean hasPropertyValue(int property, int state) {
        DeviceResponse response = getDeviceProperty(property);
        return (response != null) && response.isValid() && (response.getString().length() > 0)
                && (state == com.britevan.eyetv.portablelib.swig.DeviceProperties.ok);
    }
}
