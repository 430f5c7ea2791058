/*
 * Receives scan results for WifiVersionConnDeviceFragment, which registers it with ScanManager in
 * initData. On connection, ConnSuccessRunnable2 runs on TaskExecutor to hide the progress dialog
 * and request the air mode. On error, the progress dialog is hidden, sendButtonInvalid goes to
 * buttonHandler and a failure alert is shown.
 */
package com.evmero.netstreamair.fragment;

import com.britevan.eyetv.StringRes;
import com.evmero.scan.net.ScanListener;
import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.Logger;
import com.evmero.netstream.util.TaskExecutor;

class ScanResultListener implements ScanListener{
	final WifiVersionConnDeviceFragment fragment;

	ScanResultListener(final WifiVersionConnDeviceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onServerConnected() {
		TaskExecutor.getInstance().execute(new ConnSuccessRunnable2(this));
	}

	@Override
	public void onError(int result) {
    	Logger.info(Logger.defaultTag,"NetStreamWifiAndDeviceConnFragment--setScanResult onConnFail");
    	BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
    	fragment.sendButtonInvalid(fragment.buttonHandler);
    	DialogCallback defaultDialogListener = new ConnFailDialogListener(this);
    	// The alert has an ok label and an empty second label; ConnFailDialogListener only
    	// dismisses it, so the user retries through the rescan button.
    	BaseFragment.dialogManager.sendDialogMessage(-1, fragment.activity.getString(StringRes.Cannot_Connect_device), fragment.activity.getString(StringRes.Please_reconnect_network),
    			fragment.activity.getString(StringRes.ok), "", defaultDialogListener, fragment.handler);
    }
}
