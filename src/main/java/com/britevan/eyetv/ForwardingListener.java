/*
 * Adapts a ProgressListener so that channel text delivered through onMessage is parsed by the
 * source ChannelListLoader and passed on as a result. Progress is forwarded unchanged, and direct
 * onResult calls are dropped, so the next listener gets results only through onMessage. A null
 * next listener turns every forward into a no-op.
 */
package com.britevan.eyetv;

import com.britevan.eyetv.portablelib.swig.ParameterList;

class ForwardingListener implements ProgressListener
{
    final ChannelListLoader source;
    final ProgressListener next;

    ForwardingListener(ChannelListLoader source, ProgressListener listener)
    {
        this.source = source;
        this.next = listener;
    }

    @Override
    public void onProgress(int percentage)
    {
        if (next != null)
            next.onProgress(percentage);
    }

    @Override
    public void onResult(ParameterList channels, boolean success)
    {
        // Do nothing
    }

    @Override
    public void onMessage(String message, boolean complete)
    {
        if (true == complete)
        {
            // Parsing runs even when next is null, so the parse cost is paid whether or not anyone
            // receives the list.
            ParameterList channels = source.parseChannels(message);

            if (next != null)
            {
                // report success if there is at least one channel
                boolean success = channels.size() > 0;
                
                next.onResult(channels, success);
            }
        }
        else
        {
            // An incomplete message is reported as a failure with a null list, so the receiver
            // must handle null channels when success is false.
            if (next != null)
                next.onResult(null, false);
        }
    }
}
