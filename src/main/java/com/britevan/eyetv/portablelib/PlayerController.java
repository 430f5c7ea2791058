package com.britevan.eyetv.portablelib;

import android.os.SystemClock;
import android.view.View;

import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.settings.AppSettings;

/**
 * Drives the video view of a screen (kept in the opengl_renderer view's tag): it starts the
 * attached device's player and tells whether the picture may be shown. Pausing only stops the
 * picture; the player itself is paused through the device.
 */
public class PlayerController {
    private final View view;
    private EyeTVDevice device = null;
    private Channel channel = null;
    private boolean rendering = false;
    private int renderDelay = 0;
    private long renderFrom = 0;

    public PlayerController(View view) {
        this.view = view;
    }

    public synchronized void attachDevice(EyeTVDevice device) {
        if (device != this.device) {
            rendering = false;
        }
        this.device = device;
    }

    public EyeTVDevice getDevice() {
        return device;
    }

    /**
     * Readies the view for a new picture: the last channel's picture is dropped.
     */
    public synchronized void prepare() {
        rendering = false;
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * Starts the device's live player with the timeshift buffer from the settings, then shows the
     * picture after the render delay.
     */
    public synchronized void startRendering() {
        if (device != null) {
            device.startPlayer(AppSettings.timeshiftBuffer.get() * 1024, true, this, false, 0, 0);
        }
        resumeRendering();
    }

    public synchronized void pauseRendering() {
        rendering = false;
    }

    public synchronized void resumeRendering() {
        rendering = true;
        renderFrom = SystemClock.uptimeMillis() + renderDelay;
        if (view != null) {
            view.postInvalidateDelayed(renderDelay);
        }
    }

    public synchronized void stop() {
        rendering = false;
        channel = null;
    }

    public synchronized void setChannel(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }

    /**
     * How long to wait, in ms, after (re)starting before the picture is shown.
     */
    public synchronized void setRenderDelay(int delayMs) {
        renderDelay = delayMs;
    }

    /**
     * True when a device is attached, rendering runs and the render delay has passed.
     */
    public synchronized boolean isRendering() {
        return rendering && (device != null) && (SystemClock.uptimeMillis() >= renderFrom);
    }
}
