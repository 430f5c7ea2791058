/*
 * Hosts GuideDetailsFragment in the simple single-fragment container layout, with no logic of its
 * own.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class GuideDetailsActivity
	extends FragmentContainer
{
	public GuideDetailsActivity ()
	{
		super (LayoutIds.act_simple_frag_container, ViewIds.fragment, GuideDetailsFragment.class);
	}
}
