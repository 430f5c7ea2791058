/*
 * Forwards the outcome of an HTTP fetch to a PropertyCallback. A success reports the body with
 * true, and a failure reports the text with false. With a null callback, both calls do nothing.
 */
package com.britevan.eyetv.devices;

import com.britevan.eyetv.util.HeaderCallback;

import org.apache.http.Header;

class DownloadCallbackAdapter implements HeaderCallback
{
	final SettingsDevice device;
	final PropertyCallback callback;
	
	DownloadCallbackAdapter( SettingsDevice device, PropertyCallback callback )
	{
		this.device = device;
		this.callback = callback;
	}
	
	@Override public void onSuccess(String string, Header[] headers)
	{
		if ( callback != null )
		{
			callback.onComplete(string, true);
		}
	}

	@Override public void onFailure(String string, Header[] headers)
	{
		if ( callback != null )
		{
			callback.onComplete(string, false);
		}
	}

}
