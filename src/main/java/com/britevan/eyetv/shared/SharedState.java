package com.britevan.eyetv.shared;

import com.britevan.eyetv.model.Recording;
import com.britevan.eyetv.recording.RecordingState;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide playback and recording state: whether the player records or plays a recording,
 * the recordings found in the cache folder, and the recording chosen in the list.
 */
public class SharedState {
    private RecordingState recordingState = RecordingState.RecordingNone;
    private String cacheDir = "";
    private boolean enabled = true;
    private boolean needsRefresh = true;
    private final List<Recording> recordings = new ArrayList<Recording>();
    private Recording currentRecording = null;
    private Recording selectedRecording = null;

    public RecordingState getRecordingState() {
        return recordingState;
    }

    public void setRecordingState(RecordingState state) {
        recordingState = state;
    }

    public void setCacheDir(String dir) {
        cacheDir = dir;
        needsRefresh = true;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public void setNeedsRefresh(boolean value) {
        needsRefresh = value;
    }

    /**
     * Re-reads the recordings from the cache folder when they changed since the last read.
     */
    public synchronized void update() {
        if (needsRefresh) {
            needsRefresh = false;
            recordings.clear();
            recordings.addAll(Recording.listRecordings(cacheDir));
        }
    }

    public synchronized List getRecordings() {
        update();
        return recordings;
    }

    public Recording getCurrentRecording() {
        return currentRecording;
    }

    public void setCurrentRecording(Recording recording) {
        currentRecording = recording;
    }

    public Recording getSelectedRecording() {
        return selectedRecording;
    }

    /**
     * The recording picked in the list also becomes the one the player opens.
     */
    public void setSelectedRecording(Recording recording) {
        selectedRecording = recording;
        currentRecording = recording;
    }
}
