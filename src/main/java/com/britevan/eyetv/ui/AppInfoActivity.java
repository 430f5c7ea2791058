/*
 * Shows AppInfoFragment in the shared single-fragment container layout, with dialogs turned off.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

/**
 * Hosts the app info fragment.
 */
public class AppInfoActivity extends FragmentContainer
{
	public AppInfoActivity()
	{
		super(LayoutIds.act_simple_frag_container, ViewIds.fragment, AppInfoFragment.class);
		dialogsEnabled = false;
	}	
}
