/*
 * Thread that stops the owner's device streaming when run, keeping that call off the thread that
 * starts it.
 */
package com.britevan.eyetv.ui;

class WorkerThread extends Thread {
    final AutoscanDvbsFragment2 owner;

    WorkerThread(AutoscanDvbsFragment2 f) {
        owner = f;
    }

    @Override
    public void run() {
        owner.device.stopStreaming();
    }
}
