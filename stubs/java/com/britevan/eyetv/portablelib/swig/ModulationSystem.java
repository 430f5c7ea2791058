package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native engine's enum of satellite modulation systems. */
public enum ModulationSystem {
    DVB_S(0),
    DVB_S2(1);

    private final int swigValue;

    ModulationSystem(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
