/*
 * Describes a network tuner box reached over Wi-Fi. It is discovered only when the current SSID
 * starts with the current source string, and it is added at a fixed host and port 5002. On
 * initialization it passes the box address and the access point BSSID (packed into a long) to the
 * native device, then starts a heartbeat poller. That poller logs an error whenever the native
 * heartbeatFailure property reads 1, and onStop cancels it.
 */
package com.britevan.eyetv.devices;

import android.util.Log;

import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.CurrentState;
import com.britevan.eyetv.PollCallback;
import com.britevan.eyetv.Poller;
import com.britevan.eyetv.settings.Prefs;
import com.britevan.eyetv.devices.base.EmulatedDevice;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.util.NetworkUtils;

public class MeronDevice extends EmulatedDevice implements PollCallback
{
	protected long bssidLong;
	/**
	 * Created with a period argument of 20 * 1000, but it only starts ticking once onInitialized
	 * schedules it.
	 */
	private Poller heartbeatTimer = new Poller(this, 20 * 1000);

	public MeronDevice(String name, String ipAddress, int port, String bssid)
	{
		super(6, name, ipAddress, port, false);
		Prefs.setBssid(bssid);
		// macToLong packs six hex pairs big-endian, so "00:11:22:33:44:55" becomes 0x001122334455.
		// Text that does not match the colon pattern gives 0.
		bssidLong = NetworkUtils.macToLong(bssid);
	}



	/**
	 * The box's fixed address: 192.168.1.1 unless the system property eyetv.meron.host names
	 * another (a run points it at this machine).
	 */
	public static String defaultHost()
	{
		return System.getProperty("eyetv.meron.host", "192.168.1.1");
	}


	public static void connectIfAvailable()
	{
		if( AppFlags.meronEnabled )
		{
			String availableSSID = NetworkUtils.getCurrentSsid();

			// startsWithAddress requires both strings to be non-empty and also accepts an SSID
			// that begins with a double quote followed by the source.
			if( true == NetworkUtils.startsWithAddress( CurrentState.currentSource, availableSSID ) )
			{
				AppGlobals.addDiscoveredDevice(new MeronDevice(CurrentState.currentDevice, defaultHost(), 5002, NetworkUtils.getCurrentBssid()), true, true, false );
			}
		}
	}


	@Override
	protected void onInitialized()
	{
		super.onInitialized();

		String pkgName = com.britevan.eyetv.util.ActivityUtils.getPackageName();
		// resetable is true only for the three listed package names and is passed through to the
		// native initialize.
		boolean resetable = pkgName.equals("com.britevan.eyetv.w");
		resetable |= pkgName.equals("com.britevan.eyetv.keyio");
		resetable |= pkgName.equals("com.britevan.eyetv.sianotv.imobile.dtvlink");

		if ((nativeDevice != null)) 
		{
			nativeDevice.initialize(ipAddress, getDeviceName(), NetworkUtils.ipv4ToInt(inet4Address), port, bssidLong, resetable);
		}

		heartbeatTimer.schedule();
	}


	@Override
	public boolean onPollTick(Poller poller)
	{
		// A value of 1 is only logged here; the poller itself is left as it is.
		if (1 == getIntProperty( DeviceProperties.heartbeatFailure ) )
		{
			Log.e("EyeTVDeviceMeron", "Device doesn't respond anymore, reset required");
		}
		return true;
	}



	@Override
	protected void onStop()
	{
		super.onStop();
		heartbeatTimer.cancel();
	}

}
