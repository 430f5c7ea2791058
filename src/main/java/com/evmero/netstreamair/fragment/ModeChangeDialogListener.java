/*
 * Handles the dialog shown when a mode switch gives an empty result. Each button clears hintSent
 * and closes the dialog, then acts only when the client wrapper's static currentOperation is 0. OK
 * sends code 5 to the detect page's handler8, and No finishes the activity.
 */
package com.evmero.netstreamair.fragment;

import android.app.AlertDialog;

import com.evmero.netstream.model.RalinkClientWrap;
import com.evmero.netstream.util.DialogCallback;
import com.evmero.netstream.util.DialogHelper;

class ModeChangeDialogListener implements DialogCallback {
    final RouteCallback routeCallback;

    ModeChangeDialogListener(RouteCallback routeCallback) {
        this.routeCallback = routeCallback;
    }

    /**
     * 对话框点击确定按钮时调用的函数
     *
     * @param dialog_ 对话框
     */
    @Override
    public void onPositive(AlertDialog dialog_) {
        dialog_.cancel();
        DialogHelper.hintSent = false;
        // With any other currentOperation the dialog just closes.
        if (RalinkClientWrap.currentOperation == 0) {
            this.routeCallback.scanFragment.handler8.sendEmptyMessage(5);
        }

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
        if (RalinkClientWrap.currentOperation == 0) {
            this.routeCallback.scanFragment.activity.finish();
        }

    }
}
