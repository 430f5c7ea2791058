/*
 * Queues listener callbacks onto the thread whose Looper the Handler captured at construction,
 * wrapping each event in a notifier runnable. Every notifier and setListener share lock, so a
 * queued event goes to whichever listener is set when it runs, or is dropped if none is set.
 */
package com.britevan.eyetv.ui;

import android.os.Handler;

public class UiCallbackDispatcher
{
	private Handler handler = new Handler();
	UiEventListener listener = null;
	Object lock = new Object();

	public final void postIntEvent(int event_)
	{
		handler.post(new IndexNotifier(this, event_));
	}

	public void setListener(final UiEventListener listener_)
	{
		synchronized (lock)
		{
			this.listener = listener_;
		}
	}

	public final void postStringEvent(String event_)
	{
		handler.post(new TextNotifier(this, event_));
	}

	/**
	 * Delivered as onDeviceAdded, while postFlagEvent is delivered as onDeviceRemoved.
	 */
	public final void postBoolEvent(boolean event_)
	{
		handler.post(new StateNotifier(this, event_));
	}

	public final void postBoolPairEvent(boolean event1_, boolean event2_)
	{
		handler.post(new FlagPairNotifier(this, event1_, event2_));
	}

	public final void postFlagEvent(boolean event_)
	{
		handler.post(new FlagNotifier(this, event_));
	}
}
