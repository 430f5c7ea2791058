/*
 * Turns home-key events into activity actions: a home press finishes the FragContainerActivity,
 * while a long press, reported for the recent-apps reason, is only logged.
 */
package com.evmero.home;

import com.evmero.netstream.util.Logger;

class ActivityHomeListener implements HomeEventListener {
    final FragContainerActivity activity;

    ActivityHomeListener(FragContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomePressed() {
        Logger.info(Logger.defaultTag, "FragContainerActivity--onHomePressed ");
        activity.finish();
    }

    @Override
    public void onHomeLongPressed() {
        Logger.info(Logger.defaultTag, "FragContainerActivity--onHomeLongPressed ");
    }
}
