package com.evmero.netstreamair.fragment;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.FragmentContainer;

/**
 * Container activity whose flow opens on NetStreamWifiSetupFragment.
 */
public class NetStreamAirActivity extends FragmentContainer {

    public NetStreamAirActivity() {
        super(LayoutIds.at_netstreamair_frag_container, ViewIds.fragment, NetStreamWifiSetupFragment.class);
    }
}
