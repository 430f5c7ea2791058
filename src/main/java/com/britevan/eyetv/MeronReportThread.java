/*
 * Sends a report for each entry in the stored device list on a background thread. It stores the
 * check time only when every report succeeds, so an empty list or any failure leaves the old time
 * in place.
 */
package com.britevan.eyetv;

import com.britevan.eyetv.settings.Prefs;

final class MeronReportThread extends Thread
{
	@Override
	public void run()
	{
		if (0 < Prefs.DeviceList.getCount())
		{
			boolean sendMeronSuccess = true;
			
			for (int i = 0; i < Prefs.DeviceList.getCount(); i++)
			{
				boolean result = ServerReporter.sendMeron(Prefs.DeviceList.getItem(i));
				// A failure clears the flag for good, but the loop still sends the remaining
				// entries.
				sendMeronSuccess = (sendMeronSuccess && result);
			}
			
			if (true == sendMeronSuccess)
			{
				long currentTimeInMillis = System.currentTimeMillis();
				Prefs.CheckTimestamp.set(currentTimeInMillis);
			}
		}
	}
}
