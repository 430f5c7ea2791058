package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native player's recording status record; the app reads no field. */
public class RecordingStatus {
    public RecordingStatus() {
    }
}
