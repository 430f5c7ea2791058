package com.britevan.eyetv.devices;

import com.britevan.eyetv.devices.base.EyeTVDevice;

/**
 * Device type 8: no tuner, only a player, used to play recordings. Its native device is made
 * (never opened) when a recording is opened, and dropped when it is closed.
 */
public class NullDevice extends EyeTVDevice
{
	public NullDevice()
	{
		super(8, 0, "Recordings");
	}

	@Override
	public boolean openRecording()
	{
		initDevice();
		return super.openRecording();
	}

	@Override
	public void closeRecording()
	{
		super.closeRecording();
		closeDevice();
	}
}
