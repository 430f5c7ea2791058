/*
 * When run, asks the owning fragment's activity to show a newly built VersionFragment.
 */
package com.evmero.netstreamair.fragment;

class NetStreamConnectShowRunnable implements Runnable {

	final BaseFragment fragment;
	
	NetStreamConnectShowRunnable(BaseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.activity.showFragment(new VersionFragment());
	}

}
