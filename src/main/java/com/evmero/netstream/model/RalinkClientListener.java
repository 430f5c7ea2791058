package com.evmero.netstream.model;

import java.util.ArrayList;

/**
 * The callback interface for listenning to Wifi router.
 * 
 */
public interface RalinkClientListener {

	/**
	 * 上传固件的结果。
	 * 
	 * @param result
	 */
	void onUploadResult(boolean result);
	
	/**
	 * 重启设备的结果。
	 * 
	 * @param isRebootOk
	 */
	void onRebootResult(boolean isRebootOk);
	
	/**
	 * 擦除设备原存放的数据。
	 * 
	 * @param result
	 */
	void onEraseResult(boolean result);
	
	/**
	 * 还原镜像。
	 * 
	 * @param result
	 */
	void onRestoreResult(boolean result);
	
	/**
	 * 配置设备连接Wifi参数。
	 * 
	 * @param isOk
	 * @param updateHost
	 * @param updateMac
	 * @param updateDhcp
	 * @param updateRoute
	 * @param updateVersion
	 */
	void onConfigureResult(boolean isOk, String updateHost, String updateMac,
                           String updateDhcp, String updateRoute, String updateVersion);

	/**
	 * 获取当前镜像版本号。
	 * 
	 * @param version
	 */
	void onVersionReceived(String version);

	/**
	 * 通知错误。
	 */
	void onError();

	/**
	 * 返回结果为空。
	 */
	void onEmptyResult();

	/**
	 * 获取文件列表。
	 * 
	 * @param fileList
	 */
	void onFileListReceived(ArrayList fileList);

	/**
	 * 获取设备信息。
	 * 
	 * @param result
	 */
	void onDeviceInfoReceived(String result);

	/**
	 * 授权失败。
	 */
	void onAuthorizationFailed();

}
