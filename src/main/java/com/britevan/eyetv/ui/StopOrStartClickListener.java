/*
 * Click handler that first toggles the activity's controls. If a device is active and
 * TrackUtils.updateRecordingState returns true for it and the overlay's playbackInfo, the activity
 * is unpaused. In every other case, it toggles pause instead.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.util.TrackUtils;

class StopOrStartClickListener implements View.OnClickListener
{
    final PlayViewFlatOverlay outer;

    StopOrStartClickListener(final PlayViewFlatOverlay outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.toggleControls();

        final EyeTVDevice device = outer.activity.getActiveDevice();
        if ((device != null) && TrackUtils.updateRecordingState(device, outer.playbackInfo)) {
            outer.activity.setPaused(false);
        } else {
            outer.activity.togglePause();
        }

    }
}
