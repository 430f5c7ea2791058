/*
 * Runs a PollCallback repeatedly on the thread of the Handler's Looper, waiting delayMillis before
 * each tick. Polling continues for as long as the callback returns true. schedule starts it and
 * cancel stops it.
 */
package com.britevan.eyetv;

import android.os.Handler;

public class Poller {
	
	/**
	 * new Handler() binds to the calling thread's Looper, so a Poller must be constructed on a
	 * thread that has one.
	 */
	protected Handler handler = new Handler();
	protected int delayMillis = 1 * 1000;
	protected PollCallback callback = null;
	
	public Poller(PollCallback callback, int delayMillis) {
		super();
		this.delayMillis = delayMillis;
		this.callback = callback;
	}
	
	public void schedule(){
		// Cancelling first keeps at most one tick pending, so a repeated schedule restarts the
		// delay instead of adding a second tick.
		cancel();
		handler.postDelayed(new PollRunnable(this), delayMillis);		
	}

	public void cancel(){
		handler.removeCallbacksAndMessages(null);		
	}
}
