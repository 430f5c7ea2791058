/*
 * Any click on the bound view, whatever its id, asks NetStreamWifiSetupFragment to show the
 * factory-detect screen.
 */
package com.evmero.netstreamair.fragment;

import android.view.View;

class WifiSetupClickListener implements View.OnClickListener {
	final NetStreamWifiSetupFragment fragment;

	WifiSetupClickListener(NetStreamWifiSetupFragment netStreamWifiSetupFragment) {
		this.fragment = netStreamWifiSetupFragment;
	}

	@Override
	public void onClick(View v) {

			fragment.showFactoryDetectFrag();

	}
}
