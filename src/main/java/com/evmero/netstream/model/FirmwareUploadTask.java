/*
 * Uploads a firmware image to the device's /fwupload endpoint through
 * HttpUtils.uploadFileFromAssets. It then reports a null result, an authorization failure or the
 * client's isOk verdict to the listener. The remote file name comes from the fixed name in
 * RalinkClientBase, while the caller supplies the context, source path and form value, which are
 * held final for the run.
 */
package com.evmero.netstream.model;

import android.content.Context;

import com.evmero.netstream.util.HttpUtils;
import com.evmero.netstream.util.Logger;
import com.evmero.settings.RouteSettings;

/**
 * 上传固件到设备。
 *
 */
class FirmwareUploadTask implements Runnable {
	
	final NetStreamRalinkClient client;
	final Context context;
	final String firmwarePath;
	final String formValue;
	
	FirmwareUploadTask(NetStreamRalinkClient client, Context context,
			final String firmwarePath, final String formValue) {
		this.client = client;
		this.context = context;
		this.firmwarePath = firmwarePath;
		this.formValue = formValue;
	}
	
	@Override
	public void run() {
		String routeFirmwareName = RalinkClientBase.getFirmwareFileName();
		Logger.info(Logger.defaultTag, "NetStreamRalinkClient--fwupload " + "fwfilename=" + routeFirmwareName);
		String uploadFirmwarePath = "http://" + RouteSettings.routeHost + "/fwupload";
		// Only a null return is treated as failure here, and there is no catch around the upload
		// call.
		String fwuploadResult = HttpUtils.uploadFileFromAssets(context,
				uploadFirmwarePath, routeFirmwareName, firmwarePath,
				formValue);
		Logger.info(Logger.defaultTag, "NetStreamRalinkClient--fwupload " + "fwuploadResult=" + fwuploadResult);
		if (fwuploadResult == null) {
			if(client.listener != null)
				client.listener.onError();
		} else if (fwuploadResult != null && fwuploadResult.equals(
                        "authorizationFail")) {
			if(client.listener != null)
				client.listener.onAuthorizationFailed();
		} else {
			if (client.listener != null) {
				boolean isOk = client.isOk(fwuploadResult);
				client.listener.onUploadResult(isOk);
			}
		}
	}

}
