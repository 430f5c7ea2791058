/*
 * Turns deviceClient replies into updates for NetStreamEthVersionConnDeviceFragment, whose
 * initData sets it as the listener. An error opens a yes/no failure dialog with request code 501
 * and the fragment's defaultDialogListener. A version reply may update modeString and then passes
 * handler7 to sendButtonValid. An empty result asks the fragment to refreshLater.
 */
package com.evmero.netstreamair.fragment;

import com.britevan.eyetv.StringRes;
import com.evmero.adapter.FullListenerAdapter;
import com.evmero.netstream.model.RalinkClientBase;
import com.evmero.netstream.util.Logger;

/**
 * Handles replies from deviceClient. Every path closes the progress dialog first.
 */
class VersionRouteCallback2 extends FullListenerAdapter{
	final NetStreamEthVersionConnDeviceFragment fragment;

	VersionRouteCallback2(NetStreamEthVersionConnDeviceFragment netStreamEthVersionConnDeviceFragment) {
		this.fragment = netStreamEthVersionConnDeviceFragment;
	}

	@Override
	public void onError() {
		Logger.info(Logger.defaultTag,"NetStreamWifiVersionConnDeviceFragment--onRouteConnectExec ");
		fragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		fragment.dialogManager.sendDialogMessage(501,
				fragment.activity.getString(StringRes.tv_alert_Hint),
				fragment.activity.getString(StringRes.tv_alert_ConnNetStreamAirFail),
				fragment.activity.getString(StringRes.yes),
				fragment.activity.getString(StringRes.No),
				fragment.defaultDialogListener, fragment.handler);
	}

	@Override
	public void onVersionReceived(String result) {
		Logger.info(Logger.defaultTag,"NetStreamWifiVersionConnDeviceFragment-onGetVersionFinish getVersionResult="+result);
		fragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);

		// A null result leaves modeString unchanged, but the buttons are still enabled below.
		if(result != null){

			// the third field of the version reply holds the device mode
			String value[] = result.split(RalinkClientBase.lineSeparator);
			// A reply with fewer than three fields keeps the previous modeString. Fields "x", "y",
			// "A" give value[2] = "A", while "x", "y" alone leave the default "B".
			if(value.length>2) {
				fragment.modeString = value[2];
			}
			Logger.info(Logger.defaultTag,"NetStreamWifiVersionConnDeviceFragment--onGetVersionFinish curModeString="+fragment.modeString);
		}
		fragment.sendButtonValid(fragment.handler7);
	}

	@Override
	public void onEmptyResult() {
		Logger.info(Logger.defaultTag,"NetStreamWifiVersionConnDeviceFragment-onModeExec");
		fragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		fragment.refreshLater();
	}
}
