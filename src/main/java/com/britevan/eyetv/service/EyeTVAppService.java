/*
 * Android service that only logs its lifecycle calls and lets the base Service handle start
 * commands. It also takes EPG listener callbacks, which it ignores. Binding is refused.
 */
package com.britevan.eyetv.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.portablelib.Channel;

public class EyeTVAppService extends Service implements EpgListener
{
	public EyeTVAppService()
	{
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		ServerReporter.logDebug("etva svc", "onBind - " + (intent != null ? intent.toString() : "(no intent)"));

		// Returning null means no client can bind to this service.
		return null;
	}

	@Override
	public void onCreate()
	{
		ServerReporter.logDebug("etva svc", "onCreate");

		super.onCreate();
	};

	@Override
	public void onDestroy()
	{
		ServerReporter.logDebug("etva svc", "onDestroy");

		super.onDestroy();
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		ServerReporter.logDebug("etva svc", "onStartCommand - " + (intent != null ? intent.toString() : "(no intent)"));

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Empty, so EPG counts and current/next notices sent here have no effect.
	 */
	@Override
	public void onItemsAvailable(int currentOverallCount, int collectedItemsCount, Channel channel)
	{
	}

	@Override
	public void onCurrentNextAvailable(Channel channel)
	{
	}
}
