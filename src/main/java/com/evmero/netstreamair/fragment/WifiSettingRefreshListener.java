/*
 * Pull-to-refresh callback for WifiSettingFragment. It posts message 1 to handler5 to start a list
 * load, and sets connecting so that message 2 or 6 later resets the list header.
 */
package com.evmero.netstreamair.fragment;

import com.evmero.netstream.view.RefreshListener;
import com.evmero.netstream.util.Logger;

class WifiSettingRefreshListener implements RefreshListener {

	final WifiSettingFragment fragment;

	WifiSettingRefreshListener(final WifiSettingFragment wifisetingFragment) {
		this.fragment = wifisetingFragment;
	}

	@Override
	public void onRefresh() {
		Logger.info(Logger.defaultTag, "NetStreamWIFISettingFragment--onRefresh");
		fragment.handler5.sendEmptyMessage(1);
		fragment.connecting=true;

	}
}
