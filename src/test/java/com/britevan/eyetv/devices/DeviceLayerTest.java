/*
 * Robolectric tests of the device layer. Each test brings a device to progress state 3, the state
 * readyDevice waits for, by polling, then checks sessions built from saved or network channel
 * lists, a property write, an autoscan whose channels are saved and loaded back, and tuning.
 * Screen events reach the test through a DeviceListener wrapped in a DeviceEventListener; they are
 * recorded as short strings and read only after the main looper is idled. Setup and teardown both
 * remove all devices, and teardown also clears the simulated-device flag.
 */
package com.britevan.eyetv.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.devices.base.DeviceListener;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.devices.base.ScanDeviceListener;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.portablelib.genericdevice.DeviceEventListener;
import com.britevan.eyetv.portablelib.genericdevice.properties.DeviceInfo;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.portablelib.swig.ParameterList;
import com.britevan.eyetv.portablelib.swig.RequestType;
import com.britevan.eyetv.settings.ChannelSources;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The device layer on the engine stand-in: a simulated tuner comes up and its channel lists become
 * sessions, properties, scans and tuning.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLayerTest {
    /**
     * One channel as JSON with service id 101, network id 8468, and tune_params giving 538000 kHz
     * and 8000 kHz bandwidth; both the saved-list test and the tune test parse it.
     */
    private static final String CHANNEL_JSON = "{\"name\":\"Test One\",\"service_id\":101,\"service_type\":1,"
            + "\"channel_number\":1,\"original_netw_id\":8468,\"transponder_id\":1,"
            + "\"tune_params\":{\"Type\":1,\"FrequencyKhz\":538000,\"BandwidthKhz\":8000}}";

    /** What a screen would get, on the UI thread. */
    private final List<String> events = new ArrayList<String>();
    /**
     * Only attach, state, lock and status-change events are recorded; the other callbacks are left
     * empty so the asserts see just these strings.
     */
    private final DeviceListener screen = new DeviceListener() {
        public void onDeviceAttached(EyeTVDevice d) { events.add("attached"); }
        public void onDeviceRangeEvent(EyeTVDevice d, int o, int s, int p, int m) { events.add("state " + s); }
        public void onDeviceLongEvent(EyeTVDevice d, int e, long i) { }
        public void onDeviceLongEventIgnored(EyeTVDevice d, int e, long i) { }
        public void onDeviceProgress(EyeTVDevice d, int e, long a, double p) { }
        public void onDeviceIntEvent(EyeTVDevice d, int e, long a, int r) { }
        public void onDeviceStatusEvent(EyeTVDevice d, int e, long i, DeviceInfo p) { }
        public void onDeviceStringEvent(EyeTVDevice d, int e, long i, String j) { }
        public void onDeviceFlagEvent(EyeTVDevice d, int e, long i, boolean locked) { events.add("tuned " + locked); }
        public void onDeviceStatusChange(EyeTVDevice d, int id, DeviceInfo was, DeviceInfo now) {
            // Recorded as property id, old value and new value, for example "changed <id> 0 ->
            // 30".
            events.add("changed " + id + " " + was.getStringValue() + " -> " + now.getStringValue());
        }
    };

    @Before
    public void setUp() {
        // Both calls clear static state that outlives a single test.
        ChannelSources.release();
        AppGlobals.removeAllDevices(false);
    }

    @After
    public void tearDown() {
        AppGlobals.removeAllDevices(false);
        AppFlags.simulatedDevice = false;
    }

    /**
     * Polls every 10 ms for up to 5 s, then asserts, so a device that never reaches the state
     * fails showing the state it last had.
     */
    private static void waitFor(EyeTVDevice device, int state) throws InterruptedException {
        for (int i = 0; i < 500 && device.getProgressState() != state; i++) {
            Thread.sleep(10);
        }
        assertEquals(state, device.getProgressState());
    }

    /**
     * Idling the main looper after start-up delivers the events posted during it, which is why
     * tests that check events clear the list after calling this.
     */
    private EyeTVDevice readyDevice() throws InterruptedException {
        EyeTVDevice device = new SimulatedDevice();
        device.setDeviceListener(new DeviceEventListener(screen));
        device.initDevice();
        waitFor(device, 3);
        shadowOf(Looper.getMainLooper()).idle();
        return device;
    }

    @Test
    public void simulatedDeviceComesUpWithSavedChannelListsAsSessions() throws Exception {
        ChannelList saved = new ChannelList();
        saved.setName("DVB-T");
        saved.add(Channel.fromJson(CHANNEL_JSON));
        ChannelSources.sources[0].setChannelList(saved);
        ChannelSources.save();
        // Saving and then releasing leaves only the stored channel list, which the simulated
        // device's start is expected to turn into session 0.
        ChannelSources.release();

        AppFlags.simulatedDevice = true;
        AppGlobals.addDebugDevices();
        EyeTVDevice device = AppGlobals.getCurrentDevice();
        assertTrue(device instanceof SimulatedDevice);
        waitFor(device, 3);

        assertEquals(1, AppGlobals.getSessionCount());
        ChannelList session = AppGlobals.getSession(0);
        assertEquals("DVB-T", session.getName());
        assertEquals("Test One", session.get(0).getName());
        // The saved JSON has no handle, so a non-null handle shows the channel was given one
        // during start-up.
        assertNotNull(session.get(0).getHandle());
    }

    @Test
    public void channelSetsOfANetworkTunerBecomeSessions() throws Exception {
        // The test expects this address to yield a TV session marked as favourites and a Radio
        // session, and closes the device itself at the end.
        EyeTVDevice device = new RemoteControlDevice("Box", "127.0.0.1", 9951);
        device.initDevice();
        waitFor(device, 3);

        assertEquals(2, AppGlobals.getSessionCount());
        assertEquals("TV", AppGlobals.getSession(0).getName());
        assertEquals("Radio", AppGlobals.getSession(1).getName());
        assertTrue(AppGlobals.getSession(0).isFavorites());
        device.closeDevice();
    }

    @Test
    public void propertySetIsReadBackAndReportedToTheScreen() throws Exception {
        EyeTVDevice device = readyDevice();
        events.clear();

        // The value must read back as 30 at once and be reported as a change from 0, its value
        // before the write.
        device.setDeviceLong(DeviceProperties.SHUTDOWN_TIMEOUT, 30);

        assertEquals(30, device.getIntProperty(DeviceProperties.SHUTDOWN_TIMEOUT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.toString(), events.contains("changed " + DeviceProperties.SHUTDOWN_TIMEOUT + " 0 -> 30"));
    }

    @Test
    public void scanReportsChannelsThatSaveAndLoadBackAsASession() throws Exception {
        EyeTVDevice device = readyDevice();
        final List<Channel> found = new ArrayList<Channel>();
        final List<String> progress = new ArrayList<String>();
        device.setAutoscanListener(new ScanDeviceListener() {
            public void notifyScanStarted() { progress.add("started"); }
            public void notifyScanProgress(int step, int max) { progress.add(step + "/" + max); }
            public void notifyNamesFound(String[] names) { }
            public void notifyScanError(int error) { progress.add("error " + error); }
            public void notifyChannelsFound(Channel[] channels) {
                // Channels are reported from another thread, so the list is guarded by its own
                // monitor and notifyAll wakes the waiting test.
                synchronized (found) {
                    for (Channel c : channels) {
                        found.add(c);
                    }
                    found.notifyAll();
                }
            }
            public boolean isCancelled() { return false; }
        });

        assertTrue(device.sendDeviceCommand("DE", RequestType.AUTOSCAN, new ParameterList(), new ParameterList()));
        synchronized (found) {
            // Waits in 100 ms slices, up to about 10 s, and stops as soon as any channel has
            // arrived.
            for (int i = 0; i < 100 && found.isEmpty(); i++) {
                found.wait(100);
            }
        }
        assertEquals("started", progress.get(0));
        assertTrue(found.size() > 0);

        ChannelList list = new ChannelList();
        for (Channel c : found) {
            list.add(c);
        }
        // The found channels are saved as source 0, released and loaded back through loadSessions;
        // comparing the size, the last name and the first service id checks that count and order
        // survive the round trip.
        ChannelSources.sources[0].setChannelList(list);
        ChannelSources.save();
        ChannelSources.release();
        AppGlobals.loadSessions();

        ChannelList session = AppGlobals.getSession(0);
        assertEquals(found.size(), session.size());
        assertEquals(found.get(found.size() - 1).getName(), session.get(found.size() - 1).getName());
        assertEquals(found.get(0).getServiceId(), session.get(0).getServiceId());
    }

    @Test
    public void tuneLocksAndReportsStatus() throws Exception {
        EyeTVDevice device = readyDevice();
        events.clear();

        // tuneChannelSync is given up to 3000 ms; afterwards the signal lock must read 1, and
        // idling the looper must deliver both "tuned true" and "attached", which came after the
        // list was cleared.
        assertTrue(device.tuneChannelSync(Channel.fromJson(CHANNEL_JSON), 3000));

        assertEquals(1, device.getIntProperty(DeviceProperties.SIGNAL_LOCK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.toString(), events.contains("tuned true"));
        assertTrue(events.toString(), events.contains("attached"));
    }
}
