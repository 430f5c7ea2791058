/*
 * Reacts to device results for the upgrade screen by advancing a step sequence kept in the shared
 * RalinkClientWrap.currentOperation. Erase results start the first data upload. Restore results
 * either upload a second archive, move on to firmware, or reboot. Upload and reboot results set
 * the bar to 100 and, on success, show the success hint and call sendButtonValid through handler3.
 * Errors hide the progress dialog and offer a retry dialog handled by RestoreDialogListener.
 */
package com.evmero.netstreamair.fragment;

import com.britevan.eyetv.StringRes;
import com.evmero.netstream.model.NetStreamRalinkClient;
import com.evmero.netstream.model.RalinkClientBase;
import com.evmero.netstream.model.RalinkClientWrap;
import com.evmero.adapter.RouterListenerAdapter;
import com.evmero.netstream.util.Logger;

class UpgradeCallback extends RouterListenerAdapter{
	final NetStreamUpgradeFragment fragment ;
	UpgradeCallback(NetStreamUpgradeFragment  fragmentParm){
		fragment=fragmentParm ;
	}
	@Override
	/**
	 * 认证失败
	 **/
	public void onAuthorizationFailed() {
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		Logger.info(Logger.defaultTag, "BaseFragment--onAuthFail");
	}

	@Override
	public void onEmptyResult() {
		Logger.info(Logger.defaultTag, "NetStreamUpgradeFragment-onModeExec");
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		// An empty result only closes the progress dialog and asks the fragment to refresh later.
		fragment.refreshLater();
	}
	
	@Override
	public void onRebootResult(boolean isSuccess) {
		try {
			// Waits rebootWaitMillis on the calling thread before any view update is posted.
			Thread.sleep(BaseFragment.rebootWaitMillis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Logger.info(Logger.defaultTag,
				"NetStreamUpgradeFragment--onRebootFinish isSuccess="
						+ isSuccess + ",routeStatus="
						+ RalinkClientWrap.currentOperation);

		// 100 is posted even when the reboot failed; it also sends the simulator's next check into
		// its stop branch.
		fragment.progress = 100;
		fragment.sendProgressMessage(fragment.progress,fragment. handler3);

		if (isSuccess) {
		
			fragment.showHint(fragment.activity
					.getString(StringRes.update_success), 18);
			Logger.info(Logger.defaultTag,
					"NetStreamUpgradeFragment--onRebootFinish 升级数据成功后重启成功");
			fragment.sendButtonValid(fragment.handler3);
		} 
	}

	@Override
	public void onEraseResult(boolean isSuccess) {
		Logger.info(Logger.defaultTag,
				"NetStreamUpgradeFragment--onEraseFinish isSuccess="
						+ isSuccess + ",routeStatus="
						+ RalinkClientWrap.currentOperation);
		if (isSuccess) {
			// Code 1 only logs; codes 2 and 4 upload the single data archive, codes 6 and 8 upload
			// the first of two archives, and a failed erase does nothing.
			if (RalinkClientWrap.currentOperation == 1) {
				Logger.info(Logger.defaultTag,
						"NetStreamUpgradeFragment--onEraseFinish 擦出成功");
			} else if ((RalinkClientWrap.currentOperation == 2)
					|| (RalinkClientWrap.currentOperation == 4)) {
				// 数据不分开升级
				String fileDataPath = RalinkClientBase.getUsbWifiArchiveName();
				Logger.info(Logger.defaultTag,
						"NetStreamUpgradeFragment--onEraseFinish 升级数据");
				BaseFragment.connection.uploadFirmware( fileDataPath,
						fragment. activity, null, null);
			} else if ((RalinkClientWrap.currentOperation == 6)
					|| (RalinkClientWrap.currentOperation == 8)) {
				// 分开升级数据、升级第一个数据包
				Logger
						.info(Logger.defaultTag,
								"NetStreamUpgradeFragment--onEraseFinish 升级数据分开升级、升级第一个数据包");
				String fileDataPath = RalinkClientBase.getUsbWifi1ArchiveName();
				BaseFragment.connection.uploadFirmware( fileDataPath,
						fragment. activity, null, null);
			}
		}

	}

	@Override
	public void onRestoreResult(boolean isSuccess) {
		Logger.info(Logger.defaultTag,
				"NetStreamUpgradeFragment--onUpgradeDataFinish isSuccess="
						+ isSuccess + ",routeStatus="
						+ RalinkClientWrap.currentOperation);
		if (isSuccess) {
			// Step table: 2 and 7 reboot; 6 becomes 7 and 8 becomes 9 before the second archive is
			// uploaded, so the next restore result takes the following branch; 4 and 9 go on to
			// the firmware upgrade.
			if (RalinkClientWrap.currentOperation == 2) {
				// 升级数据成功后重启

				Logger.info(Logger.defaultTag,
						"NetStreamUpgradeFragment--onUpgradeDataFinish 升级数据后重启");
				BaseFragment.deviceClient.routeRebootAfterUpgrade();
			} else if (RalinkClientWrap.currentOperation == 6) {
				// 分开升级、升级第二个数据包
				Logger
						.info(Logger.defaultTag,
								"NetStreamUpgradeFragment--onUpgradeDataFinish 分开升级数据之升级第二个数据包");
				// Set before the upload, so the result for the second archive is routed to the
				// reboot branch.
				RalinkClientWrap.currentOperation = 7;
				String fileDataPath = RalinkClientBase.getUsbWifi2ArchiveName();
				BaseFragment.connection.uploadFirmware( fileDataPath,
						fragment. activity, null, null);
			} else if (RalinkClientWrap.currentOperation == 7) {
				// 分开升级数据、升级完第二个数据包后
				Logger
						.info(Logger.defaultTag,
								"NetStreamUpgradeFragment--onUpgradeDataFinish 分开升级数据，升级完第二个数据包后，重启设备");
				BaseFragment.deviceClient.routeRebootAfterUpgrade();
			} else if (RalinkClientWrap.currentOperation == 4) {
				// 升级数据后升级固件之升级固件
				Logger
						.info(Logger.defaultTag,
								"NetStreamUpgradeFragment--onUpgradeDataFinish 升级数据后升级固件之升级固件");
				BaseFragment.deviceClient.upgradeRouteFirmware();

			} else if (RalinkClientWrap.currentOperation == 8) {
				// 分开升级数据后升级固件之升级第二个数据包
				Logger
						.info(Logger.defaultTag,
								"NetStreamUpgradeFragment--onUpgradeDataFinish 分开升级数据后升级固件之升级第二个数据包");
				RalinkClientWrap.currentOperation = 9;
				String fileDataPath = RalinkClientBase.getUsbWifi2ArchiveName();
				BaseFragment.connection.uploadFirmware( fileDataPath,
						fragment. activity, null, null);

			} else if (RalinkClientWrap.currentOperation == 9) {
				// 分开升级数据后升级固件之升级固件
				Logger
						.info(Logger.defaultTag,
								"NetStreamUpgradeFragment--onUpgradeDataFinish 分开升级数据后升级固件之升级固件");
				BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
				BaseFragment.deviceClient.upgradeRouteFirmware();
			}

		} else {
			// A failed restore only closes the progress dialog; the step code stays as it was.
			BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		}

	}

	@Override
	public void onUploadResult(boolean isSuccess) {
		Logger.info(Logger.defaultTag,
				"NetStreamUpgradeFragment--onFwuploadFinish isSuccess="
						+ isSuccess + ",routeStatus="
						+ RalinkClientWrap.currentOperation);
		try {
			// Also waits rebootWaitMillis on the calling thread, even when the upload failed.
			Thread.sleep(BaseFragment.rebootWaitMillis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The success hint, 100 and the next button are posted only on success.
		if (isSuccess) {
			fragment.showHint(fragment.activity
					.getString(StringRes.update_success), 18);
			Logger.info(Logger.defaultTag,
					"NetStreamUpgradeFragment--onUpgradeFirmwareFinish 升级固件成功");
			fragment.progress = 100;
			fragment.sendProgressMessage(fragment.progress,fragment. handler3);

			fragment.sendButtonValid(fragment.handler3);
		} 
	}

	@Override
	public void onError() {
		Logger.info(Logger.defaultTag, "BaseFragment--onRouteConnectExec ");
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		// The listener keeps this callback, so the positive button can restart the upgrade from
		// the saved upgradeInfo.
		RestoreDialogListener restoreDialogListener = new RestoreDialogListener(this);
		BaseFragment.dialogManager.sendDialogMessage(-1, fragment.activity
				.getString(StringRes.update_fail_hint), fragment.activity
				.getString(StringRes.update_fail), fragment.activity
				.getString(StringRes.Restore_Device), "",restoreDialogListener,
				fragment.handler);
	}

}
