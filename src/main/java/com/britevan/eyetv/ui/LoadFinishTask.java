/*
 * Last UI-thread step of a load: reveals the grid, scrolls to scrollTime, closes the progress
 * dialog and clears loaderThread so a new load may start.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class LoadFinishTask implements Runnable {
    final EpgLoaderThread loader;

    LoadFinishTask(EpgLoaderThread aLoader) {
        loader = aLoader;
    }

    @Override
    public void run() {
        loader.owner.contentLayout.setVisibility(View.VISIBLE);
        // scroll to the requested time
        if (loader.scrollTime >= 0) {
            loader.owner.scrollToTime(loader.scrollTime);
        }
        loader.owner.dismissProgress();
        loader.owner.loaderThread = null;
    }
}
