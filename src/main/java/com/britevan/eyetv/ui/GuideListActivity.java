/*
 * Hosts GuideListFragment in the simple single-fragment container layout, with no logic.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class GuideListActivity
	extends FragmentContainer
{
	public GuideListActivity ()
	{
		super (LayoutIds.act_simple_frag_container, ViewIds.fragment, GuideListFragment.class);
	}
}
