/*
 * Posted by Poller.schedule. It calls the poller's callback once and reschedules only when the
 * callback returns true. A null callback ends polling after this tick.
 */
package com.britevan.eyetv;

class PollRunnable implements Runnable {
	final Poller				poller;

	PollRunnable(Poller poller) {
		super();
		this.poller = poller;
	}
	
	@Override
	public void run() {		
		boolean needsReschedule = false;
		if (poller.callback != null){ 
			needsReschedule = poller.callback.onPollTick(poller);
		}else{
			needsReschedule = false;
		}
		if (needsReschedule == true) {
			poller.schedule();
		}
	} 
}
