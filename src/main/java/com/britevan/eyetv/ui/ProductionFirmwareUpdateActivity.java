/*
 * Hosts the production firmware update fragment in the single-fragment container layout with
 * dialogsEnabled set to false, and makes the back button request a WiFi scan instead of leaving
 * the screen.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class ProductionFirmwareUpdateActivity extends
		FragmentContainer {
	public ProductionFirmwareUpdateActivity() {
        super(LayoutIds.act_simple_frag_container,
        		ViewIds.fragment,
                ProductionFirmwareUpdateFragment.class);
        this.dialogsEnabled = false;
    }

	/**
	 * Uses the application context, so it needs no activity; it does nothing when the WiFi service
	 * is not available.
	 */
	static void startWifiScan() {
		WifiManager wifiMan = (WifiManager) EyeTVApp.getAppContext().getSystemService(Context.WIFI_SERVICE);
		if (wifiMan != null) {
			wifiMan.startScan();
		}
	}

	@Override
	public void onBackPressed() {
		// back only triggers a new WiFi scan, it does not leave the screen
		Toast.makeText(this, "start WiFi scan", Toast.LENGTH_SHORT).show();
		startWifiScan();
	}

}
