/*
 * When run, asks the owning fragment's activity to show a newly built FinishFragment.
 */
package com.evmero.netstreamair.fragment;

class NetStreamScanShowRunnable implements Runnable {

	final BaseFragment fragment;

	NetStreamScanShowRunnable(BaseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.activity.showFragment(new FinishFragment());
	}

}
