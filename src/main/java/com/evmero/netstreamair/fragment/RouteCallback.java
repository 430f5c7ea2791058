/*
 * Receives the detect page's device-client results and turns each one into a page change or a
 * dialog. Every callback hides the progress hint dialog through the shared dialog helper on the
 * detect page's handler. A version reply picks the next page from its mode line, and a network
 * error shows a connection-fail prompt. A reboot result waits rebootWaitMillis and, on success,
 * opens the startup page. An empty mode result asks the user to switch mode by hand.
 */
package com.evmero.netstreamair.fragment;

import com.britevan.eyetv.StringRes;
import com.evmero.netstream.model.RalinkClientBase;
import com.evmero.adapter.FullListenerAdapter;
import com.evmero.netstream.util.Logger;

class RouteCallback extends FullListenerAdapter {
    final NetStreamDetectDeviceFragment scanFragment;

    RouteCallback(NetStreamDetectDeviceFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    /**
     * 当网络异常时回调函数
     */
    @Override
    public void onError() {
        Logger.info(Logger.defaultTag, "BaseFragment--onRouteConnectExec ");
        BaseFragment.dialogManager.sendHideProgressHintDialog(this.scanFragment.handler, 0);
        // Uses the page's defaultDialogListener, not dialogListener, so a page that swapped
        // listeners still gets the default one here.
        BaseFragment.dialogManager.sendDialogMessage(
                501,
                scanFragment.activity.getString(StringRes.tv_alert_Hint),
                scanFragment.activity.getString(StringRes.tv_alert_ConnNetStreamAirFail),
                scanFragment.activity.getString(StringRes.yes),
                scanFragment.activity.getString(StringRes.No),
                scanFragment.defaultDialogListener, scanFragment.handler);

    }

    /**
     * 取得版本信息后调用函数
     */
    @Override
    public void onVersionReceived(String getVersionResult) {
        Logger.info(Logger.defaultTag, "NetStreamDetechDeviceFragment-onGetVersionFinish getVersionResult=" + getVersionResult);
        BaseFragment.dialogManager.sendHideProgressHintDialog(this.scanFragment.handler, 0);
        if (getVersionResult != null) {
            // The reply is split into lines and the third, index 2, is taken as the mode. For
            // example, a four-line reply whose third line is B leads to the found-device page.
            // With a null reply or two lines or fewer, modeString keeps its earlier value.
            String[] versionArrays = getVersionResult.split(RalinkClientBase.lineSeparator);
            if (versionArrays.length > 2) {
                this.scanFragment.modeString = versionArrays[2];
            }
            Logger.info(Logger.defaultTag, "NetStreamDetechDeviceFragment--onGetVersionFinish curModeString=" + this.scanFragment.modeString);

        }

        // modeString must be non-null here even when the reply was null, or equals throws.
        if (this.scanFragment.modeString.equals("B")) {
            this.scanFragment.showFoundDeviceFrag();

        } else {
            // In any mode but B, route support chooses between the Wi-Fi question and the
            // start-use page.
            if (BaseFragment.wifiVersionChecker.isRouteSupported()) {
                this.scanFragment.askWifiSetting();
                Logger.info(Logger.defaultTag, "NetStreamDetechDeviceFragment--onGetVersionFinish wifiVersion= A模式下Wifi版本");
            } else {
                Logger.info(Logger.defaultTag, "NetStreamDetechDeviceFragment--onGetVersionFinish wifiVersion= A模式下以太网版本");
                this.scanFragment.showStartUseFrag();
            }

        }

    }

    /**
     * 重启结果后调用函数
     *
     * @param isReboot 是否重启成功
     */
    @Override
    public void onRebootResult(boolean isReboot) {
        Logger.info(Logger.defaultTag, "NetStreamFoundDeviceFragment-onRebootFinish isSuccess=" + isReboot);
        try {
            // Blocks the callback thread for rebootWaitMillis (10 seconds) before hiding the
            // dialog. A failed reboot only hides the dialog.
            Thread.sleep(BaseFragment.rebootWaitMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        BaseFragment.dialogManager.sendHideProgressHintDialog(this.scanFragment.handler, 0);
        // Success opens the startup page as TYPE_SKIP_FAIL_B, so a scan failure there only enables
        // the next button.
        if (isReboot) {
            this.scanFragment.showStartupFrag(NetStreamDeviceStartUpFragment.TYPE_SKIP_FAIL_B, "");
        }

    }

    /**
     * 切换模式结果后调用函数
     */
    @Override
    public void onEmptyResult() {
        Logger.info(Logger.defaultTag, "NetStreamDetechDeviceFragment-onModeExec");
        BaseFragment.dialogManager.sendHideProgressHintDialog(this.scanFragment.handler, 0);
        // The listener keeps this callback so it can reach the detect page's handler8 and
        // activity.
        ModeChangeDialogListener callback_ = new ModeChangeDialogListener(this);
        BaseFragment.dialogManager.sendDialogMessage(
                -1,
                scanFragment.activity.getString(StringRes.tv_changeModefail_hint),
                scanFragment.activity.getString(StringRes.tv_alert_changeModeError_Manual_Change),
                scanFragment.activity.getString(StringRes.ok),
                scanFragment.activity.getString(StringRes.No),
                callback_, this.scanFragment.handler);

    }
}
