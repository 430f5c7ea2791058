/*
 * Sets the owner's download button to the given visibility when run and logs the change: 0,
 * View.VISIBLE, is logged as "on" and any other value as "off". Any exception is logged instead of
 * propagated.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.ServerReporter;

class DownloadButtonRunnable implements Runnable {
    final AutoscanDvbsFragment2 owner;
    final int visibility;

    DownloadButtonRunnable(AutoscanDvbsFragment2 f, int i) {
        owner = f;
        visibility = i;
    }

    @Override
    public void run() {
        try {
            ServerReporter.logVerbose("AutoscanDVBSConfigFragment", "mDownloadBtn.setVisibility " + ((visibility == 0) ? "on" : "off"));
            owner.downloadButton.setVisibility(visibility);
        } catch (Exception e) {
            ServerReporter.logError("AutoscanDVBSConfigFragment", "InetAddress.getByName FAILED -> " + e.getMessage());
        }
    }
}
