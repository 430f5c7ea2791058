/*
 * When run, builds a NetStreamUpgradeFragment whose arguments carry upgradeInfo under the key
 * upgradeInfor, the same key UpgradeFragmentShowRunnable uses. It then asks the owning fragment's
 * activity to show the fragment.
 */
package com.evmero.netstreamair.fragment;

import android.os.Bundle;

class UpgradeInfoShowRunnable implements Runnable {

	final BaseFragment fragment;
	
	final String upgradeInfo;

	UpgradeInfoShowRunnable(BaseFragment fragment, String upgradeInfo) {
		this.fragment = fragment;
		this.upgradeInfo = upgradeInfo;
	}
	
	@Override
	public void run() {
		NetStreamUpgradeFragment upgradeFragment = new NetStreamUpgradeFragment();
		Bundle bundle = new Bundle();
		bundle.putString("upgradeInfor", upgradeInfo);
		upgradeFragment.setArguments(bundle);
		
		fragment.activity.showFragment(upgradeFragment);
	}

}
