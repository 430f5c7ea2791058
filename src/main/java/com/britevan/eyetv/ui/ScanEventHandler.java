package com.britevan.eyetv.ui;

import android.os.Handler;
import android.os.Message;

import com.britevan.eyetv.devices.base.ScanDeviceListener;
import com.britevan.eyetv.portablelib.Channel;

//------------------------------------------------------------------------------
/*!\file ScanEventHandler.java
 * \class com.britevan.eyetv.ui.ScanEventHandler
 * \brief Scan event handler.
 *
 * A scan event handler is for posting events from a background thread to
 * the UI requesting a scanning service.  The interpretation and handling of
 * these events is done within the Handler class' .handleMessage() message
 * handler callback.
 */
//------------------------------------------------------------------------------

public class ScanEventHandler extends Handler
												implements ScanDeviceListener
{
	//------------
	// Interface
	//------------

	public ScanEventHandler(ScanDeviceListener listener)
	{
		// A null listener is allowed: events are then dropped and isCancelled() reports true.
		this.listener = listener;
	}

	//---------------------------
	// ScanDeviceListener members
	//---------------------------

	@Override public void notifyScanStarted()										// called when scan starts
	{
		// Every code posted here must have a matching case in handleMessage(), or the event is
		// silently lost.
		sendMessage(obtainMessage(259));
	}

	@Override public void notifyScanError(int error)								// called on scan error
	{
		// Only arg1 carries data; the second argument is always 0.
		sendMessage(obtainMessage(263, error, 0));
	}

	@Override public void notifyScanProgress(int progress, int maxProgress)		// called on scan progress
	{
		sendMessage(obtainMessage(261, progress, maxProgress));
	}

	@Override public void notifyChannelsFound(Channel[] channels)					// called on all channels found
	{
		// The array travels by reference in msg.obj and is cast back to Channel[] in
		// handleMessage().
		sendMessage(obtainMessage(260, channels));
	}

	@Override public void notifyNamesFound(String [] deviceNames)					// called on all device names found
	{
		sendMessage(obtainMessage(262, deviceNames));
	}

	/**
	 * This is not posted: it asks the listener directly on the calling thread, because the caller
	 * needs the answer at once.
	 */
	@Override public boolean isCancelled()											// called to check if cancelled
	{
		// Without a listener the scan reports itself cancelled, so nothing runs with no one to
		// report to.
		boolean cancelled = true;

		if (listener != null)
		{
			cancelled = listener.isCancelled();
		}

		return(cancelled);
	}

	//-------------------
	// Scan Event Handler
	//-------------------

	// message codes: 259 scan started, 260 channels found, 261 scan progress, 262 names found, 263 scan error
	@Override public void handleMessage(Message msg)
	{
		// Messages are handled on this handler's looper thread; unknown codes are ignored.
		if (listener != null)
		{
			switch (msg.what)
			{
				case 259:
				{
					listener.notifyScanStarted();
					break;
				}
				case 263:
				{
					listener.notifyScanError(msg.arg1);
					break;
				}
				case 261:
				{
					listener.notifyScanProgress(msg.arg1, msg.arg2);
					break;
				}
				case 260:
				{
					listener.notifyChannelsFound((Channel[])msg.obj);
					break;
				}
				case 262:
				{
					listener.notifyNamesFound((String [])msg.obj);
					break;
				}
			}
		}
	}

	//--------------------
	// protected instance
	//--------------------

	protected ScanDeviceListener listener;								// listener to forward events to
}
