package com.britevan.eyetv.devices;

import com.britevan.eyetv.devices.base.EmulatedDevice;
import com.britevan.eyetv.util.NetworkUtils;

/**
 * Device type 3: a network tuner box found by Bonjour, reached at its IPv4 address and port.
 */
public class IpDevice extends EmulatedDevice
{
	public IpDevice(String deviceName, String ipAddress, int port)
	{
		super(3, deviceName, ipAddress, port, false);
	}

	@Override
	protected void onInitialized()
	{
		super.onInitialized();

		if (nativeDevice != null) {
			nativeDevice.initialize(ipAddress, getDeviceName(), NetworkUtils.ipv4ToInt(inet4Address), port);
		}
	}
}
