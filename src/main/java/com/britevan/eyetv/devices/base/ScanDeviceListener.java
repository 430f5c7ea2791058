package com.britevan.eyetv.devices.base;

import com.britevan.eyetv.portablelib.Channel;

/**
 * Receives the events of a channel scan started with EyeTVDevice.sendDeviceCommand.
 */
public interface ScanDeviceListener {
    void notifyScanStarted();

    void notifyScanProgress(int progress, int maxProgress);

    void notifyNamesFound(String[] channelNames);

    void notifyScanError(int error);

    void notifyChannelsFound(Channel[] channels);

    boolean isCancelled();
}
