package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native player's options for playing back a recording; the app sets no field. */
public class PlaybackOptions {
    public PlaybackOptions() {
    }
}
