/*
 * Holds one recorded sample: the rise in the packet counter over one poll, the wall-clock time in
 * milliseconds when it was taken, and the monitor that recorded it.
 */
package com.britevan.eyetv;

class PacketSample
{
    public PacketSample(PacketMonitor monitor, int kind, int diff, long timestampMs)
    {
        super();
        
        this.owner = monitor;
        this.kind = kind;
        this.diff = diff;
        this.timestampMs = timestampMs;
    }
    
    final PacketMonitor owner;
    
    public int kind;
    
    public int diff;
    
    public long timestampMs;
}
