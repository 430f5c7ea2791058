/*
 * Hosts DeviceSettingsFragment in the shared single-fragment container layout through the
 * FragmentContainer constructor.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

/**
 * Hosts the device settings fragment.
 */
public class DeviceSettingsActivity extends FragmentContainer
{
	public DeviceSettingsActivity()
	{
		super(LayoutIds.act_simple_frag_container, ViewIds.fragment, DeviceSettingsFragment.class);
	}
}
