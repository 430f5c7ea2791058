package com.britevan.eyetv.devices.base;

import com.britevan.eyetv.portablelib.swig.Stream;

/**
 * Receives the player events of an EyeTVDevice.
 */
public interface PlayerListener {
    void onOutOfDiskSpace();

    void onPlayerError(String error);

    void onStreamChanged(Stream stream);

    void onPlayerStarted();
}
