/*
 * Receives close-system-dialogs broadcasts for HomeListener and maps the reason extra to its
 * owner's HomeEventListener: homekey calls onHomePressed and recentapps calls onHomeLongPressed.
 * Any other reason, or a missing one, is ignored.
 */
package com.evmero.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evmero.netstream.util.Logger;

class HomeKeyReceiver extends BroadcastReceiver {
    final String reasonKey;
    final String globalActionsValue;
    final String recentAppsValue;
    final String homeKeyValue;
    final HomeListener owner;

    HomeKeyReceiver(HomeListener owner) {
        super();
        this.owner = owner;
        reasonKey = "reason";
        globalActionsValue = "globalactions";
        recentAppsValue = "recentapps";
        homeKeyValue = "homekey";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(reasonKey);
            if (reason != null) {
                Logger.info("HomeListener", "onReceive action:" + action + ",reason:" + reason);
                // The owner's listener is read on each broadcast, so events that arrive while it
                // is null are dropped after logging.
                if (owner.listener != null) {
                    if (reason.equals(homeKeyValue)) {
                        owner.listener.onHomePressed();
                    } else if (reason.equals(recentAppsValue)) {
                        owner.listener.onHomeLongPressed();
                    }
                }
            }
        }
    }
}
