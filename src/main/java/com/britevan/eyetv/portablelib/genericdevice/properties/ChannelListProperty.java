package com.britevan.eyetv.portablelib.genericdevice.properties;

import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;

/**
 * The channels of one channel set, as they arrive from the tuner.
 */
public class ChannelListProperty extends DeviceInfo {
    private final ChannelList channelList = new ChannelList();

    public ChannelListProperty() {
        super(DeviceProperties.CHANNEL_LIST, "");
    }

    public ChannelList getChannelList() {
        return channelList;
    }
}
