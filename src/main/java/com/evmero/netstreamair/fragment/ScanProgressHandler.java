/*
 * Updates the detect page's views from messages. Code 5 swaps the live progress view for the
 * finished one and shows the hint, next and rescan views. Code 1000 sets the live progress from
 * the progressKey extra. Other codes are ignored.
 */
package com.evmero.netstreamair.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScanProgressHandler extends Handler{
    final NetStreamDetectDeviceFragment scanFragment;

    ScanProgressHandler(NetStreamDetectDeviceFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                scanFragment.useHintView.setVisibility(View.VISIBLE);
                scanFragment.progress.setVisibility(View.GONE);
                scanFragment.finishProgress.setVisibility(View.VISIBLE);
                scanFragment.nextButton.setVisibility(View.VISIBLE);
                scanFragment.rescanButton.setVisibility(View.VISIBLE);
                break;
            case 1000:
                // Drops queued code 1000 messages from the page's base handler, not from this one,
                // before applying this value.
                scanFragment.handler.removeMessages(1000);
                Bundle bnd = msg.getData();
                int progress = bnd.getInt(scanFragment.progressKey);
                scanFragment.progress.setProgress(progress);
                break;
            default:
                break;
        }

    }

}
