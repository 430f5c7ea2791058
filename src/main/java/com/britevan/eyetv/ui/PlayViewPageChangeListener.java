/*
 * Follows the three-page pager while it scrolls. Partial scroll offsets decide which page is
 * pending, and each change of pending page puts that page's channel into the title bar. When
 * scrolling comes to rest, the pager's advancePage runs. Starting a drag resets the pending page
 * to the recording page and hides the controls.
 */
package com.britevan.eyetv.ui;

import android.support.v4.view.ViewPager;

import com.britevan.eyetv.portablelib.Channel;

class PlayViewPageChangeListener implements ViewPager.OnPageChangeListener
{
    final PlayViewPager pager;

    PlayViewPageChangeListener(final PlayViewPager view)
    {
        pager = view;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        switch (state) {
            case 0: // idle
                pager.advancePage();
                break;

            case 1: // dragging
                // This reset means a drag toward a live page produces a state change on its first
                // scroll callback, which refreshes the title.
                pager.pendingPage = PlayViewPagerAdapter.PAGE_RECORDING;
                pager.hideControls();

            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // Stays -1 for positions of 2 and above, which matches no page, so the title bar is left
        // alone.
        int scrollState = -1;

        // Handles the partial scrolling events that precede a view state change.
        if (position == 0) { // Scrolled from the left live page
            // Near the far edge, the next page already counts; for example, 0.95 gives RECORDING
            // and 0.5 gives LIVE_LEFT.
            if (positionOffset >= 0.92F) {
                scrollState = PlayViewPagerAdapter.PAGE_RECORDING;
            } else {
                scrollState = PlayViewPagerAdapter.PAGE_LIVE_LEFT;
            }
        } else if (position == 1) { // Scrolled from the recording page
            // The mirror rule: an offset up to 0.08 still counts as the recording page, while 0.3
            // already gives LIVE_RIGHT.
            if (positionOffset <= 0.08F) {
                scrollState = PlayViewPagerAdapter.PAGE_RECORDING;
            } else {
                scrollState = PlayViewPagerAdapter.PAGE_LIVE_RIGHT;
            }
        }

        // If a different state, update the channel
        if (pager.pendingPage != scrollState) {
            pager.pendingPage = scrollState;

            // While scrolling, update title bar with pending channel
            Channel channel = null;
            switch (pager.pendingPage) {
                case PlayViewPagerAdapter.PAGE_RECORDING:
                    channel = pager.playActivity.getPendingNextChannel();

                    // Falls back to the selected channel when no next channel is pending.
                    if (null == channel) {
                        channel = pager.playActivity.getSelectedChannel();
                    }

                    break;

                case PlayViewPagerAdapter.PAGE_LIVE_LEFT:
                    channel = pager.playActivity.getPreviousChannel();
                    break;

                case PlayViewPagerAdapter.PAGE_LIVE_RIGHT:
                    channel = pager.playActivity.getNextChannel();
                    break;
            }

            if (null != channel) {
                pager.playActivity.titleBar.setChannel(channel);
            }
        }
    }

    @Override
    public void onPageSelected(int position)
    {
        // Only records the position; any action on it is left to advancePage in the idle branch.
        pager.pageIndex = position;
    }
}
