/*
 * Host activity that passes its container layout, fragment view id and first page class,
 * NetStreamEthVersionConnDeviceFragment, to FragmentContainer.
 */
package com.evmero.netstreamair.fragment;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.FragmentContainer;

public class NetSteramEthVersionConnActivity extends FragmentContainer{

	public NetSteramEthVersionConnActivity() {
		super(LayoutIds.at_netstreamair_frag_container, ViewIds.fragment,
				NetStreamEthVersionConnDeviceFragment.class);
	}

}
