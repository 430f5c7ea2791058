/*
 * When run, builds a WifiVersionConnDeviceFragment whose arguments hold the type under
 * NetStreamWifiVersionConnDeviceFragmentType and the upgrade text under upgradeInfor. It then asks
 * the owning fragment's activity to show it.
 */
package com.evmero.netstreamair.fragment;

import android.os.Bundle;

class WifiVersionConnShowRunnable implements Runnable {

	final BaseFragment fragment;
	
	final int type;
	
	final String upgradeInfo;

	WifiVersionConnShowRunnable(BaseFragment fragment, int type, String upgradeInfo) {
		this.fragment = fragment;
		this.type = type;
		this.upgradeInfo = upgradeInfo;
	}
	
	@Override
	public void run() {
		WifiVersionConnDeviceFragment startupFragment = new WifiVersionConnDeviceFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("NetStreamWifiVersionConnDeviceFragmentType", type);
		bundle.putString("upgradeInfor", upgradeInfo);
		startupFragment.setArguments(bundle);
		fragment.activity.showFragment(startupFragment);
	}

}
