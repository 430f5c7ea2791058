/*
 * On resume, fetches the activity's adjacent channel, passing true for the left live page, then
 * refreshes the panel and screenshot.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.portablelib.Channel;

public class LivePageFragment extends PlayViewPageFragment {
    @Override
    public void onResume() {
        super.onResume();
        Channel channel = activity.getAdjacentChannel( pageIndex == PlayViewPagerAdapter.PAGE_LIVE_LEFT);
        updateChannel(channel, true, false);
    }
}
