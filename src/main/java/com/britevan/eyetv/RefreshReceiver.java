package com.britevan.eyetv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by EyeTVApp while the app is in front (volume changes): tells the visible screen
 * that its data changed, so it refreshes.
 */
public class RefreshReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		AppGlobals.notifyDataChanged();
	}
}
