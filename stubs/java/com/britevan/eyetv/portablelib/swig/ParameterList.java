package com.britevan.eyetv.portablelib.swig;

import java.util.ArrayList;

/**
 * Stand-in for the native engine's int vector (std::vector<int>) that carries scan and tuning
 * parameters; the app also names it ChannelList and ScanParameters.
 */
public class ParameterList {
    private final ArrayList<Integer> values = new ArrayList<Integer>();

    public ParameterList() {
    }

    public void add(int value) {
        values.add(value);
    }

    public int size() {
        return values.size();
    }

    public int get(int index) {
        return values.get(index);
    }
}
