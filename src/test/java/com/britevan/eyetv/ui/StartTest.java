/*
 * Robolectric tests drive the app's start-up activities through their lifecycles and check which
 * activity each one starts next, what it shows, and which dialogs and toasts appear. Process-wide
 * static flags and globals are cleared by tearDown, which setUp also calls, so each test starts
 * from the same state whichever test ran before it. These include the time limit, the TV and
 * restricted flags, the debug and USB-issue flags, the device list, the channel sources and the
 * firmware version file. Started intents are read one at a time through nextStarted. Delayed
 * main-looper work runs only when a test advances the paused looper clock with idle.
 */
package com.britevan.eyetv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.FeatureFlags2;
import com.britevan.eyetv.NetworkStateReceiver;
import com.britevan.eyetv.TimeLimit;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.SimulatedDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.settings.ChannelSources;
import com.britevan.eyetv.settings.DiscoveryStore;
import com.britevan.eyetv.ui.tv.EyeTVMainTv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.servers.ReportServer;

/**
 * The start-up jobs: splash and expiry, main menu, unsupported platform, minimize/resume,
 * firmware prompt and USB warnings, TV build. Tests that need to pass the expiry check turn it off
 * in this process (TimeLimit.timeLimitEnabled); the build itself stays expired.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The Robolectric application; its shadow records every started activity and every registered
     * receiver the helpers below read.
     */
    private Application app;

    /** A fresh process: no device, no sessions, the splash not yet shown. */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // tearDown runs here as well, so static state is reset before the first test too, not only
        // after each one.
        tearDown();
        // Tests that open EyeTVMain directly set this back to false first; with it true, the main
        // screen hands over to the splash.
        AppConfig.setEnabled(true);
    }

    @After
    public void tearDown() {
        // The limit goes back on, so the build counts as expired again until a test turns the
        // check off.
        TimeLimit.timeLimitEnabled = true;
        FeatureFlags2.isTvDevice = false;
        AppFlags.restricted = false;
        AppGlobals.setDebug(false);
        AppGlobals.setUnsupportedDevice(false);
        AppGlobals.setSamsungUsbIssue(false);
        AppGlobals.removeAllDevices(false);
        AppGlobals.setCurrentDevice(null, true);
        ChannelSources.release();
        // Removes the newer firmware file that firmwarePromptAndUsbWarnings writes, so no later
        // test gets a firmware prompt.
        new File(AppConfig.getDataDir(), "firmware/version.txt").delete();
    }

    /**
     * Three steps: EyeTVMain sends a fresh start to the splash; with the limit on, the splash
     * opens a web page and closes; with it off, the splash shows its welcome view and then opens
     * the main screen.
     */
    @Test
    public void freshStartShowsTheExpiryPathAndBehindItTheSplashOpensTheMainScreen() {
        // an activity that finishes in onCreate goes no further
        EyeTVMain main = Robolectric.buildActivity(EyeTVMain.class).create().get();
        assertTrue(main.isFinishing());
        // Each nextStarted call takes the oldest start not yet read, so the splash intent is read
        // before the web page intent.
        Intent toSplash = nextStarted();
        assertEquals(SplashScreen.class.getName(), toSplash.getComponent().getClassName());

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, toSplash).create().get();
        Intent page = nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.tvmaker.example", page.getDataString());
        assertTrue(splash.isFinishing());

        TimeLimit.timeLimitEnabled = false;
        // setup runs create, start and resume, unlike create() above, so the welcome view is laid
        // out and visible.
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertFalse(AppConfig.isEnabled());
        assertEquals(View.VISIBLE, splash.findViewById(ViewIds.device_welcome).getVisibility());
        // The hand-off to the main screen is delayed; three seconds of looper time are enough for
        // it to run.
        idle(3000);
        assertEquals(EyeTVMain.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainMenuListsTheSectionsAndOpensEach() {
        AppConfig.setEnabled(false);
        EyeTVMain main = Robolectric.buildActivity(EyeTVMain.class).setup().get();
        ListView list = (ListView) main.findViewById(ViewIds.stdlist);
        // populateItems turns the adapter's rows into child views without a real layout pass, so
        // getChildCount and getChildAt see all five rows.
        shadowOf(list).populateItems();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row can hold several text views; texts joins their texts with spaces into one
            // name.
            names.add(texts(list.getChildAt(i)));
        }
        assertEquals("[Live TV, Recordings, TV Guide, Plus, Settings]", names.toString());

        // Same order as the menu rows; with no device connected, Live TV and TV Guide both open
        // NoDeviceActivity.
        Class<?>[] opened = {NoDeviceActivity.class, RecordingsListActivity.class, NoDeviceActivity.class,
                PlusLicenseActivity.class, SettingsActivity.class};
        for (int i = 0; i < opened.length; i++) {
            shadowOf(list).performItemClick(i);
            assertEquals(opened[i].getName(), nextStarted().getComponent().getClassName());
        }

        NoDeviceActivity hint = Robolectric.buildActivity(NoDeviceActivity.class).setup().get();
        // idle(0) runs the tasks already posted, without moving the clock, so the header text is
        // set before it is read.
        idle(0);
        assertEquals("No device found", ((TextView) hint.findViewById(ViewIds.message_header)).getText().toString());
    }

    @Test
    public void onALargeScreenEachSectionOpensInThePanelBesideTheMenu() {
        AppConfig.setEnabled(false);
        com.britevan.eyetv.FeatureFlags.flatUiEnabled = true;
        // The static field is written through reflection and set back to false in finally, so
        // later tests do not get the panel layout.
        ReflectionHelpers.setStaticField(AppConfig.class, "active", true);
        try {
            EyeTVMain main = Robolectric.buildActivity(EyeTVMain.class).setup().get();
            ListView list = (ListView) main.findViewById(ViewIds.stdlist);
            shadowOf(list).populateItems();
            Class<?>[] opened = {NoDeviceFragment.class, RecordingsFragment.class, NoDeviceFragment.class,
                    PlusLicenseFragment.class, SettingsFragment.class};
            for (int i = 0; i < opened.length; i++) {
                shadowOf(list).performItemClick(i);
                // The fragment swap is committed on the looper, so 100 ms of looper time run it
                // before the panel is read.
                idle(100);
                assertEquals(opened[i], main.getFragmentHelper().findFragment(ViewIds.fragment_panel).getClass());
            }
            // The settings panel that was opened last is filled with at least one row.
            assertTrue(SettingsScreensTest.listIn(main, ViewIds.app_settings_list).getCount() > 0);
        } finally {
            ReflectionHelpers.setStaticField(AppConfig.class, "active", false);
        }
    }

    /**
     * Three splash runs on an unsupported platform: OK alone closes it; five taps on the logo
     * first let OK open the main screen; Tell us sends one device report, shows a toast and
     * closes.
     */
    @Test
    public void unsupportedPlatformClosesOrIsOverriddenOrReported() throws Exception {
        TimeLimit.timeLimitEnabled = false;
        // a restricted build needs USB host support, which this phone lacks
        AppFlags.restricted = true;
        // Without USB host support in the shadow package manager, the restricted build shows the
        // not-supported view instead of the welcome view.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_USB_HOST, false);

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(ViewIds.device_not_supported).getVisibility());
        assertEquals(View.GONE, splash.findViewById(ViewIds.device_welcome).getVisibility());
        splash.findViewById(ViewIds.button_ok).performClick();
        assertTrue(splash.isFinishing());
        // null means OK started nothing at all.
        assertNull(nextStarted());

        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Exactly five logo taps come before OK here; the main screen they lead to stays open.
        for (int i = 0; i < 5; i++) {
            splash.findViewById(ViewIds.device_logo).performClick();
        }
        splash.findViewById(ViewIds.button_ok).performClick();
        Intent toMain = nextStarted();
        assertEquals(EyeTVMain.class.getName(), toMain.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(EyeTVMain.class, toMain).setup().get().isFinishing());

        // The report server's URL reaches the app through the eyetv.devices.url system property;
        // the old value is put back, or the property cleared, in finally.
        ReportServer server = ReportServer.start();
        String before = System.getProperty("eyetv.devices.url");
        System.setProperty("eyetv.devices.url", server.devicesUrl());
        try {
            splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            splash.findViewById(ViewIds.button_tell_us).performClick();
            // One tap sends one report.
            assertEquals(1, server.deviceReports().size());
            assertEquals("Thank you, your device information was sent.", ShadowToast.getTextOfLatestToast());
            assertTrue(splash.isFinishing());
        } finally {
            if (before == null) System.clearProperty("eyetv.devices.url");
            else System.setProperty("eyetv.devices.url", before);
            server.stop();
        }
    }

    /**
     * Numbers: 4000 ms after the pause is under the five seconds, so the engine still runs; at
     * 5500 ms it has stopped and the network receiver is gone; resume restarts both at once.
     */
    @Test
    public void minimizeFiveSecondsAfterTheLastPauseAndResumeAgain() {
        AppConfig.setEnabled(false);
        ActivityController<EyeTVMain> main = Robolectric.buildActivity(EyeTVMain.class).setup();
        assertTrue(AppConfig.getEngine().isActive());
        assertTrue(hasNetworkReceiver());

        main.pause();
        idle(4000);
        assertTrue(AppConfig.getEngine().isActive());
        idle(1500);
        assertFalse(AppConfig.getEngine().isActive());
        assertFalse(hasNetworkReceiver());

        main.resume();
        assertTrue(AppConfig.getEngine().isActive());
        assertTrue(hasNetworkReceiver());
    }

    /**
     * A newer firmware file and a connected simulated device make the main screen prompt for an
     * install; declining sets the debug flag. The unsupported-device flag then shows a dialog
     * whose OK closes the screen. On a new screen, the USB-issue flag shows a dialog whose OK
     * opens the device-info settings.
     */
    @Test
    public void firmwarePromptAndUsbWarnings() throws Exception {
        // a newer firmware among the app's firmware files
        File dir = new File(AppConfig.getDataDir(), "firmware");
        dir.mkdirs();
        File newer = new File(dir, "version.txt");
        try (FileWriter writer = new FileWriter(newer)) {
            writer.write("1.1.0\n");
        }
        EyeTVDevice device = connectSimulatedDevice();
        // The device's worker runs on its own thread, so this polls its progress state instead of
        // idling for a fixed time.
        waitFor(() -> device.getProgressState() > 1);
        AppConfig.setEnabled(false);
        EyeTVMain main = Robolectric.buildActivity(EyeTVMain.class).setup().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Firmware 1.1.0 is available for Simulated Tuner: install it now?",
                ((TextView) prompt.findViewById(ViewIds.message)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(AppGlobals.getDebug());

        AppGlobals.setUnsupportedDevice(true);
        // The dialog shows only after idle(0) runs the work queued on the main looper.
        idle(0);
        AlertDialog unsupported = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This USB device is not supported.", shadowOf(unsupported).getMessage().toString());
        unsupported.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(main.isFinishing());

        // A new main screen, because the previous one finished when the unsupported dialog was
        // confirmed.
        main = Robolectric.buildActivity(EyeTVMain.class).setup().get();
        AppGlobals.setUnsupportedDevice(false);
        AppGlobals.setSamsungUsbIssue(true);
        idle(0);
        AlertDialog samsung = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(samsung).getMessage().toString().startsWith("Simulated Tuner could not be opened."));
        samsung.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Settings.ACTION_DEVICE_INFO_SETTINGS, nextStarted().getAction());
    }

    /**
     * With the TV flag on, the splash opens the TV home. A channel list saved in source 0 and a
     * ready simulated device then make the TV home hide its message view, put that channel first
     * in session 0 and start rendering.
     */
    @Test
    public void tvBuildOpensTheTvHomeWhichPlaysTheFirstChannelOfAReadyDevice() throws Exception {
        FeatureFlags2.isTvDevice = true;
        TimeLimit.timeLimitEnabled = false;
        Robolectric.buildActivity(SplashScreen.class).setup();
        idle(3000);
        Intent toTv = nextStarted();
        assertEquals(EyeTVMainTv.class.getName(), toTv.getComponent().getClassName());

        // the channels an earlier scan saved
        ChannelList saved = new ChannelList();
        // One channel parsed from JSON, the only entry in the saved list.
        saved.add(Channel.fromJson("{\"name\":\"Das Erste\",\"channel_number\":1,\"service_id\":28106,"
                + "\"service_type\":1,\"tune_params\":{\"Type\":1,\"FrequencyKhz\":522000,\"BandwidthKhz\":8000}}"));
        // The sources are released before the list is set, and tearDown releases them again, so
        // this list stays within this test.
        ChannelSources.release();
        ChannelSources.sources[0].setChannelList(saved);
        EyeTVDevice device = connectSimulatedDevice();
        // Progress state 3 or more, a later state than the firmware test waits for.
        waitFor(() -> device.getProgressState() >= 3);

        EyeTVMainTv tv = Robolectric.buildActivity(EyeTVMainTv.class, toTv).setup().get();
        assertEquals(View.GONE, tv.findViewById(ViewIds.message_control).getVisibility());
        assertEquals("Das Erste", AppGlobals.getSession(0).get(0).getName());
        assertTrue(device.getRenderState() > 0);
    }

    /** The tuner the user picked last time is found again and becomes the current device. */
    private static EyeTVDevice connectSimulatedDevice() {
        EyeTVDevice device = new SimulatedDevice();
        // The saved type and name are the device's own, read from it.
        DiscoveryStore.lastDevice.save(device.getDeviceType(), device.getDeviceName());
        assertTrue(AppGlobals.addDiscoveredDevice(device, true, true, true));
        assertEquals(device, AppGlobals.getCurrentDevice());
        return device;
    }

    private boolean hasNetworkReceiver() {
        // Any registered NetworkStateReceiver counts, whatever its intent filter.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof NetworkStateReceiver) {
                return true;
            }
        }
        return false;
    }

    private Intent nextStarted() {
        // Removes and returns the oldest started-activity intent not yet taken, or null when none
        // is left.
        return shadowOf(app).getNextStartedActivity();
    }

    static void idle(long millis) {
        // Moves the paused main-looper clock forward by millis and runs every task due by then;
        // idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets waitFor take a lambda that is checked again on each round.
     */
    interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the device stand-in's worker has called back. */
    static void waitFor(Condition condition) throws InterruptedException {
        // At most 500 rounds of idle plus a 10 ms sleep, about five seconds; the assert after the
        // loop fails the test if the condition still does not hold.
        for (int i = 0; i < 500 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.holds());
    }

    /**
     * Depth-first: a text view gives its own text, a group joins the non-empty texts of its
     * children with single spaces, and any other view gives "". Example: a row holding "Live" and
     * "TV" text views gives "Live TV".
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (text.length() > 0) {
                    out.append(out.length() == 0 ? "" : " ").append(text);
                }
            }
        }
        return out.toString();
    }
}
