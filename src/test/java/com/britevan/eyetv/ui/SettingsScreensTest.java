package com.britevan.eyetv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.FeatureFlags2;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.NetworkConfig;
import com.britevan.eyetv.FeatureFlags;

import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.portablelib.swig.EyeTVEngine;
import com.britevan.eyetv.portablelib.swig.GenericDevice;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.devices.MeronDevice;
import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.devices.SimulatedDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.settings.ChannelSources;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.util.ThreadUtil;
import com.evmero.netstreamair.fragment.NetStreamAirActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The settings hub and the device screens on a ready device stand-in: the hub's rows and the
 * screens they open, device info with factory reset, and the device settings of a Wi-Fi box.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Used by next() to pop started intents and for string lookups in asserts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppConfig.setEnabled(false);
        AppGlobals.removeAllDevices(false);
    }

    @After
    public void tearDown() {
        AppGlobals.removeAllDevices(false);
        // Frees the shared channel sources once the devices are gone, so the next test starts
        // without them.
        ChannelSources.release();
    }

    /**
     * Adds the device as a discovered one, with three flags that the shown code passes as true. It
     * then polls up to 500 times, each time idling 10 ms through PlayViewTest and sleeping 10 ms
     * of real time, which is roughly 10 s at most. A device not at state 3 by then fails the
     * assert. The same device is returned so calls can be chained.
     */
    static EyeTVDevice ready(EyeTVDevice device) throws InterruptedException {
        AppGlobals.addDiscoveredDevice(device, true, true, true);
        for (int i = 0; i < 500 && device.getProgressState() < 3; i++) {
            PlayViewTest.idle(10);
            Thread.sleep(10);
        }
        assertEquals(3, device.getProgressState());
        return device;
    }

    static <T extends FragmentContainer> T open(Class<T> type, Intent intent) throws InterruptedException {
        // A fresh intent aimed at the screen class carries over only the extras of the captured
        // one. A null intent starts the screen with no extras.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type);
        if (intent != null) {
            assertEquals(type.getName(), intent.getComponent().getClassName());
            i.putExtras(intent);
        }
        T activity = Robolectric.buildActivity(type, i).setup().get();
        // Gives the screen's posted start-up work time to run before tests read its views.
        PlayViewTest.run(100);
        return activity;
    }

    static ListView listIn(FragmentContainer activity, int container) {
        android.view.View view = activity.findViewById(container);
        // A container may be the ListView itself, or a layout holding a list with the standard
        // list id.
        return view instanceof ListView ? (ListView) view : (ListView) view.findViewById(ViewIds.stdlist);
    }

    /** Each row as its id and the texts it shows. */
    static List<String> rows(FragmentContainer activity, int container) {
        ListView list = listIn(activity, container);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            StringBuilder row = new StringBuilder().append(((ListItem) list.getItemAtPosition(i)).getId());
            // Passing no view to reuse makes the adapter build a fresh row view, so the texts
            // reflect its current data.
            texts(list.getAdapter().getView(i, null, list), row);
            rows.add(row.toString());
        }
        return rows;
    }

    private static void texts(android.view.View view, StringBuilder out) {
        // The walk is depth-first, so texts follow layout order. Hidden TextViews are skipped. A
        // TextView subclass such as a Switch or a Button is read as text and not searched further.
        if (view instanceof TextView && view.getVisibility() == android.view.View.VISIBLE) {
            out.append(' ').append(((TextView) view).getText());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Polls for up to 3000 ms. The trailing space in the prefix keeps id 1 from matching a row
     * with id 15.
     */
    static void waitForRow(final FragmentContainer screen, final int container, final long id) throws InterruptedException {
        PlayViewTest.runUntil(new PlayViewTest.Condition() {
            public boolean holds() {
                for (String row : rows(screen, container)) {
                    if (row.startsWith(id + " ")) {
                        return true;
                    }
                }
                return false;
            }
        }, 3000);
    }

    static void tap(FragmentContainer activity, int container, long id) throws InterruptedException {
        waitForRow(activity, container, id);
        ListView list = listIn(activity, container);
        // Has the shadow lay out the list's child views, so the item click below has a view at
        // that position.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by ListItem id, not position, because the rows shown depend on what
            // the device allows.
            if (((ListItem) list.getItemAtPosition(i)).getId() == id) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        // Reached if waitForRow returned without the row appearing, or the row left the list
        // before the scan.
        throw new AssertionError("no row " + id);
    }

    private String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // getShortClassName drops the package part only for classes inside the app's package,
        // which gives ".ui.X". Classes outside it, such as NetStreamAirActivity, keep their full
        // name.
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void press(int button) throws InterruptedException {
        latestDialog().getButton(button).performClick();
        // Lets the click's follow-up (a new dialog or a device call) finish before callers assert
        // on it.
        PlayViewTest.run(200);
    }

    @Test
    public void theHubShowsTheRowsTheDeviceAllowsAndEachOpensItsScreen() throws Exception {
        ready(new SimulatedDevice());
        EyeTVMain main = Robolectric.buildActivity(EyeTVMain.class).setup().get();
        // Item 5 of the main menu starts the Settings screen, as in SelectDeviceTest.openPicker.
        main.openItem(5);
        Intent started = shadowOf(app).getNextStartedActivity();
        SettingsActivity settings = open(SettingsActivity.class, started);

        List<String> channels = rows(settings, ViewIds.channels_list);
        // Row ids show the layout: 11 heads the channel rows, 20 heads the device rows and carries
        // the current device's name, and 40 is the last app row.
        assertTrue(channels.toString(), channels.get(0).startsWith("11 "));
        List<String> device = rows(settings, ViewIds.device_list);
        assertTrue(device.toString(), device.get(0).startsWith("20 " + AppGlobals.getCurrentDevice().getDeviceName() + " "));
        List<String> appRows = rows(settings, ViewIds.app_settings_list);
        assertTrue(appRows.toString(), appRows.get(appRows.size() - 1).startsWith("40 "));

        tap(settings, ViewIds.device_list, 20);
        assertEquals(".ui.DeviceInfoActivity", next());
        tap(settings, ViewIds.channels_list, 11);
        assertEquals(".ui.AutoscanDVBCActivity", next());
        tap(settings, ViewIds.app_settings_list, 40);
        assertEquals(".ui.AppInfoActivity", next());
        tap(settings, ViewIds.device_list, 23); // the Wi-Fi setup wizard
        assertEquals(NetStreamAirActivity.class.getName(), next());
    }

    static SettingsDevice box() {
        // A SAT>IP-style box on loopback, taking an RTSP-like port 8554 as an int and an HTTP port
        // "8080" as a string. The tests below drive its settings.
        return new SettingsDevice("Box", "127.0.0.1", 8554, "127.0.0.1", "8080", "Britevan Systems GmbH", "SAT>IP Server", "S1");
    }

    /** Device settings of a box, once its settings have arrived. */
    private DeviceSettingsActivity openDeviceSettings() throws Exception {
        DeviceSettingsActivity screen = open(DeviceSettingsActivity.class, null);
        // Row 15 is the rename row that renamingTheBoxSendsTheNameAndAnEmptyNameIsRefused taps.
        waitForRow(screen, ViewIds.fragment, 15);
        return screen;
    }

    @Test
    public void deviceInfoShowsTheDeviceAndAFactoryResetIsAskedDoneAndReported() throws Exception {
        ready(box());
        DeviceInfoActivity info = open(DeviceInfoActivity.class, null);
        String rows = rows(info, ViewIds.fragment).toString();
        // The rows are joined into one string, so this only checks that the address and the
        // factory-reset row with id 10 appear somewhere.
        assertTrue(rows, rows.contains("127.0.0.1"));
        assertTrue(rows, rows.contains("10 "));

        tap(info, ViewIds.fragment, 10);
        AlertDialog ask = latestDialog();
        press(DialogInterface.BUTTON_POSITIVE);
        AlertDialog done = latestDialog();
        // The report must be a new dialog, not the confirmation reused; its OK button carries the
        // reset-done label.
        assertFalse(ask == done);
        assertTrue(done.isShowing());
        assertEquals(app.getString(com.britevan.eyetv.StringRes.tivizen_settings_reset_done_button),
                done.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void shutdownTimeoutChoicesSetTheDeviceTimeoutAndTheBatteryRowShowsLevelAndCharging() throws Exception {
        // A MeronDevice on loopback port 80 with a MAC-style id, made ready like the boxes.
        EyeTVDevice device = ready(new MeronDevice("Box", "127.0.0.1", 80, "00:11:22:33:44:55"));
        DeviceSettingsActivity screen = open(DeviceSettingsActivity.class, null);
        List<String> rows = rows(screen, ViewIds.fragment);
        assertTrue(rows.toString(), rows.get(1).startsWith("4 ") && rows.get(1).endsWith("100% left"));
        GenericDevice box = ReflectionHelpers.getField(device, "nativeDevice");
        box.setCharging(true);
        PlayViewTest.run(200);
        assertTrue(rows(screen, ViewIds.fragment).get(1).endsWith("Charging (100%)"));

        tap(screen, ViewIds.fragment, 2);
        // Row 2 opens a choice list; its third entry (index 2) is expected to set a 30 shutdown
        // timeout and reset the idle time to 0.
        shadowOf(latestDialog()).clickOnItem(2);
        PlayViewTest.run(200);
        assertEquals(30, device.getIntProperty(DeviceProperties.SHUTDOWN_TIMEOUT));
        assertEquals(0, device.getIntProperty(DeviceProperties.IDLE_TIME));
    }

    @Test
    public void renamingTheBoxSendsTheNameAndAnEmptyNameIsRefused() throws Exception {
        SettingsDevice device = (SettingsDevice) ready(box());
        DeviceSettingsActivity screen = openDeviceSettings();

        tap(screen, ViewIds.fragment, 15);
        ((EditText) latestDialog().findViewById(ViewIds.text)).setText("Kitchen");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Kitchen", device.getStringProperty(DeviceProperties.deviceName));
        // The rename must reach both the device property and the settings helper's label.
        assertEquals("Kitchen", device.getSettingsHelper().deviceLabel);

        tap(screen, ViewIds.fragment, 15);
        ((EditText) latestDialog().findViewById(ViewIds.text)).setText("");
        press(DialogInterface.BUTTON_POSITIVE);
        // An empty name is refused, so both the property and the shown device name stay at
        // "Kitchen".
        assertEquals("Kitchen", device.getStringProperty(DeviceProperties.deviceName));
        assertEquals("Kitchen", device.getDeviceName());
    }

    /**
     * Fills the box's network dialog, with a fixed /24 mask and the gateway reused as the first
     * DNS server, then presses OK.
     */
    private void enterNetwork(boolean dhcp, String ip, String gateway) throws InterruptedException {
        AlertDialog dialog = latestDialog();
        ((Switch) dialog.findViewById(ViewIds.dhcp_switch)).setChecked(dhcp);
        ((EditText) dialog.findViewById(ViewIds.ipaddress_text)).setText(ip);
        ((EditText) dialog.findViewById(ViewIds.gateway_text)).setText(gateway);
        ((EditText) dialog.findViewById(ViewIds.subnetmask_text)).setText("255.255.255.0");
        ((EditText) dialog.findViewById(ViewIds.dns_server_1_text)).setText(gateway);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** What the box itself reports, asked afresh. */
    private static NetworkConfig boxNetwork(SettingsDevice device) throws InterruptedException {
        // Swaps in an empty NetworkConfig before asking for the device state, so the values read
        // back come from the box's new reply and not from what the dialog held. The wait ends when
        // ipAddress is filled, or after 2000 ms, in which case the fields stay unset.
        final DeviceSettingsController asked = device.getSettingsHelper();
        final NetworkConfig fresh = new NetworkConfig();
        asked.networkSettings = fresh;
        asked.requestDeviceState();
        PlayViewTest.runUntil(new PlayViewTest.Condition() {
            public boolean holds() {
                return fresh.ipAddress != null;
            }
        }, 2000);
        return fresh;
    }

    @Test
    public void boxNetworkSettingsAreSavedAndAnInvalidAddressIsRefusedUnsent() throws Exception {
        SettingsDevice device = (SettingsDevice) ready(box());
        DeviceSettingsActivity screen = openDeviceSettings();

        // Row 12 opens the box's network dialog.
        tap(screen, ViewIds.fragment, 12);
        enterNetwork(false, "192.168.1.20", "192.168.1.1");
        NetworkConfig saved = boxNetwork(device);
        assertFalse(saved.dhcp);
        assertEquals("192.168.1.20", saved.ipAddress);

        tap(screen, ViewIds.fragment, 12);
        enterNetwork(false, "192.168.1.21", "10.0.0.1");
        AlertDialog refused = latestDialog();
        assertTrue(refused.isShowing());
        press(DialogInterface.BUTTON_NEGATIVE);
        // After the refusal is dismissed, the box still reports the address saved first.
        assertEquals("192.168.1.20", boxNetwork(device).ipAddress);

        tap(screen, ViewIds.fragment, 12);
        // With DHCP on, the address fields may be left empty and the entry is still sent.
        enterNetwork(true, "", "");
        assertTrue(boxNetwork(device).dhcp);
    }

    @Test
    public void aTranscoderProfileChosenFromTheBoxListIsKeptAndUsedOnTheNextTune() throws Exception {
        // Both flags are needed for the transcoder row 14 to be offered. The finally block reloads
        // the flags and clears the kept profile so later tests start without them.
        FeatureFlags.transcoderSettingsEnabled = true;
        FeatureFlags.transcodingEnabled = true;
        try {
            EyeTVDevice device = ready(box());
            DeviceSettingsActivity screen = openDeviceSettings();
            tap(screen, ViewIds.fragment, 14);
            Spinner profiles = (Spinner) latestDialog().findViewById(ViewIds.transcoder_profile);
            // The dialog offers four profiles; position 2 is expected to be "sd_h264_540p".
            assertEquals(4, profiles.getAdapter().getCount());
            profiles.setSelection(2);
            press(DialogInterface.BUTTON_POSITIVE);
            assertEquals("sd_h264_540p", Config.forcedTranscoderProfile.get());

            // the play screen's tune (auto transcoding on) hands the kept profile to the box
            device.tuneChannel2(Channel.fromJson(PlayViewTest.channelJson(0, 2 /* DVB-S */)), true, true);
            GenericDevice box = ReflectionHelpers.getField(device, "nativeDevice");
            assertEquals("sd_h264_540p", box.getTranscoderProfile());

            // reopened, the row preselects the kept profile, and OK keeps it for the next tune
            tap(screen, ViewIds.fragment, 14);
            profiles = (Spinner) latestDialog().findViewById(ViewIds.transcoder_profile);
            // The kept profile is selected again when the dialog reopens, at the same position 2.
            assertEquals(2, profiles.getSelectedItemPosition());
            press(DialogInterface.BUTTON_POSITIVE);
            device.tuneChannel2(Channel.fromJson(PlayViewTest.channelJson(1, 2 /* DVB-S */)), true, true);
            assertEquals("sd_h264_540p", box.getTranscoderProfile());
        } finally {
            FeatureFlags.loadFeatureFlags();
            Config.forcedTranscoderProfile.set("");
        }
    }

    /** A firmware version file the app carries, where the engine reads it. */
    private static File firmwareFile(String name, String version) throws Exception {
        // Asks the engine for its data path through a non-public method, so the file lands in its
        // firmware subdirectory.
        String dataPath = ReflectionHelpers.callInstanceMethod(EyeTVEngine.getInstance(), "getDataPath");
        File file = new File(new File(dataPath, "firmware"), name);
        file.getParentFile().mkdirs();
        FileWriter out = new FileWriter(file);
        // The file holds only the version and a newline.
        out.write(version + "\n");
        out.close();
        return file;
    }

    @Test
    public void aFirmwareUpdateRunsFromThePromptToDone() throws Exception {
        // A newer version file for the box is what should make the prompt appear when Settings
        // opens. The debug setting is turned off for the run and put back in finally.
        File version = firmwareFile("version_tombea.txt", "2.0.0");
        boolean debug = AppGlobals.getDebug();
        AppGlobals.setDebug(false);
        try {
            EyeTVDevice device = ready(box());
            SettingsActivity screen = open(SettingsActivity.class, null);
            AlertDialog prompt = latestDialog();
            assertTrue(prompt.isShowing());
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            PlayViewTest.runUntil(new PlayViewTest.Condition() {
                public boolean holds() {
                    // Waits up to 5000 ms until the update has stopped and the result dialog field
                    // is set.
                    return !screen.isFirmwareUpdating() && ReflectionHelpers.getField(screen, "firmwareResultDialog") != null;
                }
            }, 5000);
            // updated, the box is dropped from the list until it is found again
            assertEquals(0, AppGlobals.getDeviceCount());
            // The progress dialog is cleared once the update ends.
            assertNull(screen.progressDialog);
            assertTrue(((com.britevan.eyetv.ui.dialogs.MessageDialog) ReflectionHelpers.getField(screen, "firmwareResultDialog")).isShowing());
            assertEquals(app.getString(StringRes.generic_firmware_update_done_button),
                    latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        } finally {
            version.delete();
            AppGlobals.setDebug(debug);
        }
    }

    /** The rows of the production station's device list, as text. */
    private static String stationRows(EyeTVMain main) {
        // The station shows its list in the main screen's fragment panel.
        return rows(main, ViewIds.fragment_panel).toString();
    }

    /** The station's worker waits in real time: up to 20 s of it. */
    private static void waitForStation(EyeTVMain main, String text) throws InterruptedException {
        for (int i = 0; i < 400 && !stationRows(main).contains(text); i++) {
            // Idling as well as sleeping lets UI updates posted by the worker reach the list.
            PlayViewTest.idle(50);
            Thread.sleep(50);
        }
        assertTrue(stationRows(main), stationRows(main).contains(text));
    }

    @Test
    public void theProductionStationChecksAndUpdatesTheBoxesInWifiRangeOnADebugBuild() throws Exception {
        File version = firmwareFile("version.txt", "1.1.0");
        // A debug build in device test mode, with Meron boxes enabled, makes the main screen act
        // as the production station with a four-item menu.
        AppFlags.debugBuild = true;
        FeatureFlags2.deviceTestMode = true;
        AppFlags.meronEnabled = true;
        ActivityController<EyeTVMain> station = null;
        try {
            // two networks in range, one of them a box; the phone is on the box's network
            WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> networks = new ArrayList<ScanResult>();
            for (String ssid : new String[] {"Home", "EyeTV-W 0042"}) {
                ScanResult network = new ScanResult();
                network.SSID = ssid;
                // Both networks share one BSSID and carry open "[ESS]" capabilities; only the SSID
                // tells them apart.
                network.BSSID = "00:11:22:33:44:55";
                network.capabilities = "[ESS]";
                networks.add(network);
            }
            shadowOf(wifi).setScanResults(networks);
            WifiInfo connection = ShadowWifiInfo.newInstance();
            shadowOf(connection).setSSID("EyeTV-W 0042");
            // Together with the connectivity shadow below, this makes the phone look joined to the
            // box's network over Wi-Fi.
            shadowOf(wifi).setConnectionInfo(connection);
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

            station = Robolectric.buildActivity(EyeTVMain.class).setup();
            EyeTVMain main = station.get();
            ListView menu = (ListView) main.findViewById(ViewIds.stdlist);
            assertEquals(4, menu.getAdapter().getCount());
            waitForStation(main, "EyeTV-W 0042");
            // Only networks named like a box are listed.
            assertFalse(stationRows(main).contains("Home"));

            // Menu item 1 runs the check, which also makes the box the current device; item 2 runs
            // the update.
            shadowOf(menu).performItemClick(1);
            waitForStation(main, "Update required: 1.0.0 -> 1.1.0");
            assertTrue(AppGlobals.getCurrentDevice() instanceof MeronDevice);

            shadowOf(menu).performItemClick(2);
            waitForStation(main, "Device updated and rebooting...");
        } finally {
            if (station != null) {
                // leaving the screen stops the station's worker
                station.pause().stop().destroy();
            }
            version.delete();
            AppFlags.debugBuild = false;
            FeatureFlags.loadFeatureFlags();
        }
    }

    @Test
    public void tappingABoxThePhoneCannotJoinWaitsForItsNetworkOffTheUiThread() throws Exception {
        // The same station setup, but the box later leaves range, so joining its network cannot
        // succeed.
        AppFlags.debugBuild = true;
        FeatureFlags2.deviceTestMode = true;
        ActivityController<EyeTVMain> station = null;
        ProductionFirmwareUpdateFragment screen = null;
        Thread canceller = null;
        try {
            // a box in range, listed; then it leaves the range, so the phone can't join its network
            WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            ScanResult network = new ScanResult();
            network.SSID = "EyeTV-W 0042";
            shadowOf(wifi).setScanResults(Collections.singletonList(network));
            station = Robolectric.buildActivity(EyeTVMain.class).setup();
            EyeTVMain main = station.get();
            waitForStation(main, "EyeTV-W 0042");
            // The station's fragment is kept so that finally can join its worker thread.
            screen = (ProductionFirmwareUpdateFragment) main.getSupportFragmentManager().findFragmentById(ViewIds.fragment_panel);
            // Emptying the scan results takes the box out of range before it is tapped.
            shadowOf(wifi).setScanResults(Collections.<ScanResult>emptyList());

            // the wait for the phone to join the tapped box's network ends only on a cancel: one comes after 3 s
            ProductionFirmwareUpdateFragment.updateCancelled = false;
            canceller = new Thread(new Runnable() {
                public void run() {
                    ThreadUtil.sleep(3000);
                    ProductionFirmwareUpdateFragment.updateCancelled = true;
                }
            });
            canceller.start();
            // The cancel lands after 3 s. A tap that waited on the UI thread would take at least
            // that long, so under 1000 ms shows that the wait runs elsewhere.
            long start = System.currentTimeMillis();
            tap(main, ViewIds.fragment_panel, 0);
            long tapMillis = System.currentTimeMillis() - start;
            assertTrue("the tap took " + tapMillis + " ms", tapMillis < 1000);
            assertTrue(screen.workerThread.isAlive()); // still waiting, off the UI thread
        } finally {
            // Cancels in any case, so the worker can end even when an assert above failed. The
            // canceller is joined, the worker gets up to 5 s, and only then is the screen torn
            // down.
            ProductionFirmwareUpdateFragment.updateCancelled = true;
            if (canceller != null) {
                canceller.join();
            }
            if (screen != null && screen.workerThread != null) {
                screen.workerThread.join(5000);
            }
            if (station != null) {
                station.pause().stop().destroy();
            }
            AppFlags.debugBuild = false;
            FeatureFlags.loadFeatureFlags();
        }
    }

    @Test
    public void aTunerInUseAsksForThePinAndTheRightPinFreesIt() throws Exception {
        GenericDevice.setOtherClient("Living room", "1234");
        try {
            EyeTVDevice device = ready(new SettingsDevice("Box", "127.0.0.1", 8554, "127.0.0.1", "8080",
                    "Britevan Systems GmbH", "Natskin", "S2"));
            // Any tuner access from the scan screen should now hit the in-use state.
            AutoscanDVBTActivity scan = open(AutoscanDVBTActivity.class, null);
            scan.findViewById(ViewIds.button_scan).performClick();
            PlayViewTest.run(100);
            Dialog pin = ShadowDialog.getLatestDialog();
            assertTrue(pin instanceof TunerInUseDialog);
            assertTrue(pin.isShowing());

            ((EditText) pin.findViewById(ViewIds.text_pin)).setText("0000");
            pin.findViewById(ViewIds.btn_ok).performClick();
            PlayViewTest.run(100);
            Dialog again = ShadowDialog.getLatestDialog();
            assertTrue(again != pin && again.isShowing());

            ((EditText) again.findViewById(ViewIds.text_pin)).setText("1234");
            again.findViewById(ViewIds.btn_ok).performClick();
            PlayViewTest.run(100);
            // The right PIN frees the tuner. No further dialog follows, and the scan button no
            // longer shows its scan-all label.
            assertTrue(device.getDeviceSettings().isAvailable());
            assertTrue(ShadowDialog.getLatestDialog() == again);
            assertFalse(app.getString(StringRes.scan_button_scan_all).equals(
                    ((TextView) scan.findViewById(ViewIds.button_scan)).getText().toString()));
        } finally {
            GenericDevice.setOtherClient(null, null);
        }
    }
}
