package com.britevan.eyetv.portablelib.swig;

/** Stand-in for the native player's options for playing back a recording: the recording's file. */
public class PlaybackOptions {
    private String filePath;

    public PlaybackOptions() {
    }

    public void setFilePath(String value) {
        filePath = value;
    }

    public String getFilePath() {
        return filePath;
    }
}
