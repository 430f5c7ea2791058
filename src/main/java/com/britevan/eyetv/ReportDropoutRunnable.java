/*
 * Carries the best match count from analyzePackets to the Handler's thread, where run passes it to
 * the monitor's callback.
 */
package com.britevan.eyetv;

class ReportDropoutRunnable implements Runnable
{
    final PacketMonitor monitor;
    final int count;
    
    ReportDropoutRunnable(PacketMonitor m, int c)
    {
        monitor = m;
        count = c;
    }
    
    @Override public void run()
    {
        monitor.notifyCallback(count);
    }
}
