/*
 * Drives the version screen as deviceClient replies arrive: a device info reply is parsed into the
 * fragment's DeviceInfo and triggers the version request, and the version reply sets systemVer and
 * sends the filled object to handler2 for display. Errors show a failure dialog, empty results
 * schedule a refresh, and each handled reply first closes the progress dialog.
 */
package com.evmero.netstreamair.fragment;

import com.britevan.eyetv.StringRes;
import com.evmero.adapter.RouterListenerAdapter;
import com.evmero.netstream.model.RalinkClientBase;
import com.evmero.netstream.util.DateFormatUtils;
import com.evmero.netstream.util.Logger;

/**
 * Drives the version screen in the order device info, version. Events this screen
 * doesn't use are no-ops.
 */
class VersionRouteCallback extends RouterListenerAdapter {
	final VersionFragment fragment;
	
	 VersionRouteCallback(VersionFragment getFragment)
		{
		   this.fragment = getFragment;
		}

	@Override
	public void onRebootResult(boolean b){}
	
	@Override
	public void onError()
	{
	 Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onRouteConnectExec ");
	 // The progress dialog is closed before failure dialog 501, carrying the fragment's
	 // defaultDialogListener, is queued.
	 BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
	 BaseFragment.dialogManager.sendDialogMessage(501,fragment.activity.getString(StringRes.tv_alert_Hint), fragment.activity.getString(StringRes.tv_alert_ConnNetStreamAirFail), fragment.activity.getString(StringRes.yes),
	 fragment.activity. getString(StringRes.No), fragment.defaultDialogListener, fragment.handler);
	}
	
	
	
	
	@Override
	public void onVersionReceived(String getVersionResult)
	{
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetVersionFinish getVersionResult=" + getVersionResult);
		// Closed before the null check, so a null reply still removes the dialog but goes no
		// further.
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		if (getVersionResult == null)
	    return;
		// The reply must have at least two lines; the second, trimmed, is read as the version
		// time.
		String[] versionInfo = getVersionResult.split(RalinkClientBase.lineSeparator);
		String firmwareVerText = versionInfo[0];
		String versionTimeString = versionInfo[1].trim();
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetVersionFinish versionTimeString=" + versionTimeString);
		// Integer.parseInt bounds the value to the int range, and widening to long before the
		// multiply keeps it from overflowing, e.g. 1500000000 becomes 1500000000000.
		long firmwareVersion = Integer.parseInt(versionTimeString);
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetVersionFinish firmwareVersion=" + firmwareVersion);
		// seconds to milliseconds
		firmwareVersion *= 1000;
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetVersionFinish firmwareVersion=" + firmwareVersion);
		// The millisecond value goes to DateFormatUtils, and the resulting string becomes
		// systemVer.
		fragment.deviceInfo.systemVer = DateFormatUtils.formatDate(firmwareVersion);
		// handler2 is the VersionInfoHandler that writes the labels.
		BaseFragment.deviceClient.sendShowDeviceInfo(fragment.handler2, fragment.deviceInfo);
   }
	@Override
 	public void onDeviceInfoReceived(String deviceInfo)
 	{
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetDeviceInfoFinish deviceInfo=" + deviceInfo);
		if (deviceInfo == null)
	    return;
	    // Parsing and then getRalinkVersion continue the chain. A null reply stops it after hiding the
	    // progress dialog.
	    BaseFragment.deviceClient.onGetDeviceInfoFinish(fragment.deviceInfo, deviceInfo, fragment.handler2);
	    BaseFragment.deviceClient.getRalinkVersion(fragment.handler);
	}

	@Override
	public void onEmptyResult()
	{
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment-onModeExec");
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		fragment.refreshLater();
	}
	
	
  @Override
  public void onRestoreResult(boolean paramBoolean) {}


	@Override
	public void onEraseResult(boolean b) {}

	@Override
	public void onUploadResult(boolean b) {}

	@Override
	public void onAuthorizationFailed()
	{
		// Authorization failure closes the dialog and logs only.
		BaseFragment.dialogManager.sendHideProgressHintDialog(fragment.handler, 0);
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onAuthFail");
	}




}
