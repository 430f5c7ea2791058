/*
 * Background thread that loads one time range of guide programs, channel by channel. It posts
 * LoadStartTask to clear the grid, then for each channel a ProgressUpdateTask and, when programs
 * exist, an EpgResultTask, and finally LoadFinishTask. All of these run on the UI thread; only the
 * AppGlobals.listPrograms queries run here.
 */
package com.britevan.eyetv.ui;

import android.view.LayoutInflater;

import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.portablelib.Channel;

import java.util.Vector;

public class EpgLoaderThread extends Thread {
    final EpgFragment owner;
    protected long startTime, endTime, scrollTime;
    protected LayoutInflater inflater;

    public EpgLoaderThread(EpgFragment aOwner, long aStartTime, long aEndTime, long aScrollTime) {
        super();
        owner = aOwner;
        startTime = aStartTime;
        endTime = aEndTime;
        scrollTime = aScrollTime;
        // The inflater comes from the owner's activity and is built in the constructor, which
        // startLoader calls.
        inflater = LayoutInflater.from(aOwner.getActivity());
    }

    @Override
    public void run() {
        setPriority(Thread.MIN_PRIORITY);
        // Posted first, so the old program views are removed before any result task lays out new
        // programs.
        owner.getActivity().runOnUiThread(new LoadStartTask(this));

        int channelCount = owner.channelList.size();
        if (owner.channelLimit > 0 && channelCount > owner.channelLimit) {
            channelCount = owner.channelLimit;
        }

        final long spanSeconds = endTime - startTime;
        // loading stops at the excluded channel and at the channel limit
        for (int i = 0; i < channelCount && true != isInterrupted() && i != owner.excludedChannel && i != owner.channelLimit; i++) {
            final int channelIndex = i;
            // update progress during EPG collection
            owner.getActivity().runOnUiThread(new ProgressUpdateTask(this, channelIndex, channelCount));
            final Channel c = owner.channelList.get(channelIndex);
            final Vector programs = AppGlobals.listPrograms(c, true, startTime, endTime);
            if (programs != null && programs.size() > 0) {
                // lay out the programs on the UI thread
                owner.getActivity().runOnUiThread(new EpgResultTask(this, programs, channelIndex, spanSeconds, c));
            }
        }

        // Posted even when the loop ended because of an interrupt.
        owner.getActivity().runOnUiThread(new LoadFinishTask(this));
    }
}
