/*
 * Runnable posted by UiCallbackDispatcher.postFlagEvent. On the handler's thread, and under the
 * dispatcher lock, it passes the flag to onDeviceRemoved if a listener is set.
 */
package com.britevan.eyetv.ui;

class FlagNotifier implements Runnable
{
	final UiCallbackDispatcher dispatcher;
	final boolean value;

	FlagNotifier(UiCallbackDispatcher dispatcher_, boolean value_)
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
				dispatcher.listener.onDeviceRemoved(value);
			}
		}
	}
}
