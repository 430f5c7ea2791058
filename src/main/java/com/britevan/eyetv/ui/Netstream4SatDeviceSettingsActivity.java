/*
 * Hosts DeviceSettingsFragment2 in the simple single-fragment container layout, adding no
 * behaviour of its own.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class Netstream4SatDeviceSettingsActivity
	extends FragmentContainer
{
	public Netstream4SatDeviceSettingsActivity ()
	{
		super (LayoutIds.act_simple_frag_container, ViewIds.fragment, DeviceSettingsFragment2.class);
	}
}
