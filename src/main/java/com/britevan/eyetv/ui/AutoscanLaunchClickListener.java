/*
 * Click handler for the scan button: launches AutoscanDVBSActivity with the owner's slot arguments
 * and isDownload false, so a regular channel scan starts.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.util.ActivityUtils;

class AutoscanLaunchClickListener implements View.OnClickListener
{
	final AutoscanDvbsFragment2 owner;

	AutoscanLaunchClickListener(AutoscanDvbsFragment2 owner)
	{
		this.owner = owner;
	}

	@Override public void onClick(View view)
	{
		ActivityUtils.startActivityWithFlags(owner.getActivity(), AutoscanDVBSActivity.class, owner.buildArguments(false), 0);
	}
}
