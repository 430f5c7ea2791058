package com.britevan.eyetv;

/**
 * Callback interface to implement in order to respond to the detection of packet
 * dropouts.
 */
public interface DropoutCallback
{
    /**
     * The value passed is the size of the largest interval group, not a packet count.
     */
    void onDropout(int packetCount);
}
