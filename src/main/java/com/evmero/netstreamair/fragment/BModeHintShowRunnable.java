/*
 * Builds a NetStreamBModeHintFragment whose arguments carry the given type under the key
 * BModeHintOperFragmentType, then asks the owning fragment's activity to show it when run.
 */
package com.evmero.netstreamair.fragment;

import android.os.Bundle;

class BModeHintShowRunnable implements Runnable {

	final BaseFragment fragment;
	
	final int type;

	BModeHintShowRunnable(BaseFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}
	
	@Override
	public void run() {
		NetStreamBModeHintFragment picPreviewFragment = new NetStreamBModeHintFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("BModeHintOperFragmentType", type);
		picPreviewFragment.setArguments(bundle);
		
		fragment.activity.showFragment(picPreviewFragment);
	}

}
