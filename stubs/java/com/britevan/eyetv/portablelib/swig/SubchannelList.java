package com.britevan.eyetv.portablelib.swig;

import java.util.ArrayList;

/** Stand-in for the native engine's vector of sub-channels. */
public class SubchannelList {
    private final ArrayList<Subchannel> items = new ArrayList<Subchannel>();

    SubchannelList() {
    }

    void add(Subchannel subchannel) {
        items.add(subchannel);
    }

    public int size() {
        return items.size();
    }

    public Subchannel get(int index) {
        return items.get(index);
    }
}
