/*
 * Base for a panel over the play view. It wraps one root view, shows and hides it, and tests
 * whether a touch hits it while visible. A Poller created with this object calls onPollTick; each
 * tick from it refreshes the panel by passing the activity's active device to onDeviceAttached,
 * but only while the panel is visible. show does the same refresh once before making the view
 * visible, and resume and release start and cancel that poller. Subclasses override
 * onDeviceAttached to redraw.
 */
package com.britevan.eyetv.ui;

import android.view.MotionEvent;
import android.view.View;

import com.britevan.eyetv.Poller;
import com.britevan.eyetv.PollCallback;
import com.britevan.eyetv.devices.base.EyeTVDevice;

public class PlayViewOverlay implements PollCallback {
    protected final View view;
    protected PlayViewActivity activity = null;
    private Poller poller = new Poller(this, 1000);

    public PlayViewOverlay(PlayViewActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    protected View findView(int id) {
        // With no view every lookup returns null, and getString likewise returns an empty string.
        return (view != null) ? view.findViewById(id) : null;
    }
    public void onDeviceAttached(EyeTVDevice device) {}

    /**
     * Check for touches within this overlay.  Return true if the touch location is within the overlay area.
     */
    public boolean isTouchInside(MotionEvent e) {
        boolean result = false;

        if (isVisible()) {
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            final int x = loc[0], y = loc[1];
            final int width = view.getWidth(), height = view.getHeight();
            final float ex = e.getRawX(), ey = e.getRawY();

            // Bounds are inclusive: a view at screen x 100 with width 50 accepts raw x from 100 to
            // 150.
            if (ex >= x && ex <= x + width && ey >= y && ey <= y + height) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public boolean onPollTick(Poller p) {
        boolean ret = true;

        // Ticks from any other poller return false; this overlay's own poller returns true whether
        // or not it refreshed.
        if (poller == p) {
            if (true == isVisible()) {

                final EyeTVDevice device = activity.getActiveDevice();
                onDeviceAttached(device);
            }
        } else {
            ret = false;
        }
        return ret;
    }

    protected String getString(int id) {
        return view != null ? view.getResources().getString(id) : "";
    }

    public void show() {
        final EyeTVDevice device = activity.getActiveDevice();
        onDeviceAttached(device);
        if (null != view) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (null != view) {
            view.setVisibility(View.GONE);
        }
    }

    public boolean isVisible() {
        return ((null != view) && (view.getVisibility() == View.VISIBLE));
    }

    public void startPolling() {
        poller.schedule();
    }

    public void stopPolling() {
        poller.cancel();
    }

    /**
     * The page became current: the panel refreshes itself once a second while visible.
     */
    public void resume() {
        startPolling();
    }

    public void release() {
        stopPolling();
    }
}
