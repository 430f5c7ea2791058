/*
 * Handles the first device-startup dialog on the detect page. OK opens a second yes/no
 * confirmation wired to StartupConfirmListener, and No goes straight to the start-use page. Both
 * paths clear DialogHelper.hintSent, a flag the startup page and the rescan button also check.
 */
package com.evmero.netstreamair.fragment;

import android.app.AlertDialog;

import com.britevan.eyetv.StringRes;
import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.DialogHelper;

class DeviceStartupDialogListener implements DialogCallback {
    final NetStreamDetectDeviceFragment scanFragment;

    DeviceStartupDialogListener(NetStreamDetectDeviceFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    /**
     * 对话框点击确定按钮时调用的函数
     *
     * @param dialog_ 对话框
     */
    @Override
    public void onPositive(AlertDialog dialog_) {
        // The first dialog is cancelled before the second is queued; the second carries the detect
        // page's handler.
        dialog_.cancel();
        DialogHelper.hintSent = false;
        StartupConfirmListener confirmDialogListener = new StartupConfirmListener(this);
        BaseFragment.dialogManager.sendDialogMessage(
                -1,
                "",
                scanFragment.activity.getString(StringRes.device_startup_hint),
                scanFragment.activity.getString(StringRes.yes),
                scanFragment.activity.getString(StringRes.No),
                confirmDialogListener, this.scanFragment.handler);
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
        this.scanFragment.showStartUseFrag();
    }
}
