/*
 * Click handler for the detect page. Next opens the B-mode hint page with target 1. Rescan
 * restarts the scan only when no dialog hint is pending and the last scan has stopped.
 */
package com.evmero.netstreamair.fragment;

import android.view.View;

import com.britevan.eyetv.ViewIds;
import com.evmero.netstream.util.DialogHelper;
import com.evmero.netstream.util.Logger;

class ScanClickListener implements View.OnClickListener {
    final NetStreamDetectDeviceFragment scanFragment;

    ScanClickListener(NetStreamDetectDeviceFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    public void onClick(View paramView) {
        int id = paramView.getId();
        if (id == ViewIds.bt_next) {
            scanFragment.showBModeHintFrag(1);
        } else if (id == ViewIds.bt_rescan) {
            if (!DialogHelper.hintSent && this.scanFragment.scanStopped) {
                this.scanFragment.scanPaused = false;
                // Resets the scan state to 0 and swaps the finished view back for the live
                // progress view before restarting.
                this.scanFragment.scanState = 0;
                this.scanFragment.finishProgress.setVisibility(View.GONE);
                this.scanFragment.progress.setVisibility(View.VISIBLE);
                this.scanFragment.startScanDevice();
            } else if (this.scanFragment.scanPaused) {
                this.scanFragment.scanPaused = false;
            }
            Logger.info(Logger.defaultTag, "NetStreamDeviceStartUpFragment--onResume isScanPause=" + this.scanFragment.scanPaused);
        }
    }
}
