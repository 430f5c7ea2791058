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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel scan screens on the engine stand-in: DVB-T and DVB-C autoscan, the DVB-S slots,
 * satellite auto-detection, the DVB-S scan and download, and the LNB setup.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private EyeTVDevice device;
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        AppConfig.setEnabled(true);
        ChannelSources.release();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        PlayViewTest.idle(100);
        AppGlobals.removeAllDevices(false);
        ChannelSources.release();
    }

    private void ready(EyeTVDevice d) throws Exception {
        device = d;
        AppGlobals.addDiscoveredDevice(device, true, true, true);
        for (int i = 0; i < 500 && device.getProgressState() < 3; i++) {
            PlayViewTest.idle(10);
            Thread.sleep(5);
        }
        assertEquals(3, device.getProgressState());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    @SuppressWarnings("unchecked")
    private static <F> F fragment(FragmentContainer activity) {
        return (F) activity.getFragmentHelper().findFragment(ViewIds.fragment);
    }

    private static void waitUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            PlayViewTest.run(50);
        }
        assertTrue(done.call());
    }

    @Test
    public void dvbtScanShowsProgressAndNamesAndSavesTheChannelsAsASession() throws Exception {
        ready(new SimulatedDevice());
        Config.country.set("DE");
        final AutoscanDVBTFragment f = fragment(start(AutoscanDVBTActivity.class, null));
        final List<Integer> progress = new ArrayList<Integer>();
        final java.util.Set<String> names = new java.util.HashSet<String>();
        final Button scan = (Button) f.findView(ViewIds.button_scan);

        scan.performClick();
        assertEquals(ScanStatus.scanStatusStarted, f.scanStatus);
        for (int i = 0; i < 200 && f.scanStatus == ScanStatus.scanStatusStarted; i++) {
            progress.add(((ProgressBar) f.findView(ViewIds.progress)).getProgress());
            names.add(((android.widget.TextView) f.findView(ViewIds.scan_found_channel)).getText().toString());
            PlayViewTest.run(50);
        }

        assertEquals(ScanStatus.scanStatusChannelFound, f.scanStatus);
        assertTrue(progress.toString(), progress.get(progress.size() - 1) > 0);
        assertEquals(1, AppGlobals.getSessionCount());
        assertTrue(AppGlobals.getSession(0).size() > 0);
        assertTrue(names.toString(), names.contains(AppGlobals.getSession(0).get(0).getName()));
        assertEquals("DE", AppGlobals.getSession(0).getCountry());

        // a second scan, cancelled: the engine stops and the saved session stays
        int saved = AppGlobals.getSession(0).size();
        f.scanStatus = ScanStatus.scanStatusInit;
        scan.performClick();
        scan.performClick();
        assertTrue(f.isCancelled());
        waitUntil(() -> f.scanStatus == ScanStatus.scanStatusInit && !f.isCancelled());
        assertEquals(saved, AppGlobals.getSession(0).size());
    }
}
