package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.devices.base.EyeTVDevice;

class PlayPauseClickListener implements View.OnClickListener
{
    final PlayViewControls outer;

    PlayPauseClickListener(final PlayViewControls outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // The controls toggle even when there is no device.
        outer.activity.toggleControls();

        EyeTVDevice device = outer.activity.getCurrentDevice();
        // Without a current device nothing else happens. A busy player pauses and an idle one
        // plays.
        if (null != device) {
            boolean isPlaying = device.isPlayerBusy();
            if (isPlaying) {
                outer.onPause(v);
            } else {
                outer.onPlay(v);
            }
        }
    }
}
