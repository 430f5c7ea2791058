/*
 * Runnable posted by postBoolEvent. Under the dispatcher lock it passes the value to
 * onDeviceAdded, or drops it when no listener is set.
 */
package com.britevan.eyetv.ui;

class StateNotifier implements Runnable
{
	final UiCallbackDispatcher dispatcher;
	final boolean value;

	StateNotifier(UiCallbackDispatcher dispatcher_, boolean value_)
	{
		this.dispatcher = dispatcher_;
		this.value = value_;
	}

	@Override
	public void run()
	{
		synchronized (dispatcher.lock)
		{
			if (null != dispatcher.listener)
			{
				dispatcher.listener.onDeviceAdded(value);
			}
		}
	}
}
