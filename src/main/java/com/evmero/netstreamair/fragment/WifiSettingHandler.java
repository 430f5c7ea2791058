/*
 * Handles the numbered messages of WifiSettingFragment. It starts Wi-Fi list loads, redraws the
 * list, ends the pull-to-refresh header, sends the route configuration and turns the connect
 * button on or off. Before a request it sets RalinkClientWrap.currentOperation.
 * WifiSettingRouteCallback.onError can then tell a failed list load (12) from a failed
 * configuration (11).
 */
package com.evmero.netstreamair.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.britevan.eyetv.StringRes;
import com.evmero.netstream.model.RalinkClientWrap;
import com.evmero.netstream.util.Logger;

class WifiSettingHandler extends Handler {
	
	final WifiSettingFragment fragment;

	WifiSettingHandler(final WifiSettingFragment wifisetingFragment) {
		fragment = wifisetingFragment;
	}

	@Override
	public void handleMessage(final Message msg) {
		Logger.info(Logger.defaultTag, "NetStreamWIFISettingFragment--NetStreamWIFISettingFragmentHandler handleMessage msg.what" + msg.what);
		switch (msg.what) {
			case 1:
					// Any message 1 still queued on handler5 is dropped before the load starts, so
					// repeated refresh requests collapse into one.
					if (fragment.handler5.hasMessages(1)) {
						fragment.handler5.removeMessages(1);
					}
					fragment.uiHandler.sendEmptyMessage(5);
					// Marks the pending request as a list load, so an error resets the header and
					// clears wifiListLoaded.
					RalinkClientWrap.currentOperation = 12;
					// wifiListLoaded stays true until onFileListReceived or onError clears it, so
					// the list request runs once per load.
					if(!fragment.wifiListLoaded){
						BaseFragment.connection.getSSidList();
						fragment.wifiListLoaded = true;
					}
				break;
			case 2:
				Logger.info(Logger.defaultTag, "NetStreamWIFISettingFragment--NetStreamWIFISettingFragmentHandler MSG_FRESH_WIFI_LIST isRefreshListFuture=" +fragment.connecting);
				// connecting is set by a refresh pull; the header is reset with true and the flag
				// cleared before the adapter redraws from wifiItems.
				if(fragment.connecting){
					fragment.wifiListView.resetHeader(true);
					fragment.connecting= false;
				}
				fragment.wifiAdapter.notifyDataSetChanged();
				break;
			case 3:
				// 11 marks a route configuration, so WifiSettingRouteCallback.onError hides the
				// progress dialog shown below.
				RalinkClientWrap.currentOperation = 11;
				// The bundle should carry selected, security, containsWEP, pwd and
				// wifi_item_keyValues; missing keys read as 0, false or null.
				Bundle wifiBundle=msg.getData();
				int selected=wifiBundle.getInt("selected");
				boolean isUsePwd=wifiBundle.getBoolean("security");
				boolean isWep=wifiBundle.getBoolean("containsWEP");
				String pwd=wifiBundle.getString("pwd");
				String wifi_item_keyValues=wifiBundle.getString("wifi_item_keyValues");
				fragment.dialogManager.sendShowProgressHintDialog(fragment.handler, fragment.activity.getString(StringRes.routewifiSettingOperate), false);
				fragment.connection.configureRoute(selected,isUsePwd,pwd,isWep,wifi_item_keyValues);
				break;

			case 6:
				// Resets the header with false, but only while a refresh pull is in progress.
				if(fragment.connecting){
					fragment.wifiListView.resetHeader(false);
					fragment.connecting= false;
				}
				break;
			case 7:
				fragment.enableConnectButton();
				break;
			case 8:
				fragment.disableConnectButton();
				break;
		}
		super.handleMessage(msg);
	}
}
