package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

/**
 * Activity for the autoscan service (DVB-T only)
 */
public class AutoscanDVBTActivity extends FragmentContainer
{
	public AutoscanDVBTActivity()
	{
		// Shows AutoscanDVBTFragment in the shared single-fragment container layout.
		super(LayoutIds.act_simple_frag_container, ViewIds.fragment, AutoscanDVBTFragment.class);
	}		
}
