/*
 * First UI-thread step of a load: hides the grid and removes the previous load's program views
 * while keeping the first two children.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class LoadStartTask implements Runnable {
    final EpgLoaderThread loader;

    LoadStartTask(EpgLoaderThread aLoader) {
        loader = aLoader;
    }

    @Override
    public void run() {
        loader.owner.contentLayout.setVisibility(View.INVISIBLE);
        loader.owner.removeEpgViews();
    }
}
