/*
 * When run, asks the owning fragment's activity to show a newly built WifiSettingFragment.
 */
package com.evmero.netstreamair.fragment;

class WifiSettingShowRunnable implements Runnable {

	final BaseFragment fragment;

	WifiSettingShowRunnable(BaseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.activity.showFragment(new WifiSettingFragment());
	}

}
