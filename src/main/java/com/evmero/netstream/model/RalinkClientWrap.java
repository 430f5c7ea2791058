/*
 * UI code calls these methods to start device operations. Each entry point stores an operation
 * code in the static currentOperation, sometimes has the DialogHelper show a progress dialog, and
 * then calls the matching method on the wrapped client. Results come back later through the
 * listener passed to setListener. The class also parses the device-info HTML table into a
 * DeviceInfo, posts it to a Handler, and loads the restore script from the app's assets.
 */
package com.evmero.netstream.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.britevan.eyetv.StringRes;
import com.evmero.device.DeviceInfo;
import com.evmero.netstream.util.DialogHelper;
import com.evmero.netstream.util.FileUtils;
import com.evmero.netstream.util.Logger;
import com.evmero.netstreamair.fragment.BaseFragment;

import java.io.IOException;
import java.io.InputStream;

/**
 * 这些接口方法包装着上层应用发送协议的操作。
 */
public class RalinkClientWrap {

	DialogHelper messenger;
    /**
     * 当前操作的标志。
     */
	public static int currentOperation = -1;
	Activity activity;
	RalinkClientBase routeClient;
	
	public RalinkClientWrap(RalinkClientBase routeClient, DialogHelper messenger, Activity activity) {
		this.routeClient =routeClient;
		this.messenger = messenger;
		this.activity = activity;
	}
	
	/**
	 * Returns the text between key and the next </td></tr> after its first occurrence. For
	 * example, <tr><td>Name</td><td>Box1</td></tr> with the Name key gives Box1. A missing key or
	 * terminator gives an empty string.
	 */
	public String extractValue(String input, String key) {
		int start = input.indexOf(key);
		if (start < 0) {
			return "";
		}
		String temp = input.substring(start);
		int end = temp.indexOf("</td></tr>");
		if (end < 0) {
			return "";
		}
		// temp starts with key, so skipping key.length() characters lands on the value. For
		// example, with the 21-character Name key and temp of <tr><td>Name</td><td>Box1</td></tr>,
		// end is 25 and the result is characters 21 to 24, which is Box1.
		String obtainValue = temp.substring(key.length(), end);
		return obtainValue;
	}
	
	public void  upgradeRouteFirmware(){
		Logger.info(Logger.defaultTag, "NetStreamUpgradeFragment-upgradeRouteFirmWare ");
		// The static code is shared by all instances and overwritten by each entry point. It is
		// set before the client call, so it is already in place when a result comes back.
		currentOperation = 3;
		routeClient.upgradeFirmware(activity, null, null);
	}
	
	public void getRalinkVersion(Handler handler) {
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment-getRalinkVersion");
		currentOperation = 0;
		messenger.sendShowProgressHintDialog(handler, activity.getString(StringRes.route_getVersion),false);
		routeClient.getVersion();
	}

	public void sendShowDeviceInfo(Handler handler, DeviceInfo deviceInfo) {
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment--sendShowDeviceInfo ralinkDeviceInfo" + deviceInfo);
		// Builds a message with what set to 9 and the DeviceInfo in obj; sendMessage queues it for
		// the Handler's thread.
		Message message = handler.obtainMessage(9);
		message.obj = deviceInfo;
		handler.sendMessage(message);
	}
	
	/**
	 * result should hold Name, IP, MAC and Tuners rows in the form extractValue expects; a
	 * missing row leaves that field empty.
	 */
	public void onGetDeviceInfoFinish(DeviceInfo deviceInfo, String result, Handler handler) {
		deviceInfo.name = extractValue(result, "<tr><td>Name</td><td>");
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetDeviceInfoFinish name="+deviceInfo.name);
		deviceInfo.ip = extractValue(result, "<tr><td>IP</td><td>");
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetDeviceInfoFinish IP="+deviceInfo.ip);
		
		deviceInfo.mac = extractValue(result, "<tr><td>MAC</td><td>");
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetDeviceInfoFinish MAC="+deviceInfo.mac);
		
		deviceInfo.tuners = extractValue(result, "<tr><td>Tuners</td><td>");
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetDeviceInfoFinish Tuners="+deviceInfo.tuners);
		
		// systemVer is set to empty rather than parsed, so it never keeps a value from an earlier
		// call on a reused DeviceInfo.
		deviceInfo.systemVer = "";
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment--onGetDeviceInfoFinish ralinkDeviceInfo"+deviceInfo);
		sendShowDeviceInfo(handler, deviceInfo);
	}
	
	public void setListener(RalinkClientListener listener) {
		routeClient.setListener(listener);
	}

	public void restoreDevice(BaseFragment baseFragment) {
		InputStream inputStream = null;
		String stringFromInputStream = null;
		try {
			String update = RalinkClientBase.getRouteRestoreName();
			inputStream = activity.getAssets().open(update);
			stringFromInputStream = FileUtils.readStringFromStream(inputStream);
			Logger.info(Logger.defaultTag, "NetStreamFoundDeviceFragment--restore_Device stringFromInputStream="+stringFromInputStream);
		} catch (IOException e) {
			Logger.error(Logger.defaultTag, "NetStreamFoundDeviceFragment--isRouteUpdate", e);
		} finally {
			// Closed in finally so the asset stream is released whether the read succeeded or
			// threw.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Runs even when opening or reading the asset failed, in which case showUpgradeFrag
		// receives null.
		baseFragment.showUpgradeFrag(stringFromInputStream);
	}

	public void routeUpgradeDataAndFirmware() {
		Logger.info(Logger.defaultTag, "NetStreamUpgradeFragment-routeUpgradeDataAndFirmWare");
		currentOperation = 4;
		// Starts with erase, as do upgradeRouteData, separateUpgradeData and
		// routeSepaUpgradeDataAndFirmware. Only the stored code differs between them: 4 here,
		// against 2, 6 and 8.
		routeClient.erase();
	}
	
	public void getDeviceInfo(Handler handler) {
		Logger.info(Logger.defaultTag, "NetStreamVersionFragment-getDeviceInfo");
		currentOperation = 13;
		messenger.sendShowProgressHintDialog(handler, activity.getString(StringRes.route_DeviceInfo),false);
		routeClient.getDeviceInfo();
	}
	
    public void routeSepaUpgradeDataAndFirmware() {
		Logger.info(Logger.defaultTag, "NetStreamUpgradeFragment-routeSepaUpgradeDataAndFirmWare");
		currentOperation = 8;
		routeClient.erase();
	}
    
	public void getAirMode(Handler handler) {
		Logger.info(Logger.defaultTag, "RalinkClientWrap-getRalinkVersion");
		// Uses the same code 0 and the same getVersion call as getRalinkVersion; only the dialog
		// text differs.
		currentOperation = 0;
		messenger.sendShowProgressHintDialog(handler, activity.getString(StringRes.route_getAirMode),false);
		routeClient.getVersion();
	}

    public void separateUpgradeData() {
		Logger.info(Logger.defaultTag, "NetStreamUpgradeFragment-separateUpgradeData");
		currentOperation = 6;
		routeClient.erase();
	}

	public void routeReboot(Handler handler) {
		Logger.info(Logger.defaultTag, "RalinkClientWrap--routeReboot");
		currentOperation = 10;
		messenger.sendShowProgressHintDialog(handler, activity.getString(StringRes.route_reboot),false);
		routeClient.reboot();
	}
	
	public void routeRebootAfterUpgrade() {
		Logger.info(Logger.defaultTag, "NetStreamUpgradeFragment-routeReboot 升级数据成功后重启");
		// Same code and client call as routeReboot, but without a progress dialog, so it needs no
		// Handler.
		currentOperation = 10;
		routeClient.reboot();
	}
	
    public void upgradeRouteData() {
		Logger.info(Logger.defaultTag, "NetStreamUpgradeFragment-upgradeRouteData");
		currentOperation = 2;
		routeClient.erase();
	}

}
