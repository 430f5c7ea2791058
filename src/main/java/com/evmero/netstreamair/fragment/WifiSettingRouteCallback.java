/*
 * Receives device-client replies for WifiSettingFragment and turns them into handler messages and
 * dialogs. A list reply rebuilds wifiItems as ssid, security and signal maps and posts message 2
 * to redraw. A configuration reply hides progress and, on success, offers a reboot through
 * RebootDialogListener. The reboot reply waits, then shows the start-up screen on success. Errors
 * branch on RalinkClientWrap.currentOperation and always end with alert 501 using the fragment's
 * default dialog listener.
 */
package com.evmero.netstreamair.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.britevan.eyetv.StringRes;
import com.evmero.adapter.WifiListenerAdapter;
import com.evmero.netstream.model.DeviceRecord;
import com.evmero.netstream.model.RalinkClientWrap;
import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.Logger;

class WifiSettingRouteCallback extends WifiListenerAdapter {
	final WifiSettingFragment fragment;

	WifiSettingRouteCallback(final WifiSettingFragment wifisetingFragment) {
		this.fragment = wifisetingFragment;
	}

	@Override
	public void onError() {
		Logger.info(Logger.defaultTag, "NetStreamWIFISettingFragment --onConnectRouteExec==routeStatus   " + RalinkClientWrap.currentOperation);
		 // 12 means a list load failed: the header is reset through uiHandler and handler5, and
		 // wifiListLoaded is cleared so the next refresh asks again.
		 if (RalinkClientWrap.currentOperation == 12) {
				fragment.uiHandler.sendEmptyMessage(6);
				fragment.wifiListLoaded = false;
				fragment.handler5.sendEmptyMessage(6);
			} else if (RalinkClientWrap.currentOperation == 11) {
			    // do nothing simply dismiss
				BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
			}
		    BaseFragment.dialogManager.sendDialogMessage(501, fragment.activity.getString(StringRes.tv_alert_Hint), fragment.activity.getString(StringRes.route_connectRouteExec),
		            fragment.activity.getString(StringRes.yes), fragment.activity.getString(StringRes.No), fragment.defaultDialogListener, fragment.handler);
	}
	
	@Override
	public void onFileListReceived(ArrayList arraylist) {
		Logger.info(Logger.defaultTag,"NetStreamWIFISettingFragment--onGetWifiListFinish arrayList" + arraylist);
		fragment.uiHandler.sendEmptyMessage(6);
		// wifiListLoaded is cleared even for a null list, so a later refresh can request again.
		// Only a non-null list replaces wifiItems and triggers a redraw; an empty one leaves no
		// rows.
		fragment.wifiListLoaded = false;
		if (arraylist != null) {
				fragment.wifiItems.clear();
				for(DeviceRecord item : (ArrayList<DeviceRecord>)arraylist){
					HashMap<String, String> map = new HashMap<String, String>();
					Logger.info(Logger.defaultTag, "ssid="+item.getName()+",security="+item.getAddress()+",signal="+item.getValue());
					map.put("wifi_ssid", item.getName());
					map.put("wifi_security", item.getAddress());
					map.put("wifi_signal", item.getValue());
					fragment.wifiItems.add(map);
				}
				fragment.handler5.sendEmptyMessage(2);
		}
	}
	@Override
	public void onRebootResult(boolean isRebootSuccess){
		
		// Blocks the calling thread for rebootWaitMillis before the progress dialog is hidden; an
		// interrupt only prints the trace and the method goes on.
		try {  
			Thread.sleep(BaseFragment.rebootWaitMillis);  
		} catch (InterruptedException e) {  
			e.printStackTrace();  
		}
		Logger.info(Logger.defaultTag, "NetStreamWIFISettingFragment--onRebootFinish isSuccess="+isRebootSuccess+
				",routeStatus="+ RalinkClientWrap.currentOperation);
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
				
		if (isRebootSuccess) {
			fragment.showStartupFrag(NetStreamDeviceStartUpFragment.TYPE_DEFAULT,"");
		}
		
	}
	
	@Override
	public void onConfigureResult(boolean isSuccess, String ssid, String password, String security, String signal, String wifi_item_keyValues){
		Logger.info(Logger.defaultTag, "NetStreamWIFISettingFragment--onWIFISettingFinished  isSuccess" + isSuccess + " ssid:" + ssid
				+ "  security:" + security + "  signal:" + signal + "wifi_item_keyValues= " + wifi_item_keyValues);
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		// On failure only the progress dialog is hidden and no further prompt appears.
		if (isSuccess) {
			DialogCallback rebootDialogListener = new RebootDialogListener(this);
			BaseFragment.dialogManager.sendDialogMessage(-1, fragment.activity.getString(StringRes.Alert_Box), fragment.activity.getString(StringRes.wifiSettingRebootHint),
					fragment.activity.getString(StringRes.yes), "", rebootDialogListener, fragment.handler);
		}
	}
	@Override
	public void onEmptyResult(){
		Logger.info(Logger.defaultTag, "NetStreamWIFISettingFragment-onModeExec");
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		fragment.refreshLater();
	}
	/**
	 * Authorization failures are ignored on this screen.
	 */
	@Override
	public void onAuthorizationFailed(){
		
	}
}
