package com.evmero.netstreamair.fragment;

import android.view.View;

/**
 * Any click on the bound view opens the startup screen with NetStreamDeviceStartUpFragment.TYPE_UNSET and an empty
 * argument.
 */
class BModeHintClickListener implements View.OnClickListener {

	final NetStreamBModeHintFragment fragment;

	BModeHintClickListener(NetStreamBModeHintFragment netStreamBModeHintFragment) {
		this.fragment = netStreamBModeHintFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showStartupFrag(NetStreamDeviceStartUpFragment.TYPE_UNSET,"");
	}
}
