/*
 * Runs on a background thread for PacketMonitor, polling the engine's packet counter every 100 ms
 * until the monitor is stopped. When the counter has risen by more than 5 since the previous poll,
 * it records a timestamped sample in the monitor's ring buffer. Samples are at least minInterval
 * apart. Every hundredth pass it asks the monitor to analyze the buffer, and that analysis may
 * clear the buffer.
 */
package com.britevan.eyetv;

import com.britevan.eyetv.util.ThreadUtil;

class MonitorLoop implements Runnable
{
    final PacketMonitor monitor;
    
    MonitorLoop(PacketMonitor m)
    {
        monitor = m;
    }
    
    @Override public void run()
    {
        int count = 0;
        // Starting at 0 means the first poll with a rise above 5 is always recorded, because
        // timeNow minus 0 exceeds any minInterval.
        long lastFilled = 0;
        
        while (!monitor.stopped)
        {
            ThreadUtil.sleep(100);
            
            monitor.packetCount = AppConfig.getEngine().getPacketCount();
            // The difference is taken against the count from the previous poll, so it measures
            // packets counted during the last 100 ms sleep.
            int packetDiff = monitor.packetCount - monitor.lastPacketCount;
            long timeNow = System.currentTimeMillis();
            
            // Both conditions must hold. With the default minInterval of 54000, a second burst 30
            // seconds after a recorded one is ignored, but one 55 seconds later is stored.
            if (packetDiff > 5 && (timeNow - lastFilled) >= monitor.minInterval)
            {
                PacketSample sample = new PacketSample(monitor, 0, packetDiff, timeNow);
                
                try
                {
                    // Any exception from the buffer is swallowed, and lastFilled still advances
                    // below, so a failed add still blocks recording until minInterval has passed.
                    monitor.packets.add(sample);
                }
                catch (Exception ignore)
                {}
                
                lastFilled = timeNow;
            }
            
            // Updated on every pass, recorded or not, so each difference covers just one poll.
            monitor.lastPacketCount = monitor.packetCount;
            
            // Because count starts at 0, analysis runs on the first pass and then on passes 100,
            // 200 and so on, roughly every 10 seconds of sleeping.
            if (count % 100 == 0)
                monitor.analyzePackets();
            
            ++count;
        }
    }
}
