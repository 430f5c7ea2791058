/*
 * Sends the device identity on its own thread, storing the send time only after success.
 */
package com.britevan.eyetv;

import com.britevan.eyetv.settings.Prefs;

final class DeviceIdReportThread extends Thread
{
	@Override
	public void run()
	{
		boolean result = ServerReporter.sendDeviceIdentity();
		
		if (true == result)
		{
			long currentTimeInMillis = System.currentTimeMillis();
			Prefs.DeviceIdTimestamp.set(currentTimeInMillis);
		}
	}
}
