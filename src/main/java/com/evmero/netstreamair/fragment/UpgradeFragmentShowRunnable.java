/*
 * When run, builds a NetStreamDeviceStartUpFragment whose arguments hold the start-up type under
 * NetStreamDeviceStartUpFragment.startUpTypeKey and the upgrade text under upgradeInfor. It then
 * asks the owning fragment's activity to show it. The arguments are set before showing, because
 * Android rejects setArguments once a fragment is added.
 */
package com.evmero.netstreamair.fragment;

import android.os.Bundle;

class UpgradeFragmentShowRunnable implements Runnable {

	final BaseFragment fragment;
	
	final int type;
	
	final String upgradeInfo;

	UpgradeFragmentShowRunnable(BaseFragment fragment, int type, String upgradeInfo) {
		this.fragment = fragment;
		this.type = type;
		this.upgradeInfo = upgradeInfo;
	}
	
	@Override
	public void run() {
		NetStreamDeviceStartUpFragment startupFragment = new NetStreamDeviceStartUpFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(NetStreamDeviceStartUpFragment.startUpTypeKey, type);
		bundle.putString("upgradeInfor", upgradeInfo);
		startupFragment.setArguments(bundle);
		fragment.activity.showFragment(startupFragment);
	}

}
