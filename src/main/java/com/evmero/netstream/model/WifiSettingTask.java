/*
 * Runnable queued by configureRoute that turns the pendingFiles entry at position into a network
 * configuration, writes it to a file, uploads it to the box and reports through the client's
 * listener. The reply picks the callback: null gives onError, an empty string gives onEmptyResult
 * and authorizationFail gives onAuthorizationFailed. Any other reply waits two seconds and then
 * calls onConfigureResult with the client's success test.
 */
package com.evmero.netstream.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.evmero.netstream.util.FileUtils;
import com.evmero.netstream.util.HttpUtils;
import com.evmero.netstream.util.Logger;
import com.evmero.settings.RouteSettings;

/**
 * Builds a config file, one value per line: security type, then SSID. A secured network adds either the
 * password, or a WEP key and its 1-based index. The file is written at Logger.logPrefix and
 * uploaded to /putfile.
 */
class WifiSettingTask implements Runnable {
    final NetStreamRalinkClient client;
    /**
     * isSecurity says whether the network needs a key and containsWep whether that key is WEP;
     * password is written only in the secured non-WEP case.
     */
    final boolean isSecurity;
    final String password;
    final boolean containsWep;
    final String keyValuesJson;
    final int position;

    WifiSettingTask(NetStreamRalinkClient client, boolean isSecurity, String password, boolean containsWep, String keyValuesJson, int position) {
        this.client = client;
        this.isSecurity = isSecurity;
        this.password = password;
        this.containsWep = containsWep;
        this.keyValuesJson = keyValuesJson;
        this.position = position;
    }

    @Override
    public void run() {
        StringBuilder content = new StringBuilder();
        String url = "http://" + RouteSettings.routeHost + "/putfile";
        Logger.info(RalinkClientBase.logTag, "NetStreamRalinkClient--wifiSetting  connectSSID" + " url=" + url + ",  isSecurity=" + isSecurity +
                ",containsWEP=" + containsWep);

        // An empty or null pendingFiles ends the task with no callback, and an out-of-range
        // position throws from get.
        if (client.pendingFiles != null && client.pendingFiles.size() != 0) {
            DeviceRecord fileRecord = (DeviceRecord) client.pendingFiles.get(position);
            // A null entry is only logged, so the listener hears nothing.
            if (fileRecord == null) {
                Logger.info(RalinkClientBase.logTag, "connectSSID params error!");
            } else {
                String ssid;
                String signal;
                String security;
                ssid = fileRecord.getName();
                // The record's value is kept only to hand back in onConfigureResult; it is not
                // written to the file.
                signal = fileRecord.getValue();
                security = fileRecord.getAddress();
                content.append(security + RalinkClientBase.lineSeparator);
                content.append(ssid + RalinkClientBase.lineSeparator);
                Logger.info(RalinkClientBase.logTag, "NetStreamRalinkClient--wifiSetting ssid=" + ssid);
                if(isSecurity){//加密
                    if(!containsWep){//一般加密，wpa/wpa2
                        content.append(password + RalinkClientBase.lineSeparator);

                    }else{//wep加密
                        String selectKeyValue;
                        // With WEP but a null keyValuesJson, only the security and SSID lines are
                        // written, and the upload still goes ahead.
                        if(keyValuesJson != null){

                            try {
                                JSONObject wifi_item_keyValues_json_obj = new JSONObject(keyValuesJson);
                                // apcli_default_key is 0-based: a value of 0 selects apcli_key1
                                // and writes index 1. A missing key makes the JSON calls throw,
                                // which reports onError and stops before anything is written.
                                int apcli_default_key = wifi_item_keyValues_json_obj.getInt("apcli_default_key");
                                selectKeyValue = wifi_item_keyValues_json_obj.getString("apcli_key"+(apcli_default_key+1));
                                content.append(selectKeyValue + RalinkClientBase.lineSeparator);
                                content.append((apcli_default_key+1) + RalinkClientBase.lineSeparator);
                                Logger.info(RalinkClientBase.logTag,"NetStreamRalinkClient--wifiSetting--apcli_default_key="+apcli_default_key);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (client.listener != null) {
                                    client.listener.onError();
                                }
                                return;
                            }

                        }

                    }

                }
                Logger.info(RalinkClientBase.logTag, "NetStreamRalinkClient--wifiSetting  content length=" + content.length());
                // A failed write leaves httpResponse null, which reports onError.
                boolean isSuccess = FileUtils.writeStringToFile(Logger.logPrefix, content.toString());
                String httpResponse = null;
                if (isSuccess) {
                    // The upload sends the client's configFileName and credentials together with
                    // the file at Logger.logPrefix.
                    httpResponse = HttpUtils.uploadFile(url, client.configFileName, Logger.logPrefix, client.userName, client.password);
                }
                Logger.info(RalinkClientBase.logTag, "NetStreamRalinkClient--wifiSetting  connectSSID httpResponse=" + httpResponse);
                if (httpResponse == null) {
                    if (client.listener != null) {
                        client.listener.onError();
                    }
                } else if (httpResponse != null && httpResponse.equals("")) {
                    if (client.listener != null) {
                        client.listener.onEmptyResult();
                    }
                } else if (httpResponse != null && httpResponse.equals("authorizationFail")) {
                    // 鉴权失败
                    if (client.listener != null) {
                        client.listener.onAuthorizationFailed();
                    }
                } else {
                    try {
                        // The two-second pause blocks the executor thread; an interrupt is only
                        // printed, and the result is still reported.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    boolean suc = client.isSuccess(httpResponse);
                    if (client.listener != null) {
                        client.listener.onConfigureResult(suc, ssid, password, security, signal,keyValuesJson);
                    }
                }
            }
        }
    }
}
