/*
 * Click handler that first toggles the activity's controls. If a device is active, it then calls
 * the overlay's stop-record handler while the player is busy, and its record handler otherwise.
 * Without a device, only the toggle happens.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.devices.base.EyeTVDevice;

class PlayPauseClickListener implements View.OnClickListener
{
    final PlayViewFlatOverlay outer;

    PlayPauseClickListener(final PlayViewFlatOverlay outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.toggleControls();

        EyeTVDevice device = outer.activity.getActiveDevice();
        if (null != device) {
            boolean isPlaying = device.isPlayerBusy();
            if (isPlaying) {
                outer.onStopRecordClicked(v);
            } else {
                outer.onRecordClicked(v);
            }
        }
    }
}
