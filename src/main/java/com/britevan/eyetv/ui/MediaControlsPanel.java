package com.britevan.eyetv.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.base.EyeTVDevice;

/**
 * Play/pause control of the legacy pages, in the page's mediacontrol_layout. A checked pause
 * button means playing.
 */
public class MediaControlsPanel extends PlayViewOverlay implements View.OnClickListener {
    public final CompoundButton pauseButton;

    public MediaControlsPanel(PlayViewActivity activity, View rootView) {
        super(activity, rootView.findViewById(ViewIds.mediacontrol_layout));
        pauseButton = (CompoundButton) findView(ViewIds.playpause);
        if (pauseButton != null) {
            pauseButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        activity.setPaused(!pauseButton.isChecked());
    }

    @Override
    public void onDeviceAttached(EyeTVDevice device) {
        if (device != null && pauseButton != null) {
            pauseButton.setChecked(!device.isPlayerStopped());
        }
    }

    public void updateChannel(EyeTVDevice device) {
        onDeviceAttached(device);
    }

    /**
     * While the controls are up, the user is working the player.
     */
    public boolean isActive() {
        return isVisible();
    }

    public boolean interceptsTouch(MotionEvent e) {
        return isTouchInside(e);
    }
}
