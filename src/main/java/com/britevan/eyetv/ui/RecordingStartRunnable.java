/*
 * Starts the player in RECORDING mode unless an error is showing, then resumes rendering and hides
 * the progress indicator. When recording was requested, a device is given and a saved time range
 * exists, it jumps to the range start. It mutes, sets the position, waits through
 * ThreadUtil.sleep(500), then seeks to start plus 1.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.swig.PlayerConstants;
import com.britevan.eyetv.portablelib.swig.PlayerProperty;
import com.britevan.eyetv.portablelib.swig.PlaybackOptions;
import com.britevan.eyetv.util.ThreadUtil;

/**
 * Runnable task to manage the recording start process.
 */
class RecordingStartRunnable implements Runnable {
    final PlayViewActivity outer;
    final PlaybackOptions status;
    final boolean shouldRecord;
    final EyeTVDevice device;

    RecordingStartRunnable(PlayViewActivity outer, PlaybackOptions rs, boolean record, EyeTVDevice dev) {
        this.outer = outer;
        status = rs;
        shouldRecord = record;
        device = dev;
    }

    @Override
    public void run() {
        if (!outer.errorShown) {
            outer.startPlayer(PlayerConstants.RECORDING, status);
        }
        outer.resumeRenderer();
        outer.playControls.setProgressVisible(false);
        if (true == shouldRecord && null != device && null != outer.savedTimeRange) {
            final boolean isStopped = device.isPlayerStopped();
            device.setPlayerMute(true);
            device.setPlayerLong(PlayerProperty.POSITION.swigValue(), outer.savedTimeRange.start);
            ThreadUtil.sleep(500);
            device.setPlayerLong(PlayerProperty.SEEK.swigValue(), outer.savedTimeRange.start + 1);
            // Mute ends true when the player was stopped before the jump, and false otherwise.
            device.setPlayerMute(isStopped);
        }
    }
}
