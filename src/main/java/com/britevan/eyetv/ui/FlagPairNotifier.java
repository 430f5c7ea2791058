/*
 * Runnable posted by postBoolPairEvent. Under the dispatcher lock it forwards both flags, in
 * order, to onFlagPairChanged, or drops them when no listener is set at run time.
 */
package com.britevan.eyetv.ui;

class FlagPairNotifier implements Runnable
{
	final UiCallbackDispatcher dispatcher;
	final boolean first;
	final boolean second;

	FlagPairNotifier(UiCallbackDispatcher dispatcher_, boolean first_, boolean second_)
	{
		this.dispatcher = dispatcher_;
		this.first = first_;
		this.second = second_;
	}

	@Override
	public void run()
	{
		synchronized (dispatcher.lock)
		{
			if (null != dispatcher.listener)
			{
				dispatcher.listener.onFlagPairChanged(first, second);
			}
		}
	}
}
