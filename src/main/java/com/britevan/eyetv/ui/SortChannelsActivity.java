/*
 * Hosts SortChannelsFragment in the shared single-fragment container layout at the fragment view
 * id.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class SortChannelsActivity
extends FragmentContainer
{

	public SortChannelsActivity()
	{
		super(LayoutIds.act_simple_frag_container,
				  ViewIds.fragment,
				  SortChannelsFragment.class);
	}
}
