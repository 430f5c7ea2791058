/*
 * UI-thread task that lays one channel's programs into the grid through
 * EpgFragment.layoutPrograms. It uses the loader's start and end times, its inflater and the
 * owner's scroll views.
 */
package com.britevan.eyetv.ui;

import java.util.Vector;

import com.britevan.eyetv.portablelib.Channel;

class EpgResultTask implements Runnable {
    final EpgLoaderThread loader;
    final Vector programs;
    final int channelIndex;
    final long duration;
    final Channel channel;

    EpgResultTask(EpgLoaderThread aLoader, Vector aPrograms, int aIndex, long aDuration, Channel c) {
        loader = aLoader;
        programs = aPrograms;
        channelIndex = aIndex;
        duration = aDuration;
        channel = c;
    }

    @Override
    public void run() {
        // duration holds endTime minus startTime from the loader and is passed as layoutPrograms'
        // dateStart argument.
        loader.owner.layoutPrograms(programs, channelIndex, loader.startTime, loader.endTime, duration, channel, loader.inflater, loader.owner.horizontalScroll, loader.owner.verticalScroll);
    }
}
