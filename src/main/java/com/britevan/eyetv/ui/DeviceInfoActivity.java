/*
 * Opens DeviceInfoFragment inside the shared single-fragment container layout through the
 * FragmentContainer constructor.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

/**
 * Hosts the device info fragment.
 */
public class DeviceInfoActivity extends FragmentContainer
{
	public DeviceInfoActivity()
	{
		super(LayoutIds.act_simple_frag_container, ViewIds.fragment, DeviceInfoFragment.class);
	}
}
