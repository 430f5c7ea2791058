package com.britevan.eyetv.recording;

/**
 * What the player does besides live TV: nothing, recording the live stream, or playing a
 * recording.
 */
public enum RecordingState {
    RecordingNone,
    RecordingRecord,
    RecordingPlay
}
