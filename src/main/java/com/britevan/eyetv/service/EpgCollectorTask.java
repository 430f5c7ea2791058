package com.britevan.eyetv.service;

import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.util.EpgUtils;
import com.britevan.eyetv.util.ThreadUtil;

/**
 * Runs on its own thread and talks to EpgCollector only through the shared request flags and
 * fields.
 */
class EpgCollectorTask implements Runnable
{
	final EpgCollector epgCollector;

	EpgCollectorTask(EpgCollector epgCollector)
	{
		this.epgCollector = epgCollector;
	}

	@Override
	public void run()
	{
		// 3 is below Thread.NORM_PRIORITY (5), so collection yields to the UI.
		Thread.currentThread().setPriority(3);			// run below normal priority
		ServerReporter.logInfo("EPG EpgCollector", "Thread started");

		epgCollector.threadTermination.done = false;

		// try initializing player
		if ( ! epgCollector.playerInitialized && ! epgCollector.threadTermination.requested)
			epgCollector.initPlayer();									// sets playerInitialized on success

		// start channel processing only if player is running
		if (epgCollector.playerInitialized == false)
		{
			// Without a player the thread ends at once and marks itself done, so stopEpgCollection
			// does not wait.
			epgCollector.threadTermination.done = true;
			return;
		}

		// The pass repeats while a list update was requested during it.
		do                                                                // epg update loop
		{
			assert( epgCollector.collection != null );

			// Snapshot for this pass; a replaced list is picked up on the next pass.
			CollectionRequest request = epgCollector.collection;

			// acknowledge a pending channel list update
			epgCollector.channelListUpdate.done = true;
			// Clearing the request here means only a request made during this pass repeats the
			// loop.
			epgCollector.channelListUpdate.requested = false;

			if (true == epgCollector.threadTermination.requested)
				break;

			// iterate through channel list
			for (Channel channel : request.channels.getChannels())
			{
				if (epgCollector.threadTermination.requested || epgCollector.channelListUpdate.requested)
					break;

				ServerReporter.logInfo("EPG EpgCollector", "===================================");

				String logPrefix = String.format("EPG collection for %s", channel.toString());
				ServerReporter.logInfo("EPG EpgCollector", String.format("%s", logPrefix));

				// Stops this pass once the device has gone.
				if (AppGlobals.getCurrentDevice() == null)
					break;

				boolean readyToPoll = false;
				boolean foundCurrentNextData = false;
				long updateThreadStartTime = 0;
				long epgLastChangedTime = 0;
				int lastEpgItemCount = 0;
				int epgItemCount = 0;

				// short-term collection does not need to tune a channel that is already ready
				if (request.longTerm == false)
				{
					// Short-term collection polls an already prepared channel without tuning;
					// otherwise the channel is tuned.
					if (epgCollector.ensureChannelReady(channel))
					{
						readyToPoll = true;
					}
				}

				// everything fine, tune channel
				if (readyToPoll || epgCollector.tuneChannel(channel))
				{
					updateThreadStartTime = System.currentTimeMillis();
					epgLastChangedTime = updateThreadStartTime;

					// check epg for changes as long the thread is not signaled
					while (false == epgCollector.threadTermination.requested && false == epgCollector.channelListUpdate.requested)
					{
						// check some termination criteria
						long date = System.currentTimeMillis();

						// Each channel is polled for at most maxCollectionTime, 60 s.
						if ((date - updateThreadStartTime) > epgCollector.maxCollectionTime)
						{
							ServerReporter.logInfo("EPG EpgCollector", "Poll EPG: maximum collection time elapsed -> stop (this channel)");
							break;
						}

						// Long-term looks one week ahead, 7 * 24 * 60 * 60 = 604800 seconds.
						// Short-term passes -1 as end.
						long nowSeconds = EpgUtils.nowSeconds();
						long endSeconds = -1;
						if (request.longTerm)
							endSeconds = nowSeconds + 7 * 24 * 60 * 60;

						epgItemCount = AppGlobals.countPrograms(channel, request.longTerm, nowSeconds, endSeconds);
						// Only growth counts; a falling count neither notifies nor resets the idle
						// timer.
						boolean epgItemCountChanged = epgItemCount > lastEpgItemCount;

						if (epgItemCountChanged)
						{
							ServerReporter.logDebug("EPG EpgCollector", String.format("%s: %d items available", logPrefix, epgItemCount));

							// inform about new epg data (poll epg data)
							if (request.listener != null)
							{
								// Passes the total and the new items, e.g. 12 after 5 gives 7.
								request.listener.onItemsAvailable(epgItemCount, epgItemCount - lastEpgItemCount, channel);
							}

							lastEpgItemCount = epgItemCount;

							epgLastChangedTime = date;
						}
						else
						{							
							// Stops after 6 s without new items.
							if ((date - epgLastChangedTime) > 6000L)
							{
								ServerReporter.logInfo("EPG EpgCollector", "Poll EPG: no more new data -> stop (this channel)");
								break;
							}
						}										

						// have at least two epg items, then we'll handle current/next info
						if (epgItemCount >= 2)
						{
							// Current/next is reported once per channel, and only when the channel
							// is ready; short-term stops there.
							if (epgCollector.ensureChannelReady(channel) && ! foundCurrentNextData)
							{
								foundCurrentNextData = true;
								ServerReporter.logInfo("EPG EpgCollector", String.format("%s: current/next available", logPrefix));

								// inform about current/next data (show details, list)
								if (request.listener != null)
								{
									request.listener.onCurrentNextAvailable(channel);
								}

								if (request.longTerm == false)
								{
									ServerReporter.logInfo("EPG EpgCollector", "Poll EPG: current/next available -> stop (this channel)");
									break;
								}
							}
						}                                            

						// sleeping a while until next poll
						do
						{
							if (epgCollector.threadTermination.requested || epgCollector.channelListUpdate.requested)
								break;

							// While paused, waits in 20 ms steps but still reacts to stop and
							// update requests.
							if (epgCollector.paused)
							{
								ThreadUtil.sleep(20);
							}

						} while (epgCollector.paused);

						if (epgCollector.threadTermination.requested || epgCollector.channelListUpdate.requested)
							break;

						// About 800 ms between polls, in 20 ms steps, so requests are noticed
						// within about 20 ms.
						for (long t = System.currentTimeMillis() + 800; System.currentTimeMillis() <= t; )
						{
							if (epgCollector.threadTermination.requested || epgCollector.channelListUpdate.requested)
								break;

							ThreadUtil.sleep(20);
						}

						if (epgCollector.threadTermination.requested || epgCollector.channelListUpdate.requested)
							break;

					}
				} // if (readyToPoll || tuneChannel(channel))
			} // for (Channel channel : request.channels.getChannels())
		} while (epgCollector.channelListUpdate.requested);               // if the list is reupdated during thread execution go through the loop
		
		// signalize thread termination
		epgCollector.threadTermination.done = true;
	}
}
