/*
 * Receives scan outcomes for the connection screen. Success hands follow-up work to the
 * TaskExecutor. An error hides the progress dialog, passes handler7 to sendButtonInvalid and shows
 * a failure dialog with an ok button.
 */
package com.evmero.netstreamair.fragment;

import com.britevan.eyetv.StringRes;
import com.evmero.scan.net.ScanListener;
import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.Logger;
import com.evmero.netstream.util.TaskExecutor;

class ScanResultCallback2 implements ScanListener{
	final NetStreamEthVersionConnDeviceFragment fragment;

	ScanResultCallback2(NetStreamEthVersionConnDeviceFragment netStreamEthVersionConnDeviceFragment) {
		this.fragment = netStreamEthVersionConnDeviceFragment;
	}

	@Override
	public void onServerConnected() {
		// ScanSuccessTask runs on the TaskExecutor rather than on the thread that delivers this
		// callback.
		TaskExecutor.getInstance().execute(new ScanSuccessTask(this));

	}

	@Override
	public void onError(int code) {
		Logger.info(Logger.defaultTag,"NetStreamWifiAndDeviceConnFragment--setScanResult onConnFail");
		fragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		fragment.sendButtonInvalid(fragment.handler7);
		// This callback only clears DialogHelper.hintSent and cancels the dialog.
		DialogCallback callback = new ScanFailDialogCallback(this);
		fragment.dialogManager.sendDialogMessage(-1, fragment.activity.getString(StringRes.Cannot_Connect_device), fragment.activity.getString(StringRes.Please_reconnect_network),
				fragment.activity.getString(StringRes.ok), "", callback,fragment.handler);
	}
}
