/*
 * Two-flag handshake between a waiting thread and a worker thread. requestAndWait clears done and
 * sets requested, then polls done every 100 ms until the worker sets it or the timeout passes.
 */
package com.britevan.eyetv.service;

import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.util.ThreadUtil;

class TimedRequest
{
	public volatile boolean requested;
	public volatile boolean done;
	final EpgCollector epgCollector;
	private String name;

	TimedRequest(EpgCollector epgCollector, String name)
	{
		this.epgCollector = epgCollector;
		this.requested = false;
		// Starts done, so a new request reads as idle.
		this.done = true;
		this.name = name;
	}

	public boolean requestAndWait(long timeoutMs)
	{
		done = false;
		requested = true;
		return waitFor(timeoutMs);
	}


	public boolean waitFor(long timeoutMs)
	{
		boolean success = true;

		long beginMs = System.currentTimeMillis();

		while (done == false)
		{
			ThreadUtil.sleep(100);

			if ((System.currentTimeMillis() - beginMs) > timeoutMs)
			{
				ServerReporter.logWarning("EPG EpgCollector", String.format("%s: - request timed out", name));
				success = false;
				// Forced true on timeout, so later done checks treat the request as finished even
				// if the worker never acknowledged it.
				done = true;
				break;
			}
		}

		return success;
	}
}
