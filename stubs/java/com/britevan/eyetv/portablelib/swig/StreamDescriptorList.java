package com.britevan.eyetv.portablelib.swig;

import java.util.ArrayList;

/** Stand-in for the native player's list of track descriptions (also named PlayerInfo). */
public class StreamDescriptorList {
    private final ArrayList<StreamDescriptor> items = new ArrayList<StreamDescriptor>();

    StreamDescriptorList() {
    }

    void add(StreamDescriptor descriptor) {
        items.add(descriptor);
    }

    public int size() {
        return items.size();
    }

    public StreamDescriptor get(int index) {
        return items.get(index);
    }
}
