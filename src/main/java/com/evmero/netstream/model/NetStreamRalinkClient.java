/*
 * Drives the streaming box over HTTP at RouteSettings.routeHost. Device info, SSID listing, route
 * configuration, firmware upgrade, erase, version and reboot are queued as task objects on
 * TaskExecutor; SsidListTask and WifiSettingTask call back into the state and helpers here.
 * Results reach the caller through listener callbacks such as onError, onAuthorizationFailed and
 * onFileListReceived. pendingFiles holds the last SSID list as DeviceRecord entries, which
 * WifiSettingTask indexes by position, and isScanning decides whether a listing asks the box or
 * reads Android's stored networks.
 */
package com.evmero.netstream.model;

import android.content.Context;

import com.evmero.netstream.util.HttpUtils;
import com.evmero.netstream.util.Logger;
import com.evmero.netstream.util.TaskExecutor;
import com.evmero.netstream.util.WifiHelper;
import com.evmero.scan.net.ScanMarker;
import com.evmero.settings.RouteSettings;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 描述：http协议和网络流媒体盒子通讯
 * 
 */
public class NetStreamRalinkClient extends RalinkClientBase{

	/**
	 * Set at the start of fetchSsidList and cleared only on its error and authorization-failure
	 * paths when a listener is present; after a successful fetch it stays true, so the next
	 * SsidListTask reads Android's stored networks instead.
	 */
	boolean isScanning = false;//是否正在扫描wifi

	public NetStreamRalinkClient(Context context, RalinkClientListener listener) {
		super(context, listener);
	}


	/**
	 * Case-sensitive substring test; null gives false.
	 */
	boolean isSuccess(String result) {
		if (result != null && result.contains("success")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * check access point result
	 *
	 * @param result
	 * @return
	 */
	final boolean isOk(String result) {

		if (result != null && result.contains("OK")) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Check ssid exist network system
	 *
	 * @param existFileList
	 * @param ssid
	 * @return
	 */
	public boolean containsSsid(ArrayList existFileList, String ssid) {
		// Linear scan by exact name; every element must be a DeviceRecord or the cast throws.
		boolean exist = false;
		int length = existFileList.size();
		for (int i = 0; i < length; i++) {
			DeviceRecord existFileRecord = (DeviceRecord) existFileList.get(i);
			String existFileName = existFileRecord.getName();
			if (existFileName.equals(ssid)) {
				exist = true;
				break;
			}
		}
		return exist;
	}

	/**
	 * Matches on both the name and the address field, where parseSsidList stores the security
	 * type, so one SSID listed with two security types yields two entries.
	 */
	public boolean containsNetwork(ArrayList existFileList, String ssid,String security) {
		boolean exist = false;
		int length = existFileList.size();
		for (int i = 0; i < length; i++) {
			DeviceRecord existFileRecord = (DeviceRecord) existFileList.get(i);
			String existFileName = existFileRecord.getName();
			String existFileSecurity= existFileRecord.getAddress();
			if (existFileName.equals(ssid) && existFileSecurity.equals(security)) {
				exist = true;
				break;
			}
		}
		return exist;
	}


	/**
	 * Merges Android's stored networks into the existing list rather than replacing it, skipping
	 * names already present, so entries from an earlier box fetch stay in place.
	 */
	public void getSsidFromAndroid(){
		if (pendingFiles == null) {
			pendingFiles = new ArrayList();
		}
		Logger.info(logTag, "NetStreamRalinkClient--"+"getSSidFromAndroid");
		ArrayList mWifiList = WifiHelper.getInstance(context).readStoredWifiList();
		int mWifiListlength = mWifiList.size();
		for (int i = 0 ; i < mWifiListlength ; i++){
			DeviceRecord wifiRecord= (DeviceRecord) mWifiList.get(i);
			String wifiSSid = wifiRecord.getName();
			if(!containsSsid(pendingFiles,wifiSSid)){
				pendingFiles.add(wifiRecord);
			}
		}
		Logger.info(logTag, "NetStreamRalinkClient--getSsidList mWifiList="+pendingFiles);
		int size =pendingFiles.size();
		Logger.info(logTag, "NetStreamRalinkClient--getSsidList mWifiList size="+size);
		try {
			// Blocks the calling executor thread for one second before reporting.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The listener gets onError only when the merged list is empty.
		if(pendingFiles != null && size > 0){
			if(listener != null)
				listener.onFileListReceived(pendingFiles);
		}else{
			if(listener != null)
				listener.onError();
		}
	}

	/**
	 * Each line is split on tabs and needs at least two fields: a line "Home<TAB>WPA2" gives name
	 * Home and security WPA2, while a one-field line is skipped. Any exception, including one from
	 * a null response, is logged, and the entries parsed so far are returned.
	 */
	private ArrayList parseSsidList(String ssidString) {
		Logger.info(logTag, "parserSSIDList response="+ssidString);
		ArrayList result = new ArrayList();
		try {
			String[] ssids = ssidString.split(lineSeparator);
			String[] items;
			String name;
			String security;
			for (String ssid : ssids) {
				items = ssid.trim().split("\\t");
				if (items.length > 1) {
					name = items[0].trim();
					security = items[1].trim();

					if (!containsNetwork(result, name,security)) {
						DeviceRecord ssidRecord = new DeviceRecord();
						ssidRecord.setName(name);
						ssidRecord.setAddress(security);
						result.add(ssidRecord);
					}
				}
			}
		} catch (Exception ex) {
			Logger.error(logTag, "NetStreamRalinkClient--parserSSIDList", ex);
		}

		return result;
	}

	/**
	 * get ssid
	 */
	public void fetchSsidList() {
		String result = null;
		isScanning = true;
		String urlStr = "http://" + RouteSettings.routeHost + "/getfile/scanfile";
		Logger.info(logTag, "NetStreamRalinkClient--getSsidList url=" + urlStr);
		try {
			result = HttpUtils.httpGet(urlStr,  null);
			Logger.info(logTag, "NetStreamRalinkClient--getSsidList httpResponse=" + result);
		} catch (IOException e) {
			Logger.error(logTag, "NetStreamRalinkClient--NetStreamRalinClient--GetSSIdList", e);
		}finally {
			Logger.info(logTag, "NetStreamRalinkClient--getSsidList httpResponse=" + result);
			if(result == null){
				if(listener != null){
					isScanning = false;
					listener.onError();
				}
			}else if (result != null && result.equals("authorizationFail")) {
				// 鉴权失败
				if(listener != null){
					isScanning = false;
					listener.onAuthorizationFailed();
				}
			}else{
				// clear empties the list object handed to the listener by the previous fetch
				// before a new list replaces it.
				if (pendingFiles != null) {
					pendingFiles.clear();
				}
				pendingFiles = parseSsidList(result);
				Logger.info(logTag, "NetStreamRalinkClient--getSsidList mWifiList="+pendingFiles);
				if (listener != null) {
						listener.onFileListReceived(pendingFiles);
				}
			}
		}
		Logger.info(logTag,"getSsidList exit");
	}

	@Override
	public void getDeviceInfo() {
		TaskExecutor.getInstance().execute(new DeviceInfoTask(this));
	}

	@Override
	public void getSSidList() {
		TaskExecutor.getInstance().execute(new SsidListTask(this));
	}


	@Override
	public void configureRoute(int position,boolean isNeedPwd,String deviceRouteMacPwd,boolean isWEPMode,String wifi_item_keyValues) {
		// position moves from the first argument to the last when handed to WifiSettingTask, which
		// indexes pendingFiles with it.
		TaskExecutor.getInstance().execute(new WifiSettingTask(this, isNeedPwd, deviceRouteMacPwd, isWEPMode, wifi_item_keyValues, position));
	}

	@Override
	public void upgradeFirmware(Context context, String urlStr,String md5value) {
		TaskExecutor.getInstance().execute(new FirmwareUploadTask(this, context, urlStr, md5value));
	}

	@Override
	public void erase() {
		TaskExecutor.getInstance().execute(new EraseTask(this));
	}
	@Override
	public void getVersion() {
		TaskExecutor.getInstance().execute(new VersionTask(this));
	}
	@Override
	public void reboot() {
		TaskExecutor.getInstance().execute(new RebootTask(this));
	}

	/**
	 * Runs synchronously on the caller's thread and posts an asset file plus the URL and MD5 to
	 * /putapp. A null reply reports onError, authorizationFail reports onAuthorizationFailed, and
	 * any other reply goes to onRestoreResult through isSuccess's substring test.
	 */
	@Override
	public void uploadFirmware(String putAppFileName, Context context, String urlStr, String md5value) {
		Logger.info(Logger.defaultTag,"NetStreamRalinkClient--upgradeData putAppFileName="+putAppFileName);
		String putAppResultStr =  HttpUtils.uploadFileFromAssets(context,"http://" + RouteSettings.routeHost + "/putapp",putAppFileName,urlStr,md5value);
		Logger.info(Logger.defaultTag,"NetStreamRalinkClient--upgradeData putAppResultStr="+putAppResultStr);
		if(putAppResultStr == null){
			if(listener != null){
				listener.onError();
			}
		}else if(putAppResultStr != null && putAppResultStr.equals("authorizationFail")){
			// 鉴权失败
			if(listener != null)
				listener.onAuthorizationFailed();
		}else{
			boolean isSuccess = isSuccess(putAppResultStr);
			if (listener != null) {
				listener.onRestoreResult(isSuccess);
			}
		}
	}

	ScanMarker listener3 = new ClientListenerAdapter(this);
}
