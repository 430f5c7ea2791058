/*
 * Called on each Poller tick; returning true asks for the next tick to be scheduled.
 */
package com.britevan.eyetv;

public interface PollCallback {
	public boolean onPollTick(Poller poller);
}
