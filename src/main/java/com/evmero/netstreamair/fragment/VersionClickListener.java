/*
 * Handles the version screen's next button, whose label initView sets to finish, by opening
 * SettingsActivity; any other view id is ignored, and nextButton must be bound before a click.
 */
package com.evmero.netstreamair.fragment;

import android.view.View;

import com.britevan.eyetv.ui.SettingsActivity;
import com.britevan.eyetv.util.ActivityUtils;

class VersionClickListener implements View.OnClickListener {
	final VersionFragment fragment;
	  VersionClickListener(VersionFragment getFragment) {
		   this.fragment = getFragment;
	  }
	  @Override
      public void onClick(View v) {
				
	    int viewId = v.getId();
		if (viewId == fragment.nextButton.getId()) {
			ActivityUtils.showFragmentSafe(fragment.getHostActivity(), SettingsActivity.class, null, 0,2);
	    }
         			
      }

}
