/*
 * Hosts NoDeviceFragment, which EyeTVMain shows without history when no usable device is present.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class NoDeviceActivity
	extends FragmentContainer
{
	public NoDeviceActivity ()
	{
		super (LayoutIds.act_simple_frag_container, ViewIds.fragment, NoDeviceFragment.class);
	}
}
