/*
 * Runnable that FragContainerActivity posts from onActivityResult to forward a finished request to
 * whichever fragment is current when the task runs. Only request code 501 is dispatched, and only
 * to one of six fragment types. The result code and Intent data are not carried, so
 * onActivityResultReceived is called with no arguments.
 */
package com.evmero.home;

import com.evmero.netstream.model.RalinkClientBase;
import com.evmero.netstream.util.Logger;
import com.evmero.netstreamair.fragment.NetStreamDeviceStartUpFragment;
import com.evmero.netstreamair.fragment.NetStreamUpgradeFragment;
import com.evmero.netstreamair.fragment.NetStreamVersionFragment;
import com.evmero.netstreamair.fragment.VersionFragment;
import com.evmero.netstreamair.fragment.WifiSettingFragment;
import com.evmero.netstreamair.fragment.WifiVersionConnDeviceFragment;

class ActivityResultTask implements Runnable {
    final FragContainerActivity activity;
    final int requestCode;

    ActivityResultTask(FragContainerActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        Logger.info(RalinkClientBase.logTag, "FragContainerActivity--onActivityResult requestCode=" + requestCode);
        // Any other request code is only logged.
        if (requestCode == 501) {
            // currentFragment is read when the task runs, not when the result arrived; a null or
            // unlisted fragment fails every instanceof test and nothing happens.
            if (activity.currentFragment instanceof NetStreamUpgradeFragment) {
                ((NetStreamUpgradeFragment) activity.currentFragment).onActivityResultReceived();
            } else if (activity.currentFragment instanceof WifiSettingFragment) {
                ((WifiSettingFragment) activity.currentFragment).onActivityResultReceived();
            } else if (activity.currentFragment instanceof NetStreamVersionFragment) {
                ((NetStreamVersionFragment) activity.currentFragment).onActivityResultReceived();
            } else if (activity.currentFragment instanceof WifiVersionConnDeviceFragment) {
                ((WifiVersionConnDeviceFragment) activity.currentFragment).onActivityResultReceived();
            } else if (activity.currentFragment instanceof NetStreamDeviceStartUpFragment) {
                ((NetStreamDeviceStartUpFragment) activity.currentFragment).onActivityResultReceived();
            } else if (activity.currentFragment instanceof VersionFragment) {
                ((VersionFragment) activity.currentFragment).onActivityResultReceived();
            }
        }
    }
}
