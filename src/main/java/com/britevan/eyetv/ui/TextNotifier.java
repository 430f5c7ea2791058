/*
 * Runnable posted by postStringEvent. Under the dispatcher lock it passes the text to
 * onTextChanged, or drops it when no listener is set.
 */
package com.britevan.eyetv.ui;

class TextNotifier implements Runnable
{
	final UiCallbackDispatcher dispatcher;
	final String text;

	TextNotifier(UiCallbackDispatcher dispatcher_, String text_)
	{
		this.dispatcher = dispatcher_;
		this.text = text_;
	}

	@Override
	public void run()
	{
		synchronized (dispatcher.lock)
		{
			if (null != dispatcher.listener)
			{
				dispatcher.listener.onTextChanged(text);
			}
		}
	}
}
