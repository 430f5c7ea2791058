/*
 * Loads the native libraries when the class loads. It then exposes the app context, resources, the
 * USB permission PendingIntent and an optional DyleManager through static getters. It also tracks
 * foreground state: a paused activity schedules minimizeTimer, and its tick calls
 * applicationMinimize, which unregisters receivers and stops discovery, sessions and the engine. A
 * resumed activity cancels the timer and calls applicationResume, which re-registers receivers,
 * re-adds devices and restarts discovery and the engine. The minimized flag makes each of these
 * two methods do its work only on a real state change.
 */
package com.britevan.eyetv;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.britevan.eyetv.shared.SharedState;
import com.britevan.eyetv.devices.MeronDevice;
import com.britevan.eyetv.devices.base.DeviceSubtype;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.util.NetworkUtils;

public class EyeTVApp 
	extends Application 
	implements Application.ActivityLifecycleCallbacks, PollCallback
{
	// Native libraries are loaded at class initialization (before static/member
	// initializers or constructors run)
	static
	{
		System.loadLibrary( "crypto_britevan" );
		System.loadLibrary( "ssl_britevan" );
		System.loadLibrary( "decryptor_britevan" );
		System.loadLibrary( "iconv_britevan" );
		System.loadLibrary( "aacarm_britevan" );
		System.loadLibrary( "aacarm_noneon_britevan" );
		System.loadLibrary( "portable_britevan" );
	}

	private static PendingIntent pendingIntent = null;
	private static EyeTVApp instance = null;
	private static Context appContext = null;
	private static Resources resources = null;
	private static DyleManager handler = null;
	public static SharedState channelsCallbackHolder = new SharedState();

	/**
	 * onPollTick recognises this timer's ticks by comparing against this exact instance.
	 */
	private Poller minimizeTimer = new Poller( this, 5000 );
	/**
	 * Starts as true, so the first resumed activity runs the full registration in
	 * applicationResume.
	 */
	private boolean minimized = true;
	private RefreshReceiver volumeReceiver = new RefreshReceiver();
 	private NetworkStateReceiver connectivityReceiver = new NetworkStateReceiver(this);
	private UsbBroadcastReceiver usbReceiver = new UsbBroadcastReceiver( this );
	
	public static Context getAppContext() {
		return appContext;
	}

	public static Resources getResources2() {
		return resources;
	}

	public static DyleManager getDyleManager() {
		return handler;
	}

	public static PendingIntent getPendingIntent() {
		return pendingIntent;
	}

	@Override
	public boolean onPollTick(Poller poller) 
	{
		boolean result = true;
		
		// Only this timer leads to minimizing. It returns false, while ticks from any other poller
		// return true.
		if ( minimizeTimer == poller ) 
		{
			applicationMinimize();
			result = false;
		}
		
	    return result;
	}
	
	protected void applicationMinimize() 
	{
		// The guard keeps unregisterReceiver from running on receivers that were never registered,
		// which Android rejects with an exception.
		if ( minimized == false ) 
		{
			ServerReporter.logDebug( "EyeTVApp", "\\ applicationMinimize" );
			Context c = getApplicationContext();

			// Unregister handlers
			c.unregisterReceiver( connectivityReceiver );
			c.unregisterReceiver( volumeReceiver );
			// Same condition as at registration, so the USB receiver is removed only if it was
			// added.
			if ( AppFlags.isUsbSupported() )
			{
				c.unregisterReceiver( usbReceiver );
			}

			if (DyleFeatures.drmEnabled)
				handler.stop();
			else
			{
				AppGlobals.updateNetwork(true, false, true);
				NetworkUtils.getCurrentSsid();
			}

			// Stop device discovery and sessions
			AppGlobals.stopDiscovery();
			AppGlobals.stopSessions();

            EyeTVDevice device = AppGlobals.getCurrentDevice();
            // The filter is true when there is no current device, or when the device is neither a
            // DeviceSubtype nor a MeronDevice. The filter is then passed to removeAllDevices.
            boolean filter = 
                device == null ||
                ((device instanceof DeviceSubtype) == false);
            filter = filter && ((device instanceof MeronDevice) == false);
			AppGlobals.removeAllDevices( filter );

			if( true == DyleFeatures.expwayEnabled )
			{
				com.britevan.eyetv.settings.selection.ChannelSelection.setSelectedItem(1);
				AppGlobals.setDataReady(true);
			}
			// Pause the engine
			AppConfig.getEngine().pause();
			
			ServerReporter.logDebug( "EyeTVApp", "/ applicationMinimize" );
		}
		// Set even when already minimized, so repeated ticks stay no-ops.
		minimized = true;
    }
	
	protected void applicationResume() 
	{
		if( true == minimized)
		{
			ServerReporter.logDebug( "EyeTVApp", "\\ applicationResume" );
			Context c = getApplicationContext();

			// Register handlers
			c.registerReceiver( volumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION") );
			// connectivityReceiver is registered under two separate filters. The single
			// unregisterReceiver call in applicationMinimize removes both.
			c.registerReceiver( connectivityReceiver, new IntentFilter( WifiManager.NETWORK_STATE_CHANGED_ACTION ) );
			c.registerReceiver( connectivityReceiver, new IntentFilter( ConnectivityManager.CONNECTIVITY_ACTION ) );
			if ( AppFlags.isUsbSupported() )
			{
				c.registerReceiver(usbReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED));
				c.registerReceiver(usbReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED));
				c.registerReceiver( usbReceiver, new IntentFilter("com.android.example.USB_PERMISSION")	);
			}

			// Re-add the current device and the debug devices
			EyeTVDevice lastDevice = AppGlobals.getCurrentDevice();
			AppGlobals.addDiscoveredDevice( lastDevice, false, false, true );
			AppGlobals.addDebugDevices();
			AppGlobals.scanUsbDevices();

			// Start device discovery
			AppGlobals.startDiscovery();

			// handler is non-null only under this same flag, as set in onCreate.
			if (DyleFeatures.drmEnabled)
			{
				AppGlobals.connectToWifi( CurrentState.currentSource );
				handler.registrationHelper.active = false;
				handler.restart();
			}
			else
				AppGlobals.stopNetworkMonitoring();

			// Resume the engine
			AppConfig.getEngine().resume();

			ServerReporter.logDebug( "EyeTVApp", "/ applicationResume" );
		}
		minimized = false;
    }

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) 
	{
		
	}

	@Override
	public void onActivityDestroyed(Activity activity) 
	{
		
	}

	@Override
	public void onActivityPaused(Activity activity) 
	{
		ServerReporter.logDebug( "EyeTVApp", "\\ onActivityPaused" );

		// Switching screens pauses one activity before resuming the next. Delaying the minimize
		// lets an in-app transition cancel it.
		minimizeTimer.schedule();

		ServerReporter.logDebug( "EyeTVApp", "/ onActivityPaused" );
	}

	@Override
	public void onActivityResumed(Activity activity) 
	{
		ServerReporter.logDebug( "EyeTVApp", "\\ onActivityResumed" );

		minimizeTimer.cancel();
		applicationResume();
		
		ServerReporter.logDebug( "EyeTVApp", "/ onActivityResumed" );
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) 
	{
		
	}

	@Override
	public void onActivityStarted(Activity activity) 
	{
		ServerReporter.logDebug( "EyeTVApp", "\\ onActivityStarted" );
		
		ServerReporter.logDebug( "EyeTVApp", "/ onActivityStarted" );
	}

	@Override
	public void onActivityStopped(Activity activity) 
	{
		ServerReporter.logDebug( "EyeTVApp", "\\ onActivityStopped" );
		
		ServerReporter.logDebug( "EyeTVApp", "/ onActivityStopped" );
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		
		instance = this;
		appContext = getApplicationContext();
		resources = getResources();

		Intent usbIntent = new Intent( "com.android.example.USB_PERMISSION" );
		// The broadcast action matches the USB permission filter that usbReceiver registers in
		// applicationResume.
		pendingIntent = PendingIntent.getBroadcast( getAppContext(), 0, usbIntent, 0 );

		AppGlobals.initialize();
		
		this.registerActivityLifecycleCallbacks(this);

		// When DRM is disabled, handler stays null and getDyleManager returns null.
		if (DyleFeatures.drmEnabled)
			handler = new DyleManager();

		ServerReporter.startMeronThreadIfDue();
		ServerReporter.startDeviceIdThreadIfDue();
	}
}
