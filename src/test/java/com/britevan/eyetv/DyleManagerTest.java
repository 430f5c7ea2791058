/*
 * Robolectric tests of DyleManager's DRM start and audience measurement. Setup starts a local key
 * server, sets the key, probe and audience-measurement URLs through system properties, turns the
 * DRM flag on, marks registration as submitted and installs a fresh DyleManager in the app's
 * static handler field. Teardown stops the manager, resets both feature flags, stops the server
 * and restores the system properties copied when the test instance was built. The tests drive
 * registration or restarts, then poll until background threads finish before asserting on status,
 * engine counters, dialogs and threads.
 */
package com.britevan.eyetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.britevan.eyetv.portablelib.swig.EyeTVEngine;
import com.britevan.eyetv.settings.AppSettings;
import com.britevan.eyetv.settings.KeyStore;
import com.britevan.eyetv.settings.RegistrationState;
import com.britevan.eyetv.ui.DyleRegistrationActivity;
import com.britevan.eyetv.ui.PinDialog;

import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubs.servers.KeyServer;

@RunWith(RobolectricTestRunner.class)
public class DyleManagerTest {
    /**
     * Copied when the instance is built, before setup changes anything, so stop() can put back
     * every property a test set; JUnit builds a new instance for each test, so each test has its
     * own copy.
     */
    private final Properties properties = (Properties) System.getProperties().clone();
    private KeyServer keyServer;
    private DyleManager manager;

    @Before
    public void enableDrm() throws Exception {
        keyServer = KeyServer.start();
        System.setProperty("eyetv.keyserver.url", keyServer.keyUrl());
        System.setProperty("eyetv.probe.url", "http://localhost");
        System.setProperty("eyetv.am.url", "http://localhost/");
        DyleFeatures.drmEnabled = true;
        RegistrationState.registrationSubmitted.set(true);
        manager = install(new DyleManager());
    }

    @After
    public void stop() {
        manager.stop();
        DyleFeatures.drmEnabled = false;
        DyleFeatures.expwayEnabled = false;
        keyServer.stop();
        System.setProperties(properties);
    }

    /** The app creates its DyleManager only when the DRM flag is on at start; the test flips it later. */
    static DyleManager install(DyleManager manager) throws Exception {
        // The handler field is private and static, so it is reached by reflection and set with a
        // null target.
        Field handler = EyeTVApp.class.getDeclaredField("handler");
        handler.setAccessible(true);
        handler.set(null, manager);
        return manager;
    }

    /**
     * Sleeps half a second so the DRM start can create drmThread, then polls every 100 ms for up
     * to 15 s until the manager clears that field, and finally runs the main looper's queued tasks
     * so posted dialogs and status changes are visible to the asserts.
     */
    private void awaitDrmStart() throws InterruptedException {
        Thread.sleep(500);
        for (int i = 0; i < 150 && manager.drmThread != null; i++) {
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusedKeyUrlShowsServiceKeyAlert() throws Exception {
        DyleRegistrationActivity activity = Robolectric.buildActivity(DyleRegistrationActivity.class).setup().get();

        manager.startRegistration(activity);
        awaitDrmStart();

        // Together these show the key URL was contacted, the start ended as Timeout and a
        // PinDialog was left showing.
        assertTrue(keyServer.requestCount() > 0);
        assertEquals(ConnectResult.Timeout, manager.getStatus());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PinDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutNetworkTheStoredKeyIsTriedAndRefused() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the manager.
        shadowOf(cm).setActiveNetworkInfo(null);
        // nor can the app in front join the tuner box's network
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setAddNetworkFailure();
        // The stored key points at port 9 on the loopback address; the asserts expect it to reach
        // the engine as its DRM URL with no request to the key server, and the start to end as
        // NoDrmKeys.
        KeyStore.instance.storeKey("http://127.0.0.1:9/stored-key");
        DyleRegistrationActivity activity = Robolectric.buildActivity(DyleRegistrationActivity.class).setup().get();

        manager.startRegistration(activity);
        awaitDrmStart();

        assertEquals(0, keyServer.requestCount());
        assertEquals("http://127.0.0.1:9/stored-key", AppConfig.getEngine().getDrmUrl());
        assertEquals(ConnectResult.NoDrmKeys, manager.getStatus());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void audienceMeasurementReachesTheEngine() throws Exception {
        // A new manager is installed only after the flag is on and location permissions are
        // granted, so it is built with both in place.
        DyleFeatures.expwayEnabled = true;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        manager = install(new DyleManager());
        EyeTVEngine engine = AppConfig.getEngine();
        // Counters are read before each step and compared after it, so calls the engine saw
        // earlier do not matter.
        int foreground = engine.getAmForegroundCount();

        manager.restart();
        assertEquals(foreground + 1, engine.getAmForegroundCount());
        int background = engine.getAmBackgroundCount();

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.14);
        location.setLongitude(11.58);
        location.setTime(System.currentTimeMillis());
        // The simulated fix is delivered on the main looper, so idle() must run before the
        // engine's last location is checked against 48.14.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(48.14, engine.getLastLocation().getLatitude(), 1e-9);

        manager.stop();
        assertEquals(background + 1, engine.getAmBackgroundCount());
    }

    @Test
    public void afterTheDrmStartWaitAutoConnectStartsNetworkMonitoring() throws Exception {
        // The setting and the source flag are static and outlive the test, so the finally block
        // puts both back.
        boolean autoConnect = AppSettings.autoConnect.isEnabled();
        CurrentState.sourceChanged = true;
        AppSettings.autoConnect.setEnabled(true);
        try {
            manager.restart();
            Thread waiter = null;
            // The waiter appears after restart() returns, so every thread's stack is sampled every
            // 10 ms, for up to about 1 s, for an AutoConnectWaiter frame.
            for (int i = 0; i < 100 && waiter == null; i++) {
                Thread.sleep(10);
                for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                    for (StackTraceElement frame : entry.getValue()) {
                        if (AutoConnectWaiter.class.getName().equals(frame.getClassName())) waiter = entry.getKey();
                    }
                }
            }
            assertNotNull(waiter);
            // the refused key keeps the DRM start busy, so the waiter runs to its 11 s bound
            waiter.join(15000);
            // The 15 s join is longer than the waiter's 11 s bound, so a waiter still alive here
            // never finished.
            assertFalse(waiter.isAlive());

            boolean monitoring = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // Monitoring is found by the thread name NetworkMonitor, so a rename of that
                // thread breaks this check.
                monitoring |= "NetworkMonitor".equals(thread.getName()) && thread.isAlive();
            }
            assertTrue(monitoring);
        } finally {
            AppGlobals.stopNetworkMonitoring();
            AppSettings.autoConnect.setEnabled(autoConnect);
            CurrentState.sourceChanged = false;
        }
    }
}
