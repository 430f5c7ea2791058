package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

/**
 * Activity for the autoscan service (DVB-C only)
 */
public class AutoscanDVBCActivity extends FragmentContainer
{
	public AutoscanDVBCActivity()
	{
		// Shows AutoscanDvbcFragment in the shared single-fragment container layout.
		super(LayoutIds.act_simple_frag_container, ViewIds.fragment, AutoscanDvbcFragment.class);
	}		
}
