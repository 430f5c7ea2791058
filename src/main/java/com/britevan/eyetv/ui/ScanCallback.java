/*
 * Handles the internet check before a scan: when available, the owner's scan is marked running and
 * progress shown; when unavailable, progress is hidden, scanRunning is left as it was and the
 * message is ignored.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.util.InternetCheckListener;

class ScanCallback implements InternetCheckListener {
    final AutoscanDvbsFragment2 owner;

    ScanCallback(AutoscanDvbsFragment2 f) {
        owner = f;
    }

    @Override
    public void onInternetAvailable() {
        owner.scanRunning = true;
        owner.setProgressVisible(true);
    }

    @Override
    public void onInternetUnavailable(String msg) {
        owner.setProgressVisible(false);
    }
}
