/*
 * Click handler that counts taps on the owning app info fragment, but only while the flat UI
 * feature flag is on.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.FeatureFlags;

class DebugClickListener implements View.OnClickListener {
	final AppInfoFragment owner;

	DebugClickListener(AppInfoFragment theOwner) {
		owner = theOwner;		
	}

	@Override
	public void onClick(View arg0) {
        if (FeatureFlags.flatUiEnabled) {
        	owner.tapCount++;
        }
	}
}
