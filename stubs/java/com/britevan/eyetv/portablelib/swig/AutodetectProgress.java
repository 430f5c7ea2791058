/*
 * Copies the state registered under the pointer once, so later changes to its counters don't show,
 * but the satellite list is shared; an unregistered pointer gives zeros and false.
 */
package com.britevan.eyetv.portablelib.swig;

/**
 * Stand-in for the native satellite auto-detection state that the device hands to
 * OnGenericDeviceSatelliteDetectionStateCallback as a pointer: which slot, satellite, transponder
 * and step it is at, what it found, and whether it is done.
 */
public class AutodetectProgress {
    int position;
    int positionCount;
    int satelliteIndex;
    int satelliteCount;
    int transponderIndex;
    int transponderCount;
    int stepIndex;
    int stepCount;
    boolean finished;
    DetectedSatelliteList satellites = new DetectedSatelliteList();

    AutodetectProgress() {
    }

    public AutodetectProgress(long cPtr, boolean cMemoryOwn) {
        AutodetectProgress state = NativeObjects.get(cPtr, AutodetectProgress.class);
        if (state != null) {
            position = state.position;
            positionCount = state.positionCount;
            satelliteIndex = state.satelliteIndex;
            satelliteCount = state.satelliteCount;
            transponderIndex = state.transponderIndex;
            transponderCount = state.transponderCount;
            stepIndex = state.stepIndex;
            stepCount = state.stepCount;
            finished = state.finished;
            satellites = state.satellites;
        }
        if (cMemoryOwn) {
            NativeObjects.remove(cPtr);
        }
    }

    public int getPosition() { return position; }
    public int getPositionCount() { return positionCount; }
    public int getSatelliteIndex() { return satelliteIndex; }
    public int getSatelliteCount() { return satelliteCount; }
    public int getTransponderIndex() { return transponderIndex; }
    public int getTransponderCount() { return transponderCount; }
    public int getStepIndex() { return stepIndex; }
    public int getStepCount() { return stepCount; }
    public boolean isFinished() { return finished; }
    public DetectedSatelliteList getSatellites() { return satellites; }
}
