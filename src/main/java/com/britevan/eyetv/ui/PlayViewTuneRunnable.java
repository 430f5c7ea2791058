/*
 * Starts the player in TUNED mode unless an error is showing, then tunes the pending channel and
 * next channel and toggles the controls.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.portablelib.swig.PlayerConstants;

class PlayViewTuneRunnable implements Runnable {
    final PlayViewActivity outer;
    PlayViewTuneRunnable(PlayViewActivity outer) { this.outer = outer; }

    @Override
    public void run() {
        if (!outer.errorShown) {
            outer.startPlayer(PlayerConstants.TUNED, null);
        }

        outer.tuneChannel(outer.pendingChannel, outer.pendingNextChannel);
        outer.toggleControls();
    }
}
