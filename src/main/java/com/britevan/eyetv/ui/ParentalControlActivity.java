/*
 * Hosts ParentalControlFragment in the simple single-fragment container layout, with no added
 * logic.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class ParentalControlActivity
	extends FragmentContainer
{
	public ParentalControlActivity ()
	{
		super (LayoutIds.act_simple_frag_container, ViewIds.fragment, ParentalControlFragment.class);
	}
}
