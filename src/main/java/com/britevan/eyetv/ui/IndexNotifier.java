/*
 * Runnable posted by postIntEvent. Under the dispatcher lock it passes the index to
 * onIndexChanged, or drops it when no listener is set.
 */
package com.britevan.eyetv.ui;

class IndexNotifier implements Runnable
{
	final UiCallbackDispatcher dispatcher;

	final int index;

	IndexNotifier(UiCallbackDispatcher dispatcher_, int index_)
	{
		this.dispatcher = dispatcher_;
		this.index = index_;
	}

	@Override
	public void run()
	{
		synchronized (dispatcher.lock)
		{
			if (null != dispatcher.listener)
			{
				dispatcher.listener.onIndexChanged(index);
			}
		}
	}
}
