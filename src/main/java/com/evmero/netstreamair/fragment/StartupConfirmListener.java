package com.evmero.netstreamair.fragment;

import android.app.AlertDialog;

import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.DialogHelper;

/**
 * Second confirmation. OK asks deviceClient to reboot the router, and No goes to the start-use
 * page. Both buttons clear hintSent before the dialog closes.
 */
class StartupConfirmListener implements DialogCallback {
    final DeviceStartupDialogListener startupDialogListener;

    StartupConfirmListener(DeviceStartupDialogListener startupDialogListener) {
        this.startupDialogListener = startupDialogListener;
    }

    /**
     * 对话框点击确定按钮时调用的函数
     *
     * @param dialog_ 对话框
     */
    @Override
    public void onPositive(AlertDialog dialog_) {
        DialogHelper.hintSent = false;
        dialog_.cancel();
        BaseFragment.deviceClient.routeReboot(this.startupDialogListener.scanFragment.handler);
    }

    /**
     * 对话框取消后调用的函数
     *
     * @param dialog_ 对话框
     */
    @Override
    public void onNegative(AlertDialog dialog_) {
        DialogHelper.hintSent = false;
        dialog_.cancel();
        this.startupDialogListener.scanFragment.showStartUseFrag();
    }
}
