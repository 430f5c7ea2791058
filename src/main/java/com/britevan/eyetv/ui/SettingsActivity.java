/*
 * Hosts SettingsFragment in the shared single-fragment container layout at the fragment view id.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class SettingsActivity
extends FragmentContainer {
	public SettingsActivity()
	{
		super(LayoutIds.act_simple_frag_container, 
				ViewIds.fragment, 
				SettingsFragment.class);
	}
}
