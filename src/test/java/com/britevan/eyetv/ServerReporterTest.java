/*
 * Robolectric tests of ServerReporter's device report and weekly reports against a local report
 * server. Setup waits for report threads left from the app's start, starts the server and sets the
 * devices and reports URLs through system properties; teardown restores the properties and stops
 * the server. One test checks the fields of a single device report; the other checks that both
 * weekly threads send once and are then not due again.
 */
package com.britevan.eyetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.britevan.eyetv.settings.Prefs;

import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.servers.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class ServerReporterTest {
    private final Properties properties = (Properties) System.getProperties().clone();
    private ReportServer server;

    @Before
    public void startServer() throws Exception {
        // join() has no timeout here, so setup blocks until each of these report threads ends.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // the reports the app's start sends go to the build's address, not to this test's server
            if (thread instanceof DeviceIdReportThread || thread instanceof MeronReportThread) thread.join();
        }
        server = ReportServer.start();
        System.setProperty("eyetv.devices.url", server.devicesUrl());
        System.setProperty("eyetv.reports.url", server.reportsUrl());
    }

    @After
    public void stopServer() {
        System.setProperties(properties);
        server.stop();
    }

    @Test
    public void deviceReportCarriesBuildFieldsAndExpiry() {
        assertTrue(ServerReporter.sendDeviceInfo());

        Map<String, String> report = server.deviceReports().get(0);
        assertEquals(Build.MODEL, report.get("model"));
        assertEquals(Build.MANUFACTURER, report.get("manufacturer"));
        // Exactly 19 fields are expected, so adding or dropping a report field fails this test.
        assertEquals(19, report.size());
        // The expiry resource is written with underscores; the report must show slashes in their
        // place.
        String expiry = EyeTVApp.getAppContext().getString(R.string.time_limit_expiration_date).replace('_', '/');
        assertTrue(report.get("esappversion").endsWith(" - Expires " + expiry));
    }

    @Test
    public void weeklyReportsAreSentOnceAndNotAgainWithinSevenDays() throws Exception {
        SourceFlags.active = true;
        SourceFlags.deviceIdActive = true;
        // Zero timestamps make both reports due; the loop below polls every 50 ms, for up to 5 s,
        // until each thread has written a timestamp no older than the start of the test.
        Prefs.CheckTimestamp.set(0);
        Prefs.DeviceIdTimestamp.set(0);
        Prefs.DeviceList.add("00:11:22:33:44:55");
        Prefs.DeviceList.add("66:77:88:99:aa:bb");
        long before = System.currentTimeMillis();

        assertTrue(ServerReporter.startMeronThreadIfDue());
        assertTrue(ServerReporter.startDeviceIdThreadIfDue());
        for (int i = 0; i < 100 && (Prefs.CheckTimestamp.get() < before || Prefs.DeviceIdTimestamp.get() < before); i++) {
            Thread.sleep(50);
        }
        assertTrue(Prefs.CheckTimestamp.get() >= before);
        assertTrue(Prefs.DeviceIdTimestamp.get() >= before);
        List<String> devices = new ArrayList<>();
        int identities = 0;
        // Each saved device address must arrive in some report's mm field, and exactly one report
        // must carry both as and ai.
        for (Map<String, String> report : server.weeklyReports()) {
            if (report.containsKey("mm")) devices.add(report.get("mm"));
            if (report.containsKey("as") && report.containsKey("ai")) identities++;
        }
        assertTrue(devices.contains("00:11:22:33:44:55") && devices.contains("66:77:88:99:aa:bb"));
        assertEquals(1, identities);

        int sent = server.weeklyReports().size();
        // Right after sending, both timestamps are recent, so neither thread starts and the
        // server's count of weekly reports stays the same.
        assertFalse(ServerReporter.startMeronThreadIfDue());
        assertFalse(ServerReporter.startDeviceIdThreadIfDue());
        assertEquals(sent, server.weeklyReports().size());
    }
}
