package com.britevan.eyetv.ui;

import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.portablelib.Channel;

/**
 * Posted to the fragment's handler to refresh the list item of a channel
 * whose epg data became available.
 */
class EpgUpdateTask
    implements Runnable
{
    final FavoritesChannelsFragment owner;
    final Channel                   channel;

    EpgUpdateTask(FavoritesChannelsFragment owner, Channel channel)
    {
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public void run()
    {
        ServerReporter.logDebug("EPG FavoritesChannels", String.format("uiUpdateEpg() - %s", channel.toString()));

        if ( owner.channelList != null )
        {
            // indexOf gives -1 for a channel that is no longer in the list. updateEpgForChannel
            // rejects that index, so nothing is redrawn.
            int channelIndex = owner.channelList.indexOf(channel);
            if ( true == owner.updateEpgForChannel(channelIndex, true) )
                owner.listController.getAdapter().notifyDataSetChanged();
        }
    }
}
