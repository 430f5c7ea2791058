/*
 * Robolectric tests that register a device with AppGlobals, wait until its progress state reaches
 * 3, and then drive the DVB-T, DVB-C and DVB-S scan screens and the LNB setup against it. Each
 * activity built through start is kept and closed in tearDown. Scans run on other threads and post
 * back to the main looper, so waitUntil and the explicit loops keep running the looper until a
 * condition holds or a bound runs out. Results are read from the sessions in AppGlobals, the slot
 * lists in ChannelSources, the satellite slots in Config and the property strings the device was
 * given. Config and the feature flags are static, so tests that depend on them set them first, and
 * the slot tests clear all four slots.
 */
package com.britevan.eyetv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.RemoteControlDevice;
import com.britevan.eyetv.devices.SimulatedDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.settings.ChannelSources;
import com.britevan.eyetv.settings.Config;

import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import com.britevan.eyetv.R;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.ui.controls.FadingTextView;
import com.britevan.eyetv.ui.controls.TiledListItem;
import com.britevan.eyetv.util.FileUtils;

import android.widget.EditText;
import android.widget.Spinner;

import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.devices.SettingType;
import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.ui.dialogs.UnicableInputDialog;

import stubs.servers.BoxStorageServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

/**
 * The channel scan screens on the engine stand-in: DVB-T and DVB-C autoscan, the DVB-S slots,
 * satellite auto-detection, the DVB-S scan and download, and the LNB setup.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * Set by ready and read by the tests and helpers that query the properties the screens sent.
     */
    private EyeTVDevice device;
    /**
     * Every controller start built, so tearDown can close them all, including after a failed
     * assertion.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        AppConfig.setEnabled(true);
        ChannelSources.release();
    }

    @After
    public void tearDown() throws Exception {
        PlayViewTest.closeAll(controllers);
    }

    private void ready(EyeTVDevice d) throws Exception {
        // The device is registered and then polled up to 500 times, each round idling the looper
        // for 10 and sleeping 5 ms; the assertion fails if progress state 3 is not reached by
        // then.
        device = d;
        AppGlobals.addDiscoveredDevice(device, true, true, true);
        for (int i = 0; i < 500 && device.getProgressState() < 3; i++) {
            PlayViewTest.idle(10);
            Thread.sleep(5);
        }
        assertEquals(3, device.getProgressState());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume; keeping the controller lets tearDown close the
        // activity.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    @SuppressWarnings("unchecked")
    private static <F> F fragment(FragmentContainer activity) {
        // The cast is unchecked, so a fragment of the wrong type fails with ClassCastException
        // where the caller assigns it.
        return (F) activity.getFragmentHelper().findFragment(ViewIds.fragment);
    }

    private static void waitUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // The condition is checked before each of up to 200 rounds of run(50), so one that already
        // holds costs nothing; the final assertion fails the test if it never held.
        for (int i = 0; i < 200 && !done.call(); i++) {
            PlayViewTest.run(50);
        }
        assertTrue(done.call());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void dvbtScanShowsProgressAndNamesAndSavesTheChannelsAsASession() throws Exception {
        ready(new SimulatedDevice());
        Config.country.set("DE");
        // Country DE is set first, so the test can check that the session carries it.
        final AutoscanDVBTFragment f = fragment(start(AutoscanDVBTActivity.class, null));
        final List<Integer> progress = new ArrayList<Integer>();
        final java.util.Set<String> names = new java.util.HashSet<String>();
        final Button scan = (Button) f.findView(ViewIds.button_scan);

        // the names the screen was handed to show one after another
        final java.lang.reflect.Field queued = FadingTextView.class.getDeclaredField("pendingTexts");
        queued.setAccessible(true);

        scan.performClick();
        assertEquals(ScanStatus.scanStatusStarted, f.scanStatus);
        // one posted callback at a time, so the names are seen before the end clears them
        org.robolectric.shadows.ShadowLooper looper = shadowOf(android.os.Looper.getMainLooper());
        // For up to 20 s of wall time, one main-looper task runs per round, and the progress bar
        // and queued names are sampled after each. This way the names are recorded before the
        // scan's end clears them.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
                && f.scanStatus == ScanStatus.scanStatusStarted; ) {
            if (!looper.isIdle()) {
                looper.runOneTask();
            }
            Thread.sleep(1);
            progress.add(((ProgressBar) f.findView(ViewIds.progress)).getProgress());
            names.addAll((java.util.Vector<String>) queued.get(f.findView(ViewIds.scan_found_channel)));
        }

        assertEquals(ScanStatus.scanStatusChannelFound, f.scanStatus);
        // The last sampled progress must be above zero; the message prints every sample if it is
        // not.
        assertTrue(progress.toString(), progress.get(progress.size() - 1) > 0);
        assertEquals(1, AppGlobals.getSessionCount());
        assertTrue(AppGlobals.getSession(0).size() > 0);
        // The first saved channel's name must have been among those queued for display during the
        // scan.
        assertTrue(names.toString(), names.contains(AppGlobals.getSession(0).get(0).getName()));
        assertEquals("DE", AppGlobals.getSession(0).getCountry());

        // a second scan, cancelled: the engine stops and the saved session stays
        int saved = AppGlobals.getSession(0).size();
        // The status is reset by hand so that the next click starts a scan instead of acting on
        // the finished one.
        f.scanStatus = ScanStatus.scanStatusInit;
        scan.performClick();
        // The second click comes while the scan runs and cancels it.
        scan.performClick();
        assertTrue(f.isCancelled());
        // The fragment must return to the init state and clear its cancel flag once the engine
        // stops.
        waitUntil(() -> f.scanStatus == ScanStatus.scanStatusInit && !f.isCancelled());
        assertEquals(saved, AppGlobals.getSession(0).size());
    }

    @Test
    public void leavingARunningDvbtScanAndComingBackKeepsTheSavedLists() throws Exception {
        ready(new SimulatedDevice());
        Config.country.set("DE");
        ChannelList kept = new ChannelList();
        // A one-channel list is saved into source 1 before the scan, so the test can check that it
        // survives.
        kept.add(com.britevan.eyetv.portablelib.Channel.fromJson(PlayViewTest.channelJson(1, 1)));
        ChannelSources.sources[1].setChannelList(kept);
        ChannelSources.save();
        ActivityController<AutoscanDVBTActivity> c = Robolectric.buildActivity(AutoscanDVBTActivity.class).setup();
        controllers.add(c);
        AutoscanDVBTFragment f = fragment(c.get());
        f.findView(ViewIds.button_scan).performClick();

        // the user leaves and comes back before the engine next asks whether to stop
        synchronized (org.robolectric.util.ReflectionHelpers.getField(device, "autoscanLock")) {
            c.pause().resume();
        }
        // The loop exits early only if the status leaves init, and the assertion requires that it
        // stays there, so this is a 3 s watch that the status does not change.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end
                && f.scanStatus == ScanStatus.scanStatusInit; ) {
            PlayViewTest.run(50);
        }
        assertEquals(ScanStatus.scanStatusInit, f.scanStatus);
        // The list saved before the scan must still load.
        assertNotNull(ChannelSources.sources[1].load());
    }

    @Test
    public void changingTheCountryOnATunerBoxSetsItOnTheDevice() throws Exception {
        // A RemoteControlDevice on the loopback address, port 9951.
        ready(new RemoteControlDevice("Box", "127.0.0.1", 9951));
        Config.country.set("DE");
        AutoscanDVBTFragment f = fragment(start(AutoscanDVBTActivity.class, null));

        f.findView(ViewIds.button_country).performClick();
        // The entry is found by code through countries.indexOfCode, so the test does not depend on
        // where US sits in the list.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(f.countries.indexOfCode("US"));

        assertEquals("US", Config.country.get());
        // The choice has to reach both Config and the device's COUNTRY_CODE property.
        assertEquals("US", device.getStringProperty(DeviceProperties.COUNTRY_CODE));
    }

    @Test
    public void dvbcScanPassesTheCableFrequenciesAndSavesTheChannels() throws Exception {
        ready(new SimulatedDevice());
        Set<Integer> planned = new HashSet<Integer>();
        // Every channel "id" of every provider in the frequencies_cable resource is collected, and
        // the test compares these ids against each found channel's frequency in kHz.
        JSONArray providers = new JSONObject(FileUtils.readStream(RuntimeEnvironment.getApplication().getResources()
                .openRawResource(R.raw.frequencies_cable))).getJSONArray("providers");
        for (int p = 0; p < providers.length(); p++) {
            JSONArray channels = providers.getJSONObject(p).getJSONArray("channels");
            for (int c = 0; c < channels.length(); c++) {
                planned.add(channels.getJSONObject(c).getInt("id"));
            }
        }
        final AutoscanDvbcFragment f = fragment(start(AutoscanDVBCActivity.class, null));

        f.findView(ViewIds.button_scan).performClick();
        // The DVB-C scan is done once it has saved its one session.
        waitUntil(() -> AppGlobals.getSessionCount() == 1);

        ChannelList session = AppGlobals.getSession(0);
        assertTrue(session.size() > 0);
        for (int i = 0; i < session.size(); i++) {
            // Each channel's tune parameters are read back from its JSON, and the FrequencyKhz
            // must be one of the planned values.
            int khz = new JSONObject(session.get(i).toJson()).getJSONObject("tune_params").getInt("FrequencyKhz");
            assertTrue(khz + " not in the cable plan", planned.contains(khz));
        }
    }

    private static void clearSlots() {
        // Config keeps four slots, A to D, at indexes 0 to 3; each is set to position 0 and
        // disabled so no slot carries over from an earlier test.
        for (int i = 0; i < 4; i++) {
            Config.satellitePositions.set(i, 0);
            Config.satelliteEnabled.set(i, false);
        }
    }

    private AutoscanDvbsFragment2 openSlots() throws Exception {
        ready(new SimulatedDevice());
        // The system property is set before the activity is built so the screen sees it when it
        // starts.
        System.setProperty("eyetv.probe.url", "http://localhost");
        return fragment(start(AutoscanDVBSConfigActivity.class, null));
    }

    /** Slot B chosen as Astra 19.2E in the slot's satellite dialog. */
    private static void chooseSlotB(AutoscanDvbsFragment2 f) {
        // Item id 2 is slot B; the view argument is passed as null.
        f.onItemClick(TiledListItem.newItem(2, "", true, 0, 0, true), null);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog has one row before the registry's satellites, so the satellite at registry
        // index i is row i + 1.
        shadowOf(choice).clickOnItem(f.satelliteRegistry.indexOfOrbitalPosition(192) + 1);
    }

    @Test
    public void choosingASatelliteForASlotSendsTheTunerConfigAndTheSlotStaysEnabled() throws Exception {
        clearSlots();
        AutoscanDvbsFragment2 f = openSlots();

        chooseSlotB(f);

        // Index 1 of the slot settings is slot B; 192 is the orbital position chosen above.
        assertEquals(192, Config.satellitePositions.get(1));
        JSONObject lnb = new JSONObject(device.getStringProperty(DeviceProperties.SATELLITE_CONFIG))
                .getJSONArray("LnbParams").getJSONObject(0);
        assertEquals(1, lnb.getInt("Position"));
        assertEquals(192, lnb.getInt("OrbitalPosition"));
        // A freshly opened screen must show slot B enabled and allow a scan.
        AutoscanDvbsFragment2 again = fragment(start(AutoscanDVBSConfigActivity.class, null));
        assertTrue(Config.satelliteEnabled.get(1));
        assertTrue(again.findView(ViewIds.button_scan).isEnabled());
    }

    @Test
    public void autoDetectShowsProgressAndFillsTheSlotsWithTheDetectedSatellites() throws Exception {
        clearSlots();
        final AutoscanDvbsFragment2 f = openSlots();
        // Choosing slot B first sends a tuner config to the device; the slots are cleared again
        // afterwards, so only the detection can fill them.
        chooseSlotB(f);
        clearSlots();
        // The screen's own scan has to be running before auto-detection is started.
        waitUntil(() -> f.scanRunning);

        // Item id 5 starts auto-detection, which shows a progress dialog until it finishes.
        f.onItemClick(TiledListItem.newItem(5, "", true, 0, 0, true), null);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitUntil(() -> !progress.isShowing());

        // With this device only slot B is filled: it gets 192 and is enabled, while slot A stays
        // at 0 and slot C stays disabled.
        assertEquals(0, Config.satellitePositions.get(0));
        assertEquals(192, Config.satellitePositions.get(1));
        assertTrue(Config.satelliteEnabled.get(1));
        assertFalse(Config.satelliteEnabled.get(2));
    }

    @Test
    public void dvbsScanScansEachEnabledSlotAndSavesItsChannels() throws Exception {
        clearSlots();
        // Slots A (130) and C (282) are enabled. Slot D gets 235 but stays disabled, so the scan
        // must skip it.
        Config.satellitePositions.set(0, 130);
        Config.satelliteEnabled.set(0, true);
        Config.satellitePositions.set(2, 282);
        Config.satelliteEnabled.set(2, true);
        Config.satellitePositions.set(3, 235);
        AutoscanDvbsFragment2 config = openSlots();

        config.findView(ViewIds.button_scan).performClick();
        // The scan button only starts the scan activity; the intent is caught and used to build
        // it, so the scan screen gets the slots that were chosen.
        Intent next = shadowOf(config.getActivity()).getNextStartedActivity();
        final AutoscanDvbsFragment f = fragment(start(AutoscanDVBSActivity.class, next));
        waitUntil(() -> f.scanStatus != ScanStatus2.scanStatusStarted);

        assertEquals(ScanStatus2.scanStatusChannelFound, f.scanStatus);
        // Each enabled slot's list is saved in the source with the same index: A in 0, C in 2.
        ChannelList hotBird = ChannelSources.sources[0].load();
        ChannelList astra = ChannelSources.sources[2].load();
        assertEquals(130, hotBird.getOrbitalPosition());
        assertEquals(282, astra.getOrbitalPosition());
        assertTrue(hotBird.getName(), hotBird.getName().contains("Hot Bird"));
        assertTrue(hotBird.size() > 0 && astra.size() > 0);
        assertEquals(null, ChannelSources.sources[3].load());
        // Two sessions, one for each enabled slot, while slot D leaves none.
        assertEquals(2, AppGlobals.getSessionCount());
    }

    @Test
    public void dvbsScanStoresAnEnabledSlotWithoutAKnownSatelliteUnderNoSatellite() throws Exception {
        clearSlots();
        Config.satellitePositions.set(0, 130);
        Config.satelliteEnabled.set(0, true);
        AutoscanDvbsFragment2 config = openSlots();
        // Slot B is enabled after the screen opened, with the position 0 that clearSlots left.
        Config.satelliteEnabled.set(1, true);

        config.findView(ViewIds.button_scan).performClick();
        Intent next = shadowOf(config.getActivity()).getNextStartedActivity();
        final AutoscanDvbsFragment f = fragment(start(AutoscanDVBSActivity.class, next));
        waitUntil(() -> f.scanStatus != ScanStatus2.scanStatusStarted);

        // the list of a slot whose position names no known satellite is not given another one
        ChannelList unknown = ChannelSources.sources[1].load();
        assertEquals(ScanStatus2.scanStatusChannelFound, f.scanStatus);
        // A slot at position 0 is saved with an empty name and position 0.
        assertEquals("", unknown.getName());
        assertEquals(0, unknown.getOrbitalPosition());
    }

    @Test
    public void dvbsDownloadEndsWithTheSatellitesChannelsStored() throws Exception {
        clearSlots();
        Config.satellitePositions.set(1, 192);
        Config.satelliteEnabled.set(1, true);
        AutoscanDvbsFragment2 config = openSlots();

        // Slot B, at 192, is the only enabled slot; the download button goes through the same scan
        // activity as the scan button.
        config.findView(ViewIds.button_download).performClick();
        Intent next = shadowOf(config.getActivity()).getNextStartedActivity();
        final AutoscanDvbsFragment f = fragment(start(AutoscanDVBSActivity.class, next));
        waitUntil(() -> f.scanStatus != ScanStatus2.scanStatusStarted);

        assertEquals(ScanStatus2.scanStatusChannelFound, f.scanStatus);
        ChannelList astra = ChannelSources.sources[1].load();
        assertEquals(192, astra.getOrbitalPosition());
        assertTrue(astra.size() > 0);
    }

    @Test
    public void aRecycledSlotRowOnTheLegacyScreenShowsAndTogglesTheSlotItIsReusedFor() throws Exception {
        clearSlots();
        Config.satellitePositions.set(1, 192);
        // The two flags are static and pick the legacy screen, so their values are saved here and
        // put back in the finally block.
        boolean flatUi = com.britevan.eyetv.FeatureFlags.flatUiEnabled;
        boolean remote = com.britevan.eyetv.FeatureFlags.remoteControlEnabled;
        com.britevan.eyetv.FeatureFlags.flatUiEnabled = false;
        com.britevan.eyetv.FeatureFlags.remoteControlEnabled = false;
        try {
            AutoscanDvbsFragment2 f = openSlots();
            // getView for position 1 is given the row just made for position 0, as the list does
            // when a row scrolls out and is reused.
            android.widget.ListView list = (android.widget.ListView) f.findView(ViewIds.satellites_list).findViewById(ViewIds.stdlist);
            // the row of slot A (not set, no check box) scrolls out and comes back for slot B (Astra, enabled)
            View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
            // the check box takes its slot's id, so it is found by place
            android.widget.CheckBox check = (android.widget.CheckBox) ((android.view.ViewGroup) row).getChildAt(1);

            // The reused row must show slot B's label and a visible check box, although it was
            // built for slot A.
            assertTrue(((android.widget.TextView) row.findViewById(ViewIds.value)).getText().toString().startsWith(" B "));
            assertEquals(View.VISIBLE, check.getVisibility());
            // The click must toggle slot B, not the slot A the row was built for.
            check.performClick();
            assertTrue(Config.satelliteEnabled.get(1));
            assertFalse(Config.satelliteEnabled.get(0));
            assertTrue(f.findView(ViewIds.button_scan).isEnabled());
        } finally {
            com.britevan.eyetv.FeatureFlags.flatUiEnabled = flatUi;
            com.britevan.eyetv.FeatureFlags.remoteControlEnabled = remote;
        }
    }

    /**
     * Set by openLnbSetup, so the tests can reach the settings controller the LNB screen uses.
     */
    private DeviceSettingsController lnbController;

    private LnbSetupFragment openLnbSetup() throws Exception {
        // The device comes from SettingsScreensTest.box().
        ready(SettingsScreensTest.box());
        final DeviceSettingsController c = SettingsDevice.asSettingsDevice(device).getSettingsHelper();
        // the device settings screen, which opens the LNB setup, has the box's settings read
        start(DeviceSettingsActivity.class, null);
        waitUntil(() -> c.isSettingReceived(SettingType.LnbSettings));
        LnbSetupFragment f = fragment(start(Netstream4SatTunerLNBSetupActivity.class, null));
        lnbController = c;
        return f;
    }

    private String chooseSystem(LnbSetupFragment f, int index) throws Exception {
        // Item 0 is the system row; the choice at index is made in the dialog, and run(100) lets
        // it reach the device before its LNB property string is returned.
        new SystemItemListener(f).onItemClick(TiledListItem.newItem(0, "", true, 0, 0, true), null);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        PlayViewTest.run(100);
        return device.getStringProperty(DeviceProperties.PROPERTY_LNB_SETTINGS);
    }

    @Test
    public void lnbSetupSendsEachSystemAndKeepsTheUnicableNamesInTheBoxStorage() throws Exception {
        // A box storage server on the loopback address, stopped in the finally block.
        BoxStorageServer storage = new BoxStorageServer("127.0.0.1");
        storage.start();
        try {
            LnbSetupFragment f = openLnbSetup();
            final DeviceSettingsController c = lnbController;

            // System 0 sends the DiSEqC type and system 1 the Quattro type; system 2 is Unicable,
            // set up next.
            assertTrue(chooseSystem(f, 0).contains(DeviceProperties.LNB_TYPE_NAME_DISEQC));
            assertTrue(chooseSystem(f, 1).contains(DeviceProperties.LNB_TYPE_NAME_QUATTRO));
            chooseSystem(f, 2);
            new InputItemListener(f).onItemClick(TiledListItem.newItem(0, "", true, 0, 0, true), null);
            AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
            ((android.widget.Switch) input.findViewById(ViewIds.connected_switch)).setChecked(true);
            ((EditText) input.findViewById(ViewIds.frequency_text)).setText("1210");
            input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            PlayViewTest.run(100);
            // Spaces are removed so the checks do not depend on how the JSON is formatted; 1210
            // MHz is sent as 1210000, in kHz.
            String sent = device.getStringProperty(DeviceProperties.PROPERTY_LNB_SETTINGS).replace(" ", "");
            assertTrue(sent, sent.contains("\"" + DeviceProperties.LNB_TYPE_NAME_UNICABLE + "\""));
            assertTrue(sent, sent.contains("\"" + DeviceProperties.KEY_UNICABLE_FREQUENCY + "\":1210000"));

            new UnicableItemListener(f).onItemClick(TiledListItem.newItem(0, "", true, 0, 0, true), null);
            AlertDialog names = (AlertDialog) ShadowDialog.getLatestDialog();
            Spinner makers = (Spinner) names.findViewById(ViewIds.manufacturer_list);
            // A touch is sent to the manufacturer spinner before its selection is set.
            makers.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
            makers.setSelection(1);
            // The product list is set after the manufacturer, with run(50) between, so it holds
            // that manufacturer's products when entry 1 is picked.
            PlayViewTest.run(50);
            ((Spinner) names.findViewById(ViewIds.product_list)).setSelection(1);
            PlayViewTest.run(50);
            final String manufacturer = makers.getSelectedItem().toString();
            assertTrue(((Spinner) names.findViewById(ViewIds.product_list)).getSelectedItemPosition() == 1);
            names.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            final String file = "persistent/unicableManufacturerAndProductString.json";
            // The names are written to this file in the box storage; the test waits until the file
            // holds the chosen manufacturer.
            waitUntil(() -> storage.getFile(file) != null && storage.getFile(file).contains(manufacturer));
            assertEquals(manufacturer, new JSONObject(storage.getFile(file)).getString("Manufacturer"));

            // The controller's manufacturer is blanked and the settings requested again, so it
            // comes back only if it is read back from the box.
            c.manufacturer = "";
            c.requestLnbSettings();
            waitUntil(() -> manufacturer.equals(c.manufacturer));

            // the equipment's free user bands are offered for the next input, and the chosen one reaches the box
            new InputItemListener(f).onItemClick(TiledListItem.newItem(1, "", true, 0, 0, true), null);
            AlertDialog bands = (AlertDialog) ShadowDialog.getLatestDialog();
            android.widget.ListAdapter offered = bands.getListView().getAdapter();
            assertTrue(offered.getCount() > 1);
            int mhz = 0;
            // Entry 0 is skipped. Counting down, each band must lie between 950 and 2150 MHz, and
            // the loop ends with mhz holding entry 1's value, the one clicked below.
            for (int i = offered.getCount() - 1; i > 0; i--) {
                mhz = Integer.parseInt(offered.getItem(i).toString().replaceAll(".* (\\d+) MHz", "$1"));
                assertTrue(offered.getItem(i).toString(), mhz >= 950 && mhz <= 2150);
            }
            shadowOf(bands).clickOnItem(1);
            PlayViewTest.run(100);
            sent = device.getStringProperty(DeviceProperties.PROPERTY_LNB_SETTINGS).replace(" ", "");
            // The clicked band reaches the box in kHz: for example, 1420 MHz would be sent as
            // 1420000.
            assertTrue(sent, sent.contains("\"" + DeviceProperties.KEY_UNICABLE_FREQUENCY + "\":" + mhz * 1000));
        } finally {
            storage.stop();
        }
    }

    @Test
    public void theLnbSetupsTitleBarHelpExplainsTheSystems() throws Exception {
        // The flat UI's title bar has the help button used below.
        com.britevan.eyetv.FeatureFlags.flatUiEnabled = true;
        LnbSetupFragment f = openLnbSetup();
        f.getView().findViewById(ViewIds.help).performClick();
        android.widget.PopupMenu help = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The popup's first entry opens the DiSEqC explanation.
        shadowOf(help).getOnMenuItemClickListener().onMenuItemClick(help.getMenu().getItem(0));
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals(f.getString(R.string.lnbsetup_configuration_diseqc_expanation),
                ((android.widget.TextView) shown.findViewById(ViewIds.info_section_1)).getText().toString());
    }

    @Test
    public void aUnicableBandFrequencyOutsideTheIfRangeIsRefused() throws Exception {
        LnbSetupFragment f = openLnbSetup();
        // The dialog is built directly, for input 0, with the controller the LNB screen uses.
        UnicableInputDialog dialog = new UnicableInputDialog(f.getActivity(), lnbController, 0);
        dialog.show();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText frequency = (EditText) shown.findViewById(ViewIds.frequency_text);
        ((android.widget.Switch) shown.findViewById(ViewIds.connected_switch)).setChecked(true);

        // 2200 is above 2150 and 900 is below 950, so in both cases the OK button stays disabled.
        frequency.setText("2200");
        assertFalse(shown.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        frequency.setText("900");
        assertFalse(shown.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        // seven digits whose MHz-to-kHz product would wrap into the range
        frequency.setText("4295918");
        assertFalse(shown.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        // 1680 MHz lies in the range, so the button is enabled.
        frequency.setText("1680");
        assertTrue(shown.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
    }
}
