package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;

/**
 * The Plus section, hosted by PlusActivity once the licence is accepted.
 */
public class PlusFragment extends BaseDeviceFragment
{
	public PlusFragment()
	{
		super(LayoutIds.frag_stdlist);
	}
}
