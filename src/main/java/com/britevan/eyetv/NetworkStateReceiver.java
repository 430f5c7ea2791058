package com.britevan.eyetv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by EyeTVApp while the app is in front (Wi-Fi state and connectivity changes): passes
 * the new network status on to the visible screen.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
	private final EyeTVApp app;

	public NetworkStateReceiver(EyeTVApp app) {
		this.app = app;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ServerReporter.logDebug("NetworkStateReceiver", "network changed: " + intent.getAction());
		AppGlobals.notifyStatus(true, false);
	}
}
