package com.britevan.eyetv.devices;

/**
 * Receives a file fetched from a network tuner's storage, and whether the fetch succeeded.
 */
public interface PropertyCallback {
    void onComplete(String content, boolean success);
}
