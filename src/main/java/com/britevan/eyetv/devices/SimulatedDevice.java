package com.britevan.eyetv.devices;

import com.britevan.eyetv.devices.base.EyeTVDevice;

/**
 * Device type 9: a tuner the engine simulates, for builds with AppFlags.simulatedDevice. It is
 * opened and configured like any tuner without a device-specific initialize, so the engine treats
 * it as a generic tuner of this machine.
 */
public class SimulatedDevice extends EyeTVDevice
{
	public SimulatedDevice()
	{
		super(9, 0, "Simulated Tuner");
	}
}
