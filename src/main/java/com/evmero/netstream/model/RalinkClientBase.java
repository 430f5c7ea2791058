/*
 * Abstract base for device clients. The constructor loads the host and credentials from
 * RouteSettings and writes the host into the shared static RouteSettings.routeHost, from which
 * every task builds its URLs. It also points the logger prefix at a file in app storage.
 * Subclasses implement the device operations, which report back through the listener field, and
 * fixed asset and firmware names are exposed as static getters.
 */
package com.evmero.netstream.model;

import android.content.Context;

import com.evmero.netstream.util.Logger;
import com.evmero.settings.RouteSettings;

import java.io.File;
import java.util.ArrayList;

/**
 * 这些接口方法包装着上层应用发送协议的操作。
 */
public abstract class RalinkClientBase {
	public static final String lineSeparator = System.getProperty( "line.separator", "\n" );
	public static final String logTag = Logger.defaultTag;
	/**
	 * Formatted once, when the class is initialised, from whatever routeHost holds at that moment;
	 * the constructor's later assignment to routeHost does not change it.
	 */
	public static String hostUrl = String.format( "http://%s", RouteSettings.routeHost );
	public static String upgradeTypeKey = "upgradeType";
	 
	protected ArrayList pendingFiles;
	/**
	 * May be null, so each task checks it before every callback; setListener replaces it, and null
	 * is accepted.
	 */
	protected RalinkClientListener listener = null;
	
	String configFileName = "wificonf";
	protected Context context;
	
	protected String userName = "admin";
	protected String password = "admin";
	RouteSettings deviceConfig;
	
	public static String dataUpgradeMethodKey = "dataUpgradeMethod";
	
	public RalinkClientBase( Context context, RalinkClientListener listener ) {
		this.context = context;
		this.listener = listener;
		deviceConfig = RouteSettings.getInstance(context);
		// Static and shared, so creating another client switches the host for every request URL
		// built after this point.
		RouteSettings.routeHost = deviceConfig.getRouteHost();
		userName = deviceConfig.getUserName();
		password = deviceConfig.getUserPwd();
		Logger.logPrefix = this.context.getFilesDir()+ File.separator + configFileName;
		Logger.info(logTag, "HOST="+RouteSettings.routeHost+",USER_NAME="+userName+",USER_PWD=***"+",Globals.opModeSaveFilePath="+Logger.logPrefix);
	}

	public static String getRouteUpdateName() {
		return "routeUpdate";
	}

	public static String getRouteRestoreName() {
		return "routeRestore";
	}

	public static String getUsbWifiArchiveName() {
		return "usbwifi.tar.bz2";
	}

	public static String getUsbWifi1ArchiveName() {
		return "usbwifi1.tar.bz2";
	}

	public static String getUsbWifi2ArchiveName() {
		return "usbwifi2.tar.bz2";
	}

	public static String getFirmwareFileName() {
		return "vixs_firmware_" + "1.1.0-402" + "r1_" + "V1.update";
	}

	public void setListener( RalinkClientListener l ) {
		this.listener = l;
	}

	public abstract void getSSidList();

	public abstract void uploadFirmware(final String localPath, final Context context, final String firmwarePath, final String formValue);
	
	public abstract void reboot();

	public abstract void erase();

	public abstract void getDeviceInfo();

	public abstract void getVersion();

	public abstract void upgradeFirmware(final Context context,
                                         final String firmwarePath, final String formValue);

	public abstract void configureRoute(final int securityLevel, final boolean serverEnable, final String ssid, final boolean autoDetectKey, final String password);

}
