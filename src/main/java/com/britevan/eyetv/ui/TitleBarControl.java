/*
 * Base class of the playback title bar: show makes the bar visible, refreshes it and schedules the
 * 1000 ms Poller, whose ticks arrive at onPollTick and pass to onTimer. hide and reset cancel that
 * Poller. refresh asks the activity for its active device and hands it to updateProgress and
 * updateVolumeIcon, which, like the other empty hooks here, do nothing until a subclass overrides
 * them.
 */
package com.britevan.eyetv.ui;

import android.view.MotionEvent;
import android.view.View;

import com.britevan.eyetv.PollCallback;
import com.britevan.eyetv.Poller;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.Channel;

/**
 * Top bar of the playback screen. While it is visible, a 1000 ms timer refreshes the playing
 * position; subclasses fill in the views.
 */
public abstract class TitleBarControl implements PollCallback {
    protected PlayViewActivity activity;
    protected final View view;
    private final Poller progressTimer = new Poller(this, 1000);

    public TitleBarControl(PlayViewActivity activity, View rootView, int rootId) {
        this.activity = activity;
        // A null root leaves view null; findView, isVisible, show and hide check for that, and
        // containsTouch goes through isVisible, so such a bar stays invisible and inert.
        this.view = (rootView != null) ? rootView.findViewById(rootId) : null;
    }

    protected View findView(int id) {
        return (view != null) ? view.findViewById(id) : null;
    }

    protected String getString(int id) {
        return activity.getString(id);
    }

    public void updateProgress(EyeTVDevice device) {
    }

    public void updateVolumeIcon(boolean changeSlider) {
    }

    public void applyOrientation(int orientation) {
    }

    public void stopTimer() {
    }

    /**
     * Progress ticks refresh the bar while it is visible and stop once it is hidden.
     */
    public boolean onTimer(Poller timer) {
        // The identity check keeps ticks from any other Poller passed to this public method from
        // refreshing the bar.
        if (timer == progressTimer && isVisible()) {
            refresh();
            return true;
        }
        return false;
    }

    @Override
    public boolean onPollTick(Poller poller) {
        return onTimer(poller);
    }

    public void refresh() {
        updateProgress(activity.getActiveDevice());
        updateVolumeIcon(true);
    }

    public void reset() {
        // The base progress timer is cancelled first, then subclasses stop their own timers
        // through the stopTimer hook; onPause goes through here.
        progressTimer.cancel();
        stopTimer();
    }

    public void updateRecordingState() {
        refresh();
    }

    public void applyFlatStyle() {
    }

    public void setChannel(Channel channel) {
        refresh();
    }

    public void closeMenus() {
    }

    public void openMenu() {
    }

    public void setErrorState(boolean error) {
    }

    public void setOrientation(int orientation) {
        applyOrientation(orientation);
    }

    public boolean isVisible() {
        return (view != null) && (view.getVisibility() == View.VISIBLE);
    }

    public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        // Refreshing here fills the bar as it appears, whenever the first tick comes.
        refresh();
        progressTimer.schedule();
    }

    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        progressTimer.cancel();
    }

    public void onPause() {
        reset();
    }

    /**
     * True for a touch inside the visible bar, edges included.
     */
    public boolean containsTouch(MotionEvent e) {
        if (!isVisible()) {
            return false;
        }
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        // Raw coordinates are screen coordinates, matching getLocationOnScreen; for a bar at x 100
        // with width 200, raw x from 100 to 300 counts as inside.
        return e.getRawX() >= loc[0] && e.getRawX() <= loc[0] + view.getWidth()
                && e.getRawY() >= loc[1] && e.getRawY() <= loc[1] + view.getHeight();
    }
}
