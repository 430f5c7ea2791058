/*
 * Describes a network remote-control endpoint, with a fixed default host and default port 9951. It
 * can test whether that host accepts a TCP connection, and on initialization it passes its address
 * to the native device.
 */
package com.britevan.eyetv.devices;

import com.britevan.eyetv.devices.base.EmulatedDevice;
import com.britevan.eyetv.util.NetworkUtils;

public class RemoteControlDevice extends EmulatedDevice
{
	public RemoteController controller = new RemoteController(this);
	
	public RemoteControlDevice( String deviceName, String ipAddress, int port )
	{
		super(2,deviceName, ipAddress,port,true);
	}
	
	
	/**
	 * The remote's fixed address: 192.168.16.30 unless the system property eyetv.remote.host names
	 * another (a run points it at this machine).
	 */
	public static String defaultHost()
	{
		return System.getProperty("eyetv.remote.host", "192.168.16.30");
	}

	/**
	 * Only port 9951 counts as the default.
	 */
	public static boolean isDefaultPort(int i)
	{
		return (i == 9951);
	}
	
	
	/**
	 * Opens and immediately closes a blocking TCP socket. Any exception, such as refusal or an
	 * unknown host, is logged and gives false.
	 */
	public static boolean isDefaultHostReachable()
	{
		return NetworkUtils.canConnect(defaultHost(), 9951);		
	}

	@Override
	protected void onInitialized()
	{
		super.onInitialized();
		
		if ((nativeDevice != null)) {
			nativeDevice.initialize(ipAddress, getDeviceName(), NetworkUtils.ipv4ToInt(inet4Address), port);
		}
	}

}
