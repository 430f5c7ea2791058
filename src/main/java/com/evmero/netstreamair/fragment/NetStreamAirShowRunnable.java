/*
 * When run, asks the owning fragment's activity to show a newly built
 * NetStreamDetectDeviceFragment.
 */
package com.evmero.netstreamair.fragment;

class NetStreamAirShowRunnable implements Runnable {

	final BaseFragment fragment;

	NetStreamAirShowRunnable(BaseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.activity.showFragment(new NetStreamDetectDeviceFragment());
	}

}
