/*
 * Device-client listener for WifiVersionConnDeviceFragment, registered in its initData. Every
 * reply first hides the progress dialog. An error shows alert 501 with the fragment's default
 * dialog listener. A version reply sets fragment.version and sends sendButtonValid to
 * buttonHandler. An empty reply hands off to refreshLater.
 */
package com.evmero.netstreamair.fragment;

import com.britevan.eyetv.StringRes;
import com.evmero.adapter.FullListenerAdapter;
import com.evmero.netstream.model.RalinkClientBase;
import com.evmero.netstream.util.Logger;

class WifiVersionConnCallback extends FullListenerAdapter{
	final WifiVersionConnDeviceFragment fragment;

	WifiVersionConnCallback(final WifiVersionConnDeviceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError() {
		Logger.info(Logger.defaultTag,"NetStreamWifiVersionConnDeviceFragment--onRouteConnectExec ");
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		BaseFragment.dialogManager.sendDialogMessage(501, fragment.activity.getString(StringRes.tv_alert_Hint), fragment.activity.getString(StringRes.tv_alert_ConnNetStreamAirFail),
				fragment.activity.getString(StringRes.yes), fragment.activity.getString(StringRes.No), fragment.defaultDialogListener, fragment.handler);
	}
	
	@Override
	public void onVersionReceived(String getVersionResult) {
		Logger.info(Logger.defaultTag, "NetStreamWifiVersionConnDeviceFragment-onGetVersionFinish getVersionResult=" + getVersionResult);
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		if (getVersionResult != null) {
			// The reply is split on RalinkClientBase.lineSeparator. With three or more parts the
			// third becomes version, for example B. With fewer, version keeps its old value, B by
			// default, yet the buttons are still validated.
			String[] versionArr = getVersionResult.split(RalinkClientBase.lineSeparator);
			if (versionArr.length>2) {
				fragment.version = versionArr[2];
			}
			Logger.info(Logger.defaultTag, "NetStreamWifiVersionConnDeviceFragment--onGetVersionFinish curModeString=" + fragment.version);
			fragment.sendButtonValid(fragment.buttonHandler);
		}
	}
	@Override
	public void onEmptyResult(){
		Logger.info(Logger.defaultTag, "NetStreamWifiVersionConnDeviceFragment-onModeExec");
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		fragment.refreshLater();
	}
}
