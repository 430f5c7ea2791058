package com.britevan.eyetv.service;

import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.portablelib.swig.PlayerConstants;
import com.britevan.eyetv.util.ChannelHelper;

public class EpgCollector
{
	volatile CollectionRequest collection;

	volatile boolean playerInitialized = false;
	volatile boolean paused = false;
	/**
	 * Both requests start with done set, meaning no collection thread is running yet.
	 */
	TimedRequest threadTermination  = new TimedRequest(this, "Thread termination");
	TimedRequest channelListUpdate  = new TimedRequest(this, "Channellist update");

	/**
	 * Per-channel polling limit: 1 * 60 * 1000 = 60000 ms, one minute.
	 */
	int maxCollectionTime = 1 * 60 * 1000;

	/**
	 * How long a tune may take, the worker's longest step; stopEpgCollection waits longer than this.
	 */
	static final long tuneTimeoutMs = 3000L;

	/**
	 * Initialize the player in the calling thread.
	 */
	final void initPlayer()
	{
		EyeTVDevice device = AppGlobals.getCurrentDevice();

		if (device != null)
		{
			ServerReporter.logDebug("EPG EpgCollector", "initPlayer() - playerInit()");
			device.initPlayer(PlayerConstants.EPG_COLLECTION, false, null);
			playerInitialized = true;
		}
	}

	final boolean tuneChannel(Channel channel)
	{
		EyeTVDevice device = AppGlobals.getCurrentDevice();

		if (device != null)
		{
			// Waits up to tuneTimeoutMs for tuning; false when there is no current device.
			return device.tuneChannelSync(channel, tuneTimeoutMs);
		}

		return false;
	}

	private void releasePlayer()
	{
		// Does nothing unless initPlayer succeeded. The flag is cleared even when the device has
		// gone.
		if (playerInitialized)
		{
			EyeTVDevice device = AppGlobals.getCurrentDevice();

			if (device != null)
			{
				ServerReporter.logDebug("EPG EpgCollector", "\\ EpgCollector.playerRelease()");
				device.releasePlayer();
				ServerReporter.logDebug("EPG EpgCollector", "/ EpgCollector.playerRelease()");
			}

			playerInitialized = false;
		}
	}

	private void startThread()
	{
		Thread thread = new Thread(new EpgCollectorTask(this));
		thread.start();
	}

	/**
	 * Prepares the channel only when it is not ready yet, then reports its readiness.
	 */
	boolean ensureChannelReady(Channel channel)
	{
		if ( ! channel.isReady())
			ChannelHelper.prepareChannel(channel);

		return channel.isReady();
	}

	
	public void stopEpgCollection()
	{
		if (threadTermination.done)
		{
			ServerReporter.logDebug("EPG EpgCollector", "EpgCollector.stopEpgCollection() - thread is already stopped");
			releasePlayer();
		}
		else
		{
			// wait for the thread to terminate, longer than its longest step (a tune of up to
			// tuneTimeoutMs), so the player is not released under it and a restart never runs two
			// threads
			ServerReporter.logInfo("EPG EpgCollector", "\\ EpgCollector.stopEpgCollection() - wait for thread termination");
			// Checked in 100 ms sleep steps. After a timeout done reads true whether or not the
			// thread ended.
			threadTermination.requestAndWait(tuneTimeoutMs + 10 * 10);
			ServerReporter.logInfo("EPG EpgCollector", "/ EpgCollector.stopEpgCollection() - thread is terminated");

			// The player is released after the wait, whatever its result.
			releasePlayer();
		}
	}
	
	
	public void startEpgCollection(Channel channel, EpgListener listener, boolean longTermEpg)
	{
		ChannelList chList = new ChannelList();
		chList.add(channel);
		startEpgCollection(chList, listener, longTermEpg);
	}
	
	
	public void startEpgCollection(ChannelList channels, EpgListener listener, boolean longTermEpg)
	{
		// The running thread reads this field at the top of each pass, so it must be replaced
		// before signalling an update.
		collection = new CollectionRequest(this);
		collection.channels     = channels;
		collection.listener     = listener;
		collection.longTerm     = longTermEpg;
		paused = false;
	
		boolean start = true;

		if ( ! threadTermination.done)
		{
			ServerReporter.logInfo("EPG EpgCollector", "EpgCollector.startEpgCollection() - update parameters");

			// ask the running thread to pick up the new channel list
			boolean success = channelListUpdate.requestAndWait( 2000 );
			// If the update is not acknowledged in time, the old thread is stopped and a new one
			// started below.
			ServerReporter.logInfo("EPG EpgCollector", "EpgCollector.startEpgCollection() - mListUpdateRequest returned success=" + (success ? "1" : "0") );

			if (success == true)
			{
				start = false;
			}
			else
			{
				stopEpgCollection();
			}
		}

		if (start)
		{
			ServerReporter.logInfo("EPG EpgCollector", "EpgCollector.startEpgCollection() - start thread");
			// Both flags are cleared before the new thread starts, so it does not see a stale
			// termination request.
			threadTermination.requested = false;
			threadTermination.done = false;
			startThread();
		}
	}

	public void setPaused(boolean paused)
	{
		this.paused = paused;
	}
}
