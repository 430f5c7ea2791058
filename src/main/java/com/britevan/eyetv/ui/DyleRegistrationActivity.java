/*
 * Hosts DyleRegistrationFragment in the shared single-fragment container layout through the
 * FragmentContainer constructor.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class DyleRegistrationActivity extends FragmentContainer
{
	public DyleRegistrationActivity()
	{
		super(LayoutIds.act_simple_frag_container, ViewIds.fragment, DyleRegistrationFragment.class);
	}
}
