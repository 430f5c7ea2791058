/*
 * Hosts ChannelListFragment in the shared single-fragment container layout at the fragment view
 * id.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class SortChannelsFavoritesListActivity
extends FragmentContainer
{

	public SortChannelsFavoritesListActivity()
	{
		super(LayoutIds.act_simple_frag_container,
				  ViewIds.fragment,
				  ChannelListFragment.class);
	}
}
