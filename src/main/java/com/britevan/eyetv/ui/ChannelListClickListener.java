/*
 * Handles a pick in the overlay's channel-list dialog by casting the chosen row's data to a
 * Channel and passing it to the activity's selectChannel as both arguments.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.ui.controls.ListItem;

class ChannelListClickListener implements android.content.DialogInterface.OnClickListener {
    final PlayViewFlatOverlay outer;

    ChannelListClickListener(PlayViewFlatOverlay outer) {this.outer = outer; }

    @Override
    public void onClick(DialogInterface dialog, int index) {
        // get the selected station
        if (index >= 0) {
            final ListItem item = outer.channelListAdapter.getItemAt(index);
            final Channel channel = (Channel) item.getData();
            if (null != channel) {
                outer.activity.selectChannel(channel, channel);
            }
        }
    }
}
