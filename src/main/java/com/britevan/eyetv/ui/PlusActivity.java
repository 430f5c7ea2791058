/*
 * Hosts PlusFragment in the simple fragment container layout, passing the layout, the fragment
 * view id and the fragment class to FragmentContainer.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class PlusActivity extends FragmentContainer {

	private static final String	TAG	= PlusActivity.class.getSimpleName();
	
	public PlusActivity()
	{
		super(LayoutIds.act_simple_frag_container,
				ViewIds.fragment,
				PlusFragment.class);
	}

	
}
