package com.britevan.eyetv.portablelib.swig;

import java.util.ArrayList;

/** Stand-in for the native engine's list of EPG events: each entry is a pointer for new EpgEvent(ptr, true). */
public class ProgramList {
    private final ArrayList<Long> pointers = new ArrayList<Long>();

    ProgramList() {
    }

    void add(long pointer) {
        pointers.add(pointer);
    }

    public int size() {
        return pointers.size();
    }

    public long get(int index) {
        return pointers.get(index);
    }
}
