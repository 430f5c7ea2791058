package com.britevan.eyetv.devices;

import com.britevan.eyetv.devices.base.EyeTVDevice;

/**
 * Device type 9: a tuner the engine simulates, for builds with AppFlags.simulatedDevice. It goes
 * through the same initialize, scan, tune and property calls as a real tuner.
 */
public class SimulatedDevice extends EyeTVDevice
{
	public SimulatedDevice()
	{
		super(9, 0, "Simulated Tuner");
	}

	@Override
	protected void onInitialized()
	{
		super.onInitialized();

		if (nativeDevice != null) {
			nativeDevice.initialize("", getDeviceName(), 0, 0);
		}
	}
}
