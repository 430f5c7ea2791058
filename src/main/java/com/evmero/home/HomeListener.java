/*
 * Registers a HomeKeyReceiver on the given context for close-system-dialogs broadcasts.
 * setListener must come first because it creates the receiver. startWatch and stopWatch then
 * register and unregister it, and the watching flag turns a repeated call of either into a no-op.
 */
package com.evmero.home;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evmero.netstream.util.Logger;

/**
 * 监听home键广播
 */
public class HomeListener {
    private Context context;
    private IntentFilter filter;
    HomeEventListener listener;
    private HomeKeyReceiver receiver;
    private boolean watching;


    public HomeListener(Context context) {
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void startWatch() {
        Logger.info("HomeListener", "HomeListener startWatch");
        if (receiver != null && !watching) {
            context.registerReceiver(receiver, filter);
            watching = true;
        }
    }

    public void setListener(HomeEventListener listener) {
        this.listener = listener;
        // Each call builds a new receiver, which startWatch registers if not already watching.
        receiver = new HomeKeyReceiver(this);
    }

    public void stopWatch() {
        Logger.info("HomeListener", "HomeListener stopWatch");
        if (receiver != null && watching) {
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }

}
