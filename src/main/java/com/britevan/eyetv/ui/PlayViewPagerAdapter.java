/*
 * Supplies a ViewPager with three play pages: live left, recording and live right. Each page is
 * created once in the constructor and returned by position from getItem. The adapter fans battery,
 * charging and signal readings, orientation changes and screenshot refreshes out to all three
 * pages. It also feeds the neighbouring channels to the two live pages.
 */
package com.britevan.eyetv.ui;

import android.support.v4.app.Fragment;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.portablelib.Channel;

public class PlayViewPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    public static final int PAGE_LIVE_LEFT = 0;
    public static final int PAGE_RECORDING = 1;
    public static final int PAGE_LIVE_RIGHT = 2;

    /**
     * Derived from the last index, so 2 + 1 = 3 pages; a new page must move this bound.
     */
    public static final int PAGE_COUNT = PAGE_LIVE_RIGHT + 1;
    protected PlayViewActivity activity;
    protected LivePageFragment liveLeftPage;
    protected LivePageFragment liveRightPage;
    protected RecordingPageFragment recordingPage;

    /**
     * Constructor.
     *
     * @param parentActivity parent Activity
     * @param fragmentManager Fragment manager context for fragments
     */
    public PlayViewPagerAdapter(PlayViewActivity parentActivity, android.support.v4.app.FragmentManager fragmentManager)
    {
        super(fragmentManager);
        activity = parentActivity;

        // The casts hold because newInstance returns a RecordingPageFragment for PAGE_RECORDING
        // and a LivePageFragment for any other index.
        liveLeftPage = (LivePageFragment) LivePageFragment.newInstance(PAGE_LIVE_LEFT);
        recordingPage = (RecordingPageFragment) RecordingPageFragment.newInstance(PAGE_RECORDING);
        liveRightPage = (LivePageFragment) LivePageFragment.newInstance(PAGE_LIVE_RIGHT);
    }

    @Override
    public Fragment getItem(int position)
    {
        PlayViewPageFragment f;
        switch (position) {
            case PAGE_LIVE_LEFT:
                f = liveLeftPage;
                break;

            case PAGE_RECORDING:
                f = recordingPage;
                break;

            case PAGE_LIVE_RIGHT:
                f = liveRightPage;
                break;

            // Never reached in normal use, because a FragmentPagerAdapter only requests positions
            // below getCount.
            default:
                f = null;
                break;
        }
        return f;
    }

    /**
     * Updates recording sources for the live pages.
     */
    public void updateChannels(Channel previousChannel, Channel nextChannel)
    {
        // Both calls reset the page screenshot and never auto-select a media source; a null
        // channel leaves that page unchanged.
        liveLeftPage.updateChannel(previousChannel, true, false);
        liveRightPage.updateChannel(nextChannel, true, false);
    }

    @Override
    public int getCount()
    {
        return PAGE_COUNT;
    }

    /**
     * Refreshes the screenshot bitmaps of all pages.
     */
    public void releaseViews()
    {
        // Each page reallocates its bitmap only when it is missing or differs from the visible
        // screen size; a failed allocation leaves it null.
        liveLeftPage.updateScreenshot();
        recordingPage.updateScreenshot();
        liveRightPage.updateScreenshot();
    }

    public void applyOrientation(int orient)
    {
        if (AppConfig.isNotLegacyDevice()) {
            // A page whose onActivityCreated has not run has no EPG panel yet, so it is skipped.
            if ((null != liveLeftPage) && (null != liveLeftPage.epgPanel)) {
                liveLeftPage.epgPanel.applyOrientation(orient);
            }

            if ((null != recordingPage) && (null != recordingPage.epgPanel)) {
                recordingPage.epgPanel.applyOrientation(orient);
            }

            if ((null != liveRightPage) && (null != liveRightPage.epgPanel)) {
                liveRightPage.epgPanel.applyOrientation(orient);
            }
        }
    }

    /**
     * Forwards the battery level to all pages.
     *
     * @param level battery level of the device.
     */
    public void setBatteryLevel(int level)
    {
        // A page ignores the value until its EPG panel exists; the same holds for charging and
        // signal.
        liveLeftPage.onBatteryLevel(level);
        recordingPage.onBatteryLevel(level);
        liveRightPage.onBatteryLevel(level);
    }

    public void setChargingState(int state)
    {
        liveLeftPage.onChargingState(state);
        recordingPage.onChargingState(state);
        liveRightPage.onChargingState(state);
    }

    public void setSignalLevel(int level)
    {
        liveLeftPage.onSignalLevel(level);
        recordingPage.onSignalLevel(level);
        liveRightPage.onSignalLevel(level);
    }
}
