/*
 * Hosts FavoritesListFragment, opened by EyeTVMain when the direct channel view does not apply.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class FavoritesListActivity
	extends FragmentContainer
{
	public FavoritesListActivity ()
	{
		super (LayoutIds.act_simple_frag_container, ViewIds.fragment, FavoritesListFragment.class);
	}
}
