package com.britevan.eyetv.ui;

import android.view.View;

public class RecordingPageFragment extends PlayViewPageFragment {

    /**
     * Sets the visibility of the screenshot for this page. Screenshots for other pages are not affected.
     * @param active true = hide the screenshot, false = show it.
     */
    public void setScreenshotVisible(boolean active) {
        // true hides the screenshot but keeps its layout space.
        screenshotView.setVisibility(active ? View.INVISIBLE : View.VISIBLE);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Equal pending and next channels count as a zap, and only then does the EPG panel
        // auto-select. The session restarts after the page is updated.
        boolean isFromZap = (activity.getPendingChannel() == activity.getPendingNextChannel());
        updateChannel(activity.getPendingNextChannel(), true, isFromZap);
        activity.startPlayback();
    }
}
