/*
 * Hosts AutoscanDvbsFragment in the shared single-fragment container layout through the
 * FragmentContainer constructor.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

/**
 * Activity for the satellite scan service
 */
public class AutoscanDVBSActivity extends FragmentContainer
{
	public AutoscanDVBSActivity()
	{
		super(LayoutIds.act_simple_frag_container, ViewIds.fragment, AutoscanDvbsFragment.class);
	}
}
