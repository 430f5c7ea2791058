/*
 * Handler for WifiSettingFragment whose only action is on message 5: it drops any message 5 still
 * queued on the fragment's uiHandler. Every message, handled or not, is then passed to the base
 * Handler.
 */
package com.evmero.netstreamair.fragment;

import android.os.Handler;
import android.os.Message;

import com.evmero.netstream.util.Logger;

class WifiListHandler extends Handler {
	final WifiSettingFragment fragment;

	WifiListHandler(final WifiSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(final Message msg) {
		Logger.info(Logger.defaultTag, "WifiListActivity--NetStreamWIFISettingFragmentHandler handleMessage msg.what" + msg.what);
		switch (msg.what) {
		case 5:
			if(fragment.uiHandler.hasMessages(5)){
				fragment.uiHandler.removeMessages(5);
			}
			break;
		}
		super.handleMessage(msg);
	}
}
