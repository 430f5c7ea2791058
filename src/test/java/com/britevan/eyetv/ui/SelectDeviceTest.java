/*
 * Robolectric tests for the device picker that the Settings hub's row 22 opens from the main
 * screen, and for the Wi-Fi auto-connect switch. Tuners come from two paths: a stub SAT>IP server
 * answering SSDP, and Bonjour services fed straight into a BonjourManager. In Wi-Fi mode the
 * picker lists box networks from shadowed scan results instead. All tests share static app state
 * (AppGlobals, AppFlags, FeatureFlags, Config), so setUp resets it and tearDown stops the
 * discovery and network monitoring that the tests start.
 */
package com.britevan.eyetv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Switch;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.MeronDevice;
import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.discovery.BonjourManager;
import com.britevan.eyetv.discovery.DiscoveryTest;
import com.britevan.eyetv.settings.AppSettings;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.settings.DiscoveryStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;

import stubs.servers.SatIpServer;

/**
 * Choosing a found tuner or the tuner box's Wi-Fi network in Settings' device list, and the Wi-Fi
 * auto-connect switch.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectDeviceTest {
    /**
     * Shadowed by Robolectric, so tests can plant scan results and read back the networks the
     * picker configures.
     */
    private WifiManager wifiManager;

    @Before
    public void setUp() {
        wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        FeatureFlags.loadFeatureFlags(); // the build's switches and names, as a fresh start reads them
        AppConfig.setEnabled(false); // behind the expiry check, as the splash leaves it
        // Starts with an empty device list, so the row counts asserted later see only the devices
        // each test adds.
        AppGlobals.removeAllDevices(false);
    }

    @After
    public void tearDown() {
        // Stops the discovery that EyeTVMain's setup starts and the monitor the auto-connect
        // switch may leave running, before the devices are cleared.
        AppGlobals.stopDiscovery();
        AppGlobals.stopNetworkMonitoring();
        AppGlobals.removeAllDevices(false);
        FeatureFlags.loadFeatureFlags();
        // Both SSDP properties point discovery at the stub server, which is stopped by now, so
        // they must not carry over into later tests.
        System.clearProperty("eyetv.ssdp.port");
        System.clearProperty("eyetv.ssdp.localport");
    }

    /** A Bonjour box, as the discovery's Bonjour listener is handed it. */
    private static void bonjourBox(String name) throws Exception {
        // The manager is built only to call its resolve callback: a "_http._tcp" service on port
        // 8080 with a netstreamversion of 2, made by DiscoveryTest.resolved.
        new BonjourManager(null, InetAddress.getByName("127.0.0.1")).serviceResolved(
                DiscoveryTest.resolved("_http._tcp.local.", name, 8080, Collections.singletonMap("netstreamversion", "2")));
    }

    /** From the main screen: Settings, then "Select device" (row 22). */
    private static ActivityController<SelectDeviceActivity> openPicker(EyeTVMain main) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Item 5 of the main menu starts SettingsActivity; getNextStartedActivity pops that queued
        // intent.
        main.openItem(5);
        SettingsActivity settings = SettingsScreensTest.open(SettingsActivity.class, shadowOf(app).getNextStartedActivity());
        // tap waits for row 22 to appear before clicking it, so a list that fills late still
        // works.
        SettingsScreensTest.tap(settings, ViewIds.device_list, 22);
        Intent toPicker = shadowOf(app).getNextStartedActivity();
        // The started intent must target the picker; otherwise the test fails here instead of
        // building the wrong screen.
        assertEquals(SelectDeviceActivity.class.getName(), toPicker.getComponent().getClassName());
        // Building from the popped intent keeps any extras the Settings screen put on it.
        return Robolectric.buildActivity(SelectDeviceActivity.class, toPicker).setup();
    }

    @Test
    public void thePickerListsTheFoundTunersAndPickingOneMakesItCurrentAndRemembersIt() throws Exception {
        SatIpServer server = new SatIpServer("Living room SAT>IP");
        server.start();
        try {
            // Points SSDP discovery at the stub server's own port.
            System.setProperty("eyetv.ssdp.port", String.valueOf(server.getSsdpPort()));
            System.setProperty("eyetv.ssdp.localport", "0");
            AppFlags.netstreamEnabled = false; // SSDP only while the worker runs: no mDNS
            AppFlags.tivizenEnabled = false;
            DiscoveryTest.connectWifi("127.0.0.1");
            EyeTVMain main = Robolectric.buildActivity(EyeTVMain.class).setup().get(); // starts the discovery
            // Blocks until the tuner answering SSDP has been added as a SettingsDevice.
            DiscoveryTest.waitForDevice(SettingsDevice.class, true);
            // With mDNS allowed again, the Bonjour box handed in next joins the SSDP tuner, which
            // gives the two rows checked below.
            AppFlags.netstreamEnabled = true;
            bonjourBox("Kitchen box");

            ActivityController<SelectDeviceActivity> picker = openPicker(main);
            ListView list = (ListView) picker.get().findViewById(ViewIds.stdlist);
            assertEquals(2, list.getAdapter().getCount());
            // Position 1 is the second row, the Bonjour "Kitchen box".
            shadowOf(list).performItemClick(1);
            // Runs the work the click posted to the main looper, so the current device and the
            // store are updated before the asserts.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Kitchen box", AppGlobals.getCurrentDevice().getDeviceName());
            assertEquals("Kitchen box", DiscoveryStore.lastDevice.getName());
            // The stored id is the current device's type value, not its name.
            assertEquals(AppGlobals.getCurrentDevice().getDeviceType(), DiscoveryStore.lastDevice.getId());
            picker.pause().stop().destroy();
        } finally {
            // Stops the stub server even when an assertion above fails.
            server.stop();
        }
    }

    @Test
    public void inWifiModeTheBoxNetworksAreListedAndJoiningOneAddsTheBox() throws Exception {
        // Wi-Fi mode makes the picker list box networks instead of found tuners.
        AppFlags.wifiEnabled = true;
        // Two of the three names follow the box pattern; with "Home" left out, position 1 in the
        // list is "EyeTV-W 0043".
        shadowOf(wifiManager).setScanResults(Arrays.asList(scanResult("EyeTV-W 0042"), scanResult("Home"), scanResult("EyeTV-W 0043")));
        EyeTVMain main = Robolectric.buildActivity(EyeTVMain.class).setup().get();
        bonjourBox("Kitchen box");
        bonjourBox("Hall box");

        ActivityController<SelectDeviceActivity> picker = openPicker(main);
        ListView list = (ListView) picker.get().findViewById(ViewIds.stdlist);
        assertEquals(2, list.getAdapter().getCount()); // the box's networks: not Home, not the tuners
        shadowOf(list).performItemClick(1);
        assertEquals("EyeTV-W 0043", Config.lastWifi.get());
        // Joining enables a network on the manager, and it is saved with its SSID in double
        // quotes, as Android's Wi-Fi configuration expects.
        assertNotNull(shadowOf(wifiManager).getLastEnabledNetwork());
        assertEquals("\"EyeTV-W 0043\"", wifiManager.getConfiguredNetworks().get(0).SSID);

        // on the box's network, the app back in front starts the discovery, which adds the box
        AppFlags.netstreamEnabled = false; // no mDNS or SSDP: only the box
        AppFlags.tivizenEnabled = false;
        AppFlags.ssdpEnabled = false;
        // The pause, the idle time and the resume bring the app back to the front, which starts
        // discovery again.
        picker.pause();
        StartTest.idle(5500); // the app minimizes
        picker.resume();
        // The box joined over its network is reported as "EyeTV W", not by its SSID.
        assertEquals("EyeTV W", DiscoveryTest.waitForDevice(MeronDevice.class, true).getDeviceName());
        picker.pause().stop().destroy();
    }

    @Test
    public void autoConnectSwitchSavesTheSettingAndStopsOrStartsMonitoring() throws Exception {
        // Set before the screen is built, so the switch starts checked.
        AppSettings.autoConnect.setEnabled(true);
        WifiAutoConnectActivity activity = Robolectric.buildActivity(WifiAutoConnectActivity.class).setup().get();
        Switch autoConnect = (Switch) activity.findViewById(ViewIds.auto_connect_switch);
        assertTrue(autoConnect.isChecked());

        autoConnect.performClick();
        assertFalse(AppSettings.autoConnect.isEnabled());
        // After switching off, the "NetworkMonitor" thread is expected to be alive; after
        // switching back on it is expected gone.
        assertTrue(monitorRunning(true));

        autoConnect.performClick();
        assertTrue(AppSettings.autoConnect.isEnabled());
        assertFalse(monitorRunning(false));
    }

    private static ScanResult scanResult(String ssid) {
        // Only the SSID is set, which is the field the picker filters and shows.
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        return result;
    }

    /** Whether NetworkHelper's monitor thread runs, waiting up to 2 s for it to reach the expected state. */
    private static boolean monitorRunning(boolean expected) throws InterruptedException {
        // Starting from the opposite of the expected state makes the loop run at least once. It
        // makes 20 tries with 100 ms sleeps, about 2 s. For example, with expected true and a
        // thread that appears after 250 ms, tries 0 to 2 sleep and try 3 finds it. After a timeout
        // the last state seen is returned, which differs from expected.
        boolean running = !expected;
        for (int i = 0; (i < 20) && (running != expected); i++) {
            running = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // Any live thread whose name is exactly "NetworkMonitor" counts; the loop scans
                // every thread in the JVM.
                running |= "NetworkMonitor".equals(thread.getName()) && thread.isAlive();
            }
            // A matching pass skips the sleep, so the result returns at once.
            if (running != expected) Thread.sleep(100);
        }
        return running;
    }
}
