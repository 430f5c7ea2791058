package com.evmero.netstreamair.fragment;

import android.content.Intent;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.BaseDeviceFragment;
import com.britevan.eyetv.ui.FragmentContainer;

/**
 * Container activity whose flow opens on NetStreamWifiSetupFragment.
 */
public class NetStreamAirActivity extends FragmentContainer {

    public NetStreamAirActivity() {
        super(LayoutIds.at_netstreamair_frag_container, ViewIds.fragment, NetStreamWifiSetupFragment.class);
    }

    /**
     * The system Wi-Fi settings screen is opened with request code 501; its return goes to the
     * page on show.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseDeviceFragment fragment = getFragmentHelper().findFragment(ViewIds.fragment);
        if (requestCode == 501 && fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onActivityResultReceived();
        }
    }
}
