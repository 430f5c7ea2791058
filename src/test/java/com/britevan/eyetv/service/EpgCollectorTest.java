/*
 * Runs EpgCollector against a device set up by PlayViewTest.connectWith with a one-channel list,
 * then checks what the collector reports and how it shuts down. The first test records listener
 * callbacks in a list guarded by the list's own monitor, waits up to about 5 s for two of them,
 * and compares the reported counts with AppGlobals.countPrograms over the coming week. The second
 * test uses frequency 0 so the worker stays inside tuneChannelSync, finds that thread by scanning
 * live stacks, and checks that stopping leaves no live worker. tearDown removes the devices and
 * releases ChannelSources so each test connects afresh.
 */
package com.britevan.eyetv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.settings.ChannelSources;
import com.britevan.eyetv.ui.PlayViewTest;
import com.britevan.eyetv.util.EpgUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The EPG collector on a ready SimulatedDevice: it tunes the channel, counts its events and reports them. */
@RunWith(RobolectricTestRunner.class)
public class EpgCollectorTest {
    @After
    public void tearDown() {
        AppGlobals.removeAllDevices(false);
        ChannelSources.release();
    }

    @Test
    public void collectionTunesCollectsReportsAndStops() throws Exception {
        EyeTVDevice device = PlayViewTest.connectWith(oneChannelAt(522000));
        // The session's first entry is the single channel from the list.
        final Channel channel = AppGlobals.getCurrentSession().get(0);
        final List<String> told = new ArrayList<String>();
        EpgListener listener = new EpgListener() {
            public void onItemsAvailable(int total, int newCount, Channel c) {
                // The callbacks may run on another thread, so each append holds the list's lock
                // and wakes the test waiting on it.
                synchronized (told) { told.add("items " + total + " " + newCount + " " + c.getName()); told.notifyAll(); }
            }
            public void onCurrentNextAvailable(Channel c) {
                synchronized (told) { told.add("current/next " + c.getName()); told.notifyAll(); }
            }
        };

        EpgCollector collector = new EpgCollector();
        collector.startEpgCollection(channel, listener, true);
        synchronized (told) {
            // At most 50 waits of 100 ms, about 5 s. The loop ends early once both callbacks have
            // arrived.
            for (int i = 0; i < 50 && told.size() < 2; i++) {
                told.wait(100);
            }
        }
        assertTrue(collector.playerInitialized);
        // A signal lock of 1 shows that the collector really tuned the device.
        assertEquals(1, device.getIntProperty(DeviceProperties.SIGNAL_LOCK));
        long now = EpgUtils.nowSeconds();
        // The expected count covers 7 × 86400 s from now. Both the total and the new count must
        // equal it because nothing was collected before this run.
        int week = AppGlobals.countPrograms(channel, true, now, now + 7 * 86400);
        assertEquals("items " + week + " " + week + " Channel 1", told.get(0));
        assertEquals("current/next Channel 1", told.get(1));

        collector.stopEpgCollection();
        // Stopping must both finish the worker and release the player before it returns.
        assertTrue(collector.threadTermination.done);
        assertFalse(collector.playerInitialized);
    }

    @Test
    public void stoppingDuringASlowTuneWaitsForTheWorkerBeforeReleasingThePlayer() throws Exception {
        // frequency 0: the device never finishes the tune, so the worker waits the full 3000 ms in it
        PlayViewTest.connectWith(oneChannelAt(0));
        EpgCollector collector = new EpgCollector();
        collector.startEpgCollection(AppGlobals.getCurrentSession().get(0), null, true);
        Thread worker = null;
        // Polls up to 200 times at 10 ms intervals, about 2 s, for a thread whose stack shows the
        // tune call.
        for (int i = 0; i < 200 && worker == null; i++) {
            worker = threadIn("tuneChannelSync");
            Thread.sleep(10);
        }
        assertNotNull(worker);

        collector.stopEpgCollection();
        // Only 50 ms of join are allowed, so stopEpgCollection must already have waited for the
        // worker; otherwise the worker would still be inside its 3000 ms tune.
        worker.join(50);
        assertFalse(worker.isAlive());
        assertFalse(collector.playerInitialized);
    }

    /** A list of one DVB-T channel, "Channel 1", at the given frequency. */
    private static ChannelList oneChannelAt(int frequencyKhz) throws Exception {
        ChannelList list = new ChannelList();
        // Only FrequencyKhz changes between calls; the other fields describe the one service named
        // Channel 1.
        list.add(Channel.fromJson("{\"channel_index\":0,\"channel_number\":1,\"name\":\"Channel 1\",\"original_netw_id\":8468,"
                + "\"service_id\":100,\"service_type\":1,\"transponder_id\":1,\"tune_params\":{\"BandwidthKhz\":8000,"
                + "\"FrequencyKhz\":" + frequencyKhz + ",\"Type\":1}}"));
        return list;
    }

    /** The EPG worker thread while it is inside the named method, or null. */
    private static Thread threadIn(String method) {
        // A thread counts when some frame belongs to EpgCollectorTask and some frame, not
        // necessarily the same one, has the given method name. The first such thread found is
        // returned.
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            boolean inTask = false;
            boolean inMethod = false;
            for (StackTraceElement frame : entry.getValue()) {
                inTask |= EpgCollectorTask.class.getName().equals(frame.getClassName());
                inMethod |= method.equals(frame.getMethodName());
            }
            if (inTask && inMethod) {
                return entry.getKey();
            }
        }
        return null;
    }
}
