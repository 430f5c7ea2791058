/*
 * Caches one Wi-Fi row's SSID text and lock icon; WifiListAdapter stores it as the row view's tag.
 */
package com.evmero.netstream.model;

import android.widget.ImageView;
import android.widget.TextView;

public class WifiItemViewHolder {
    public TextView ssidText;
    public ImageView lockIcon;

    final WifiListAdapter adapter;

    public WifiItemViewHolder(WifiListAdapter adapter) {
        this.adapter = adapter;
    }
}
