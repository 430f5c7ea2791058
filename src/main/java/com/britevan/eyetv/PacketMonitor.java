/*
 * Watches for bursts in the engine's packet counter that repeat at a regular period and reports
 * them through a DropoutCallback. start spawns a thread running MonitorLoop, which samples the
 * counter into the packets ring buffer and calls analyzePackets on that thread. analyzePackets
 * measures the gaps between samples and, when enough gaps match a period near the expected
 * interval, posts a ReportDropoutRunnable to the Handler created in the constructor. The callback
 * therefore runs on the constructing thread, and the default listener then shows a warning dialog
 * about location services, guarded by the static dialogShown flag.
 */
package com.britevan.eyetv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.ui.dialogs.DialogCallback;
import com.britevan.eyetv.ui.dialogs.MessageDialog;
import com.britevan.eyetv.util.LocationUtils;
import com.britevan.eyetv.util.RingBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PacketMonitor
{
    /**
     * Replaced by the constructor argument, so the value 3 is never used by a constructed monitor.
     */
    private int minOccurences = 3;
    
    /**
     * Both interval bounds are overwritten by setExpectedInterval(60000) in the constructor,
     * giving 54000 to 66000 ms.
     */
    private int maxInterval = 70000;
    
    /**
     * MonitorLoop also reads this value as the least spacing between two recorded samples, so it
     * controls sampling as well as the analysis range.
     */
    int minInterval = 50000;
    
    /**
     * Volatile because it is written by start and stop on the caller's thread and read by the loop
     * thread.
     */
    volatile boolean stopped = false;
    
    private Handler handler = null;
    
    /**
     * Written by the loop thread and read and cleared by analyzePackets on that same thread.
     */
    RingBuffer packets = new RingBuffer(100);
    
    int packetCount = 0;
    
    int lastPacketCount = 0;
    
    // ============================================================================
    private DropoutCallback callback;
    
    /**
     * Static, so one flag covers every monitor and activity. ActivityAlertListener sets it and
     * DialogClickListener clears it on any button click.
     */
    static boolean dialogShown = false;
    
    // ============================================================================
    public PacketMonitor(DropoutCallback callback, int occurences)
    {
        super();
        
        // new Handler() binds to the constructing thread's looper, so the monitor must be built on
        // a thread that has one, and callbacks are delivered there.
        handler = new Handler();
        this.callback = callback;
        this.minOccurences = occurences;
        
        setExpectedInterval(60000);
    }
    
    // ============================================================================
    public static PacketMonitor create(Activity activity, int occurences)
    {
        // Gives the monitor the default listener, which shows the location warning dialog on the
        // given activity.
        return new PacketMonitor(new ActivityAlertListener(activity), occurences);
    }
    
    // ============================================================================
    public static void showDialog(final Activity activity)
    {
		showWarningDialog(activity, new DialogClickListener(activity));
    }
    
    // ============================================================================
    private static void showWarningDialog(final Activity activity, DialogCallback dialogCallback)
    {
        // The dialog is skipped if preference 0 is false, which happens after the user ticks the
        // checkbox, or if network location is not available.
        boolean showWarning = Config.PreferenceStore.get(0);
        if (false == showWarning)
            return;
        
        // check if location service is enabled
        if (false == LocationUtils.isNetworkLocationAvailable(activity))
            return;
        
        // ------------------------------------------------------------------
        String title = activity.getString(android.R.string.dialog_alert_title);
        String deviceName = CurrentState.currentDevice;
        String appName = activity.getString(AppResources.app_name);
        // The message resource receives the application name and then the current device name as
        // its two format arguments.
        String message = String.format(activity.getString(AppResources.msg_wifi_location_services_enabled), appName, deviceName);
        // ------------------------------------------------------------------
        MessageDialog dialog = new MessageDialog(activity, title, message, true, true, true);
        dialog.setIcon(android.R.drawable.ic_dialog_info);

        dialog.addPositiveButton(AppResources.button_open_settings);
        dialog.addNeutralButton(AppResources.more_info_label);
        // The negative button is labelled with the platform OK string, and DialogClickListener
        // treats it as dismiss only.
        dialog.addNegativeButton(android.R.string.ok);

        // Button clicks, with the checkbox state, go to the given callback, which for showDialog
        // is a DialogClickListener.
        dialog.setMessageListener(dialogCallback);
        dialog.show();
    }
    
    // ============================================================================
    final void notifyCallback(int pktCount)
    {
        // With no callback set, a detected dropout is dropped silently.
        if (callback != null)
            callback.onDropout(pktCount);
    }
    
    // ============================================================================
    private void startMonitoring()
    {
        // Each call creates a new thread. The loop runs until stopped is set.
        Thread thread = new Thread(new MonitorLoop(this));
        thread.start();
    }
    
    // ============================================================================
    @SuppressLint("UseSparseArrays")
    final void analyzePackets()
    {
        // Collects the gaps in milliseconds between consecutive samples whose count rise is above
        // 5. The first such sample only sets the starting timestamp. For example, samples at 0,
        // 60000 and 121000 give gaps of 60000 and 61000.
        List<Long> dropouts = new ArrayList<Long>(packets.size());

        long timestamp = 0;
        boolean firsts = true;
        
        for (int i = 0; i < packets.size(); i++)
        {
            try
            {
                // Empty slots come back as null and are skipped. Exceptions from the buffer are
                // ignored, so a bad slot just drops out of the gap chain.
                PacketSample s = (PacketSample) packets.get(i);
                if (s != null && s.diff > 5)
                {
                    if (!firsts)
                    {
                        long timediff = s.timestampMs - timestamp;
                        ServerReporter.logDebug("PacketMonitor", String.format("TimeDiff: %d, %d", timediff, s.timestampMs));
                        dropouts.add(timediff);
                    }
                    
                    timestamp = s.timestampMs;
                    firsts = false;
                }
            }
            catch (Exception ignore)
            {}
        }
        
        // count how many dropout intervals lie within 10% of each interval in the expected range
        Map<Long, Integer> intervals = new HashMap<Long, Integer>();
        
        for (long pktDiff : dropouts)
        {
            // Ten percent of the gap, truncated to int, so a gap of 60000 has a tolerance of 6000.
            int tolerance = (int) ((pktDiff * 10) / 100);
            
            // Only gaps inside the expected range seed a count, but the inner loop below compares
            // against all gaps, including ones outside the range.
            if (pktDiff < minInterval || pktDiff > maxInterval)
                continue;
            
            int matchCounter = 0;
            
            for (long pktDiff2 : dropouts)
            {
                // Each gap also matches itself, so any gap that passes the range check counts at
                // least 1. For gaps of 60000, 61000 and 59000, the 60000 gap matches all three for
                // a count of 3.
                if (pktDiff2 <= pktDiff + tolerance && pktDiff2 >= pktDiff - tolerance)
                    ++matchCounter;
            }
            
            if (matchCounter > 0)
                intervals.put(pktDiff, matchCounter);
        }
        
        // foc ends as the largest match count among all in-range gaps, or 0 if there are none.
        int foc = 0;
        
        for (long interval : intervals.keySet())
        {
            ServerReporter.logDebug("PacketMonitor", String.format("FOC: %d, TimeDiff: %d", intervals.get(interval), interval));
            foc = Math.max(foc, intervals.get(interval));
        }
        
        // Reaching minOccurences means the bursts repeat with a steady period. Clearing the buffer
        // stops the same samples from triggering the report again on the next analysis.
        if (foc >= minOccurences)
        {
            // Posting moves the callback off the loop thread and onto the Handler's thread.
            handler.post(new ReportDropoutRunnable(this, foc));
            packets.clear();
        }
    }
    
    // ============================================================================
    public void start()
    {
        // Resetting the flag first lets a stopped monitor be started again.
        stopped = false;
        startMonitoring();
    }
    
    // ============================================================================
    public void setExpectedInterval(int milliseconds)
    {
        // Sets the bounds to within 10 percent of the given period using integer arithmetic. For
        // example, 60000 gives a tolerance of 6000, with minInterval 54000 and maxInterval 66000.
        int tolerance = milliseconds * 10 / 100;
        
        maxInterval = milliseconds + tolerance;
        minInterval = milliseconds - tolerance;
    }
    
    // ============================================================================
    public void stop()
    {
        // The loop sees this only at its next check, so it may run one more pass of at most about
        // 100 ms, including a possible analysis.
        stopped = true;
    }
}
