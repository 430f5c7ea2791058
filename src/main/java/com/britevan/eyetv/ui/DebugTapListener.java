/*
 * Counts taps on the owner fragment by incrementing its tapCount, but only while flat UI is
 * enabled.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.FeatureFlags;

class DebugTapListener implements View.OnClickListener {
    final AppInfoFragment owner;

    DebugTapListener(AppInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (FeatureFlags.flatUiEnabled == true) this.owner.tapCount++;
    }
}
