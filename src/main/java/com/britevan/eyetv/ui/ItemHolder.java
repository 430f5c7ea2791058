/*
 * Pairs an EPG event with its channel so both travel as one object; the constructor stores them as
 * given.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.swig.EpgEvent;

public class ItemHolder {

    protected EpgEvent recording;
    protected Channel channel;

    public ItemHolder(EpgEvent recording, Channel channel) {
        this.recording = recording;
        this.channel = channel;
    }
}
