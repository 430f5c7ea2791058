/*
 * When run, asks the owning fragment's activity to show a newly built FoundDeviceFragment.
 */
package com.evmero.netstreamair.fragment;

class NetStreamBModeShowRunnable implements Runnable {

	final BaseFragment fragment;

	NetStreamBModeShowRunnable(BaseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.activity.showFragment(new FoundDeviceFragment());
	}

}
