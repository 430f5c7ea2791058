package com.britevan.eyetv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Switch;

import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.CurrentState;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.IpDevice;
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

import java.util.Arrays;

/**
 * Choosing a tuner or its Wi-Fi network in the device list, and the Wi-Fi auto-connect switch.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectDeviceTest {
    private WifiManager wifiManager;

    @Before
    public void setUp() {
        wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        AppGlobals.removeAllDevices(false);
    }

    @After
    public void tearDown() {
        AppGlobals.stopNetworkMonitoring();
        AppGlobals.removeAllDevices(false);
        CurrentState.currentSource = "";
    }

    @Test
    public void pickingADeviceMakesItCurrentAndRemembersIt() {
        AppFlags.wifiEnabled = false;
        IpDevice first = new IpDevice("Tuner one", "127.0.0.2", 8080);
        IpDevice second = new IpDevice("Tuner two", "127.0.0.3", 8080);
        AppGlobals.addDiscoveredDevice(first, true, true, true);
        AppGlobals.addDiscoveredDevice(second, true, true, true);

        ActivityController<SelectDeviceActivity> controller = Robolectric.buildActivity(SelectDeviceActivity.class).setup();
        ListView list = (ListView) controller.get().findViewById(ViewIds.stdlist);
        assertEquals(2, list.getAdapter().getCount());

        shadowOf(list).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, AppGlobals.getCurrentDevice());
        assertEquals("Tuner two", DiscoveryStore.lastDevice.getName());
        assertEquals(second.getDeviceType(), DiscoveryStore.lastDevice.getId());
        controller.pause().stop().destroy();
    }

    @Test
    public void pickingATunerNetworkJoinsIt() {
        AppFlags.wifiEnabled = true;
        CurrentState.currentSource = "TunerBox";
        shadowOf(wifiManager).setScanResults(Arrays.asList(scanResult("TunerBox-1"), scanResult("Home")));

        ActivityController<SelectDeviceActivity> controller = Robolectric.buildActivity(SelectDeviceActivity.class).setup();
        ListView list = (ListView) controller.get().findViewById(ViewIds.stdlist);
        assertEquals(1, list.getAdapter().getCount()); // only the tuner's network

        shadowOf(list).performItemClick(0);
        assertEquals("TunerBox-1", Config.lastWifi.get());
        assertNotNull(shadowOf(wifiManager).getLastEnabledNetwork());
        assertEquals("\"TunerBox-1\"", wifiManager.getConfiguredNetworks().get(0).SSID);
        controller.pause().stop().destroy();
    }

    @Test
    public void autoConnectSwitchSavesTheSettingAndStopsOrStartsMonitoring() throws Exception {
        AppSettings.autoConnect.setEnabled(true);
        WifiAutoConnectActivity activity = Robolectric.buildActivity(WifiAutoConnectActivity.class).setup().get();
        Switch autoConnect = (Switch) activity.findViewById(ViewIds.auto_connect_switch);
        assertTrue(autoConnect.isChecked());

        autoConnect.performClick();
        assertFalse(AppSettings.autoConnect.isEnabled());
        assertTrue(monitorRunning(true));

        autoConnect.performClick();
        assertTrue(AppSettings.autoConnect.isEnabled());
        assertFalse(monitorRunning(false));
    }

    private static ScanResult scanResult(String ssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        return result;
    }

    /** Whether NetworkHelper's monitor thread runs, waiting up to 2 s for it to reach the expected state. */
    private static boolean monitorRunning(boolean expected) throws InterruptedException {
        boolean running = !expected;
        for (int i = 0; (i < 20) && (running != expected); i++) {
            running = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                running |= "NetworkMonitor".equals(thread.getName()) && thread.isAlive();
            }
            if (running != expected) Thread.sleep(100);
        }
        return running;
    }
}
