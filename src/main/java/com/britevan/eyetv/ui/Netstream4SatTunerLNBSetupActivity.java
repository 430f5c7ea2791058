/*
 * Hosts LnbSetupFragment in the simple single-fragment container layout, adding no behaviour of
 * its own.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

public class Netstream4SatTunerLNBSetupActivity
	extends FragmentContainer
{
	public Netstream4SatTunerLNBSetupActivity ()
	{
		super (LayoutIds.act_simple_frag_container, ViewIds.fragment, LnbSetupFragment.class);
	}
}
