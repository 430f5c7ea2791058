package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

/**
 * Activity which configures the satellite scan service.
 */
public class AutoscanDVBSConfigActivity extends FragmentContainer
{
	public AutoscanDVBSConfigActivity()
	{
		// Shows AutoscanDvbsFragment2 in the shared single-fragment container layout.
		super(LayoutIds.act_simple_frag_container, ViewIds.fragment, AutoscanDvbsFragment2.class);
	}	
}
