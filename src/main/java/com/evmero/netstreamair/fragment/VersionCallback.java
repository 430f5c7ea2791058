/*
 * Receives the device client's replies for NetStreamVersionFragment and moves its flow on. Device
 * info leads to a version request, the version reply fills in the details and starts the upgrade
 * check, and a successful reboot opens the startup screen. Each handler that does anything hides
 * the progress dialog; erase, upload and restore results are ignored.
 */
package com.evmero.netstreamair.fragment;

import com.britevan.eyetv.StringRes;
import com.evmero.netstream.model.RalinkClientBase;
import com.evmero.adapter.RouterListenerAdapter;
import com.evmero.netstream.util.DateFormatUtils;
import com.evmero.netstream.util.Logger;

class VersionCallback extends RouterListenerAdapter {
	final NetStreamVersionFragment fragment;

	VersionCallback(NetStreamVersionFragment netstreamversionfragment) {
		fragment = netstreamversionfragment;
	}

	// zero-op
	@Override
	public void onEraseResult(boolean succeed) {
	}

	@Override
	public void onRebootResult(boolean isSuccess) {
		Logger.info(Logger.defaultTag, (new StringBuilder())
				.append("NetStreamVersionFragment-onRebootFinish isSuccess=")
				.append(String.valueOf(isSuccess)).toString());
		try {
			// Blocks the calling thread for rebootWaitMillis before the progress dialog is hidden.
			Thread.sleep(BaseFragment.rebootWaitMillis);
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		// On failure only the dialog is hidden. On success the startup type follows curMode, and
		// pendingUpdate, as saved by WarningDialogCallback, goes along with it.
		if (isSuccess) {
			if (!fragment.curMode.equals("B"))
				fragment.showStartupFrag(NetStreamDeviceStartUpFragment.TYPE_RESET_NETWORK_A,
						fragment.pendingUpdate);
			else
				fragment.showStartupFrag(NetStreamDeviceStartUpFragment.TYPE_RESET_NETWORK_B,
						fragment.pendingUpdate);
		}
	}

	// zero-op
	@Override
	public void onUploadResult(boolean success) {
	}

	// zero-op
	@Override
	public void onRestoreResult(boolean success) {
	}

	@Override
	public void onVersionReceived(String getVersionResult) {
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetVersionFinish getVersionResult=" + getVersionResult);
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		if (getVersionResult != null) {
			// Reply lines are device info, firmware time in seconds, and an optional mode that
			// replaces curMode only when present. Fewer than two lines throws on index 1.
			String versionInfos[] = getVersionResult.split(RalinkClientBase.lineSeparator);
			String deviceInfo = versionInfos[0];
			String versionTimeString = versionInfos[1].trim();
			Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetVersionFinish versionTimeString="
							+ versionTimeString);
			// The seconds must fit an int. Holding them in a long first keeps the multiply below
			// from overflowing; for example 1500000000 becomes 1500000000000 ms.
			long firmwareVersion = Integer.parseInt(versionTimeString);
			Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetVersionFinish firmwareVersion="
							+ firmwareVersion);
			firmwareVersion *= 1000L;
			Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetVersionFinish firmwareVersion="
							+ firmwareVersion);
			String firewareVersionStr = DateFormatUtils
					.formatDateTime(firmwareVersion);
			Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetVersionFinish firewareVersionStr="
							+ firewareVersionStr);
			// checkRouteUpdate gets the formatted time as its firmware line, so the asset's
			// curFirewareVersion is compared with this text.
			String routeVersion = deviceInfo + RalinkClientBase.lineSeparator + firewareVersionStr;
			if (versionInfos.length > 2)
				fragment.curMode = versionInfos[2];
			Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetVersionFinish routeVersion="
							+ routeVersion + ",curModeString=" + fragment.curMode);
			// systemVer is set before sendShowDeviceInfo so the shown details include it.
			fragment.deviceInfo.systemVer = DateFormatUtils.formatDate(firmwareVersion);
			BaseFragment.deviceClient.sendShowDeviceInfo(fragment.handler4, fragment.deviceInfo);
			if (routeVersion != null)
				fragment.checkRouteUpdate(routeVersion);
		}
	}

	@Override
	public void onDeviceInfoReceived(String deviceInfo) {
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		Logger.info(Logger.defaultTag, (new StringBuilder())
				.append("NetStreamVersionFragment--onGetDeviceInfoFinish deviceInfo=")
				.append(deviceInfo).toString());
		if (deviceInfo != null) {
			// A null reply stops the flow once the dialog is hidden. Otherwise the shared
			// DeviceInfo is filled before the version is requested.
			BaseFragment.deviceClient.onGetDeviceInfoFinish(fragment.deviceInfo, deviceInfo, fragment.handler4);
			BaseFragment.deviceClient.getRalinkVersion(fragment.handler);
		}
	}

	@Override
	public void onAuthorizationFailed() {
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onAuthFail");
	}

	@Override
	public void onError() {
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onRouteConnectExec ");
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		// The failure is reported through dialog code 501, which the fragment's
		// defaultDialogListener answers.
		BaseFragment.dialogManager.sendDialogMessage(501, fragment.activity.getString(StringRes.tv_alert_Hint), fragment.activity.getString(StringRes.tv_alert_ConnNetStreamAirFail), fragment.activity.getString(StringRes.yes), fragment.activity.getString(StringRes.No), fragment.defaultDialogListener, fragment.handler);
	}

	@Override
	public void onEmptyResult() {
		Logger.info(Logger.defaultTag,
				"NetStreamVersionFragment-onModeExec");
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		// An empty reply schedules a later refresh instead of showing an error.
		fragment.refreshLater();
	}
}
