package com.britevan.eyetv.devices.base;

import com.britevan.eyetv.portablelib.swig.AutodetectProgress;

/**
 * Receives the progress of a satellite auto-detection.
 */
public interface DeviceEventListener {
    void onAutodetectProgress(AutodetectProgress progress);
}
