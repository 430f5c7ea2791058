/*
 * Routes scan button clicks by the owner's scanStatus: a running scan is aborted visibly, Init or
 * NoChannels start a scan, and ChannelFound opens the channel list.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class ScanButtonListener implements View.OnClickListener {
    final AutoscanDVBTFragment owner;

    ScanButtonListener(AutoscanDVBTFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View v) {
        switch (owner.scanStatus) {
            case scanStatusStarted:
                // A non-silent abort hides the button until the scan completes.
                owner.abortScan(false);
                return;
            case scanStatusInit:
            case scanStatusNoChannels:
                owner.startScan();
                return;
            case scanStatusChannelFound:
                owner.openChannelList();
                return;
            default:
                return;
        }
    }
}
