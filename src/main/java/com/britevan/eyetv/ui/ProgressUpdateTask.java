/*
 * Sets the EPG progress dialog to the whole-number percentage of channels reached.
 */
package com.britevan.eyetv.ui;

class ProgressUpdateTask implements Runnable {
    final EpgLoaderThread loader;
    final int index, total;

    ProgressUpdateTask(EpgLoaderThread aLoader, int aIndex, int aTotal) {
        loader = aLoader;
        index = aIndex;
        total = aTotal;
    }

    @Override
    public void run() {
        if (loader.owner.progressDialog != null) {
            // Integer division: index 3 of 12 gives 300 / 12 = 25. total is positive, since tasks
            // are only posted inside the loader loop.
            loader.owner.progressDialog.setProgress((index * 100) / total);
        }
    }
}
