/*
 * Routes a tap on the overlay's channel icon to the overlay, which then opens its channel-list
 * dialog.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class ChannelIconClickListener implements View.OnClickListener {
    final PlayViewFlatOverlay outer;

    ChannelIconClickListener(PlayViewFlatOverlay outer) {this.outer = outer; }

    @Override
    public void onClick(View v) { outer.showChannelList(); }
}
