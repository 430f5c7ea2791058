/*
 * Receives the text result of a storage upload and discards it.
 */
package com.britevan.eyetv.devices;

import com.britevan.eyetv.util.ResultCallback;

class SettingsCallbackAdapter implements ResultCallback
{
	final SettingsDevice device;

	SettingsCallbackAdapter( SettingsDevice device )
	{
		this.device = device;
	}

	@Override
	public void onResult(String result )
	{
	}
}
