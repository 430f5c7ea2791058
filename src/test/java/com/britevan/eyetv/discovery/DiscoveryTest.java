/*
 * Drives the app's tuner discovery under Robolectric through three paths: an SSDP exchange with a
 * local SatIpServer, jmDNS service events passed straight to BonjourManager, and USB attach,
 * permission and detach intents fed to UsbBroadcastReceiver. Every test judges the result only
 * through the shared device list in AppGlobals. For that reason setUp empties the list, and
 * tearDown stops discovery, empties the list again, reloads FeatureFlags and resets the SSDP
 * system properties the tests overwrite. The helpers resolved, connectWifi and waitForDevice are
 * public and static so other test classes can use them. waitForDevice idles the main looper
 * between polls so that posted work runs before each check.
 */
package com.britevan.eyetv.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.UsbBroadcastReceiver;
import com.britevan.eyetv.devices.EyeTVDeviceSianoSms1180;
import com.britevan.eyetv.devices.IpDevice;
import com.britevan.eyetv.devices.RemoteControlDevice;
import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Collections;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;

import stubs.servers.SatIpServer;

/**
 * Finding tuners: SSDP against the SAT>IP stand-in, Bonjour services, USB tuners from device_filter.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    /**
     * The Robolectric application, used to get system services and passed as the context to the
     * USB receiver.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The device list lives in AppGlobals and outlives a single test, so each test starts by
        // emptying it.
        AppGlobals.removeAllDevices(false);
    }

    @After
    public void tearDown() {
        // Discovery is stopped before the list is cleared, so a worker that is still running
        // cannot refill the list afterwards.
        AppGlobals.stopDiscovery();
        AppGlobals.removeAllDevices(false);
        // Reloading FeatureFlags undoes flag changes a test left behind, such as entries in the
        // blacklist.
        FeatureFlags.loadFeatureFlags();
        System.setProperty("eyetv.ssdp.address", "127.0.0.1"); // as the build sets it
        System.clearProperty("eyetv.ssdp.port");
        System.clearProperty("eyetv.ssdp.localport");
    }

    @Test
    public void ssdpDiscoveryAddsTheSatIpServerAndItsByebyeRemovesIt() throws Exception {
        SatIpServer server = new SatIpServer("Living room SAT>IP");
        server.start();
        // Points the SSDP search at loopback and at the port the server listens on. A local port
        // of 0 lets the system choose any free port for the listener.
        System.setProperty("eyetv.ssdp.address", "127.0.0.1");
        System.setProperty("eyetv.ssdp.port", String.valueOf(server.getSsdpPort()));
        System.setProperty("eyetv.ssdp.localport", "0");
        // The two flags that the Bonjour test turns on are switched off here, so SSDP alone can
        // add a device.
        AppFlags.ssdpEnabled = true;
        AppFlags.tivizenEnabled = false;
        AppFlags.netstreamEnabled = false;
        // Workers only run with a connected Wi-Fi network, so connectWifi marks one as connected
        // with a loopback address.
        connectWifi("127.0.0.1");

        AppGlobals.startDiscovery();
        // The server's answer becomes a SettingsDevice whose name, address and port are checked
        // against the server.
        SettingsDevice device = waitForDevice(SettingsDevice.class, true);
        assertEquals("Living room SAT>IP", device.getDeviceName());
        assertEquals("127.0.0.1", device.getIpAddress());
        // serverPort has no getter, so it is read by reflection. It is compared as a String with
        // the server's HTTP port, not with the SSDP port.
        assertEquals(String.valueOf(server.getHttpPort()), ReflectionHelpers.getField(device, "serverPort"));

        // Once the server stops, the test waits for the SettingsDevice to leave the list. In that
        // case waitForDevice returns null.
        server.stop();
        assertNull(waitForDevice(SettingsDevice.class, false));
    }

    @Test
    public void aBlacklistedFriendlyNameIsNotAdded() throws Exception {
        SatIpServer server = new SatIpServer("Blocked box");
        server.start();
        AppGlobals.startDiscovery(); // Wi-Fi is off: no worker runs, but discovered devices are taken
        // The listener is built directly and its reply handler is called by hand, so no socket
        // traffic takes place.
        SsdpListener listener = new SsdpListener(null, InetAddress.getByName("127.0.0.1"));
        // A minimal search reply: a status line plus a LOCATION header that points at the server's
        // description, which holds the friendly name.
        byte[] reply = ("HTTP/1.1 200 OK\r\nLOCATION: " + server.getLocation() + "\r\n\r\n").getBytes("US-ASCII");
        DatagramPacket packet = new DatagramPacket(reply, reply.length, InetAddress.getByName("127.0.0.1"), 1900);
        try {
            // The blacklist entry is upper case while the server reports "Blocked box", so the
            // refusal also shows that the name check ignores case.
            FeatureFlags.blacklistedNames.add("BLOCKED BOX");
            listener.handleLocationResponse(packet);
            assertEquals(0, AppGlobals.getDeviceCount());

            FeatureFlags.blacklistedNames.clear();
            // With the blacklist empty, the same packet adds the device, so the first refusal came
            // from the name alone.
            listener.handleLocationResponse(packet);
            assertEquals(1, AppGlobals.getDeviceCount());
        } finally {
            // The blacklist is cleared again in finally, so a failed assert cannot leave the name
            // blocked for later tests.
            FeatureFlags.blacklistedNames.clear();
            server.stop();
        }
    }

    @Test
    public void bonjourServicesBecomeIpAndRemoteControlDevices() throws Exception {
        AppFlags.netstreamEnabled = true;
        AppFlags.tivizenEnabled = true;
        AppGlobals.startDiscovery(); // Wi-Fi is off: no worker runs, but discovered devices are taken
        // Events go straight to serviceResolved, so neither a jmDNS instance nor a network is
        // needed.
        BonjourManager bonjour = new BonjourManager(null, InetAddress.getByName("127.0.0.1"));

        // Three services go in and two devices come out. The _http service with netstreamversion
        // becomes an IpDevice and the _tivizen one becomes a remote control. The printer's _http
        // record has no netstreamversion and is dropped.
        bonjour.serviceResolved(resolved("_http._tcp.local.", "Box", 8080, Collections.singletonMap("netstreamversion", "2")));
        bonjour.serviceResolved(resolved("_tivizen._tcp.local.", "Remote", 9951, Collections.singletonMap("path", "/")));
        bonjour.serviceResolved(resolved("_http._tcp.local.", "Printer", 631, Collections.singletonMap("rp", "x")));

        assertEquals(2, AppGlobals.getDeviceCount());
        IpDevice box = waitForDevice(IpDevice.class, true);
        assertEquals("Box", box.getDeviceName());
        assertEquals("127.0.0.1", box.getIpAddress());
        assertEquals("Remote", waitForDevice(RemoteControlDevice.class, true).getDeviceName());
    }

    @Test
    public void usbTunerFromDeviceFilterIsAddedOnceGrantedAndRemovedWhenDetached() throws Exception {
        AppFlags.usbEnabled = true;
        UsbManager usbManager = (UsbManager) app.getSystemService(android.content.Context.USB_SERVICE);
        // The first vendor/product pair is expected to match the device filter and the second is
        // not, so a grant for the second must add nothing.
        UsbDevice tuner = usbDevice("/dev/bus/usb/001/002", 0x187F, 0x0500);
        UsbDevice other = usbDevice("/dev/bus/usb/001/003", 0x1234, 0x5678);
        // Both devices are registered without permission, so the attach broadcast alone cannot add
        // a device yet.
        shadowOf(usbManager).addOrUpdateUsbDevice(tuner, false);
        shadowOf(usbManager).addOrUpdateUsbDevice(other, false);
        UsbBroadcastReceiver receiver = new UsbBroadcastReceiver((EyeTVApp) app);

        receiver.onReceive(app, new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, tuner));
        assertEquals(0, AppGlobals.getDeviceCount()); // waits for the permission
        // The shadow permission is granted first, so the permission broadcast that follows finds
        // the tuner already allowed.
        shadowOf(usbManager).addOrUpdateUsbDevice(tuner, true);
        receiver.onReceive(app, permission(tuner));
        receiver.onReceive(app, permission(other));

        // Only the tuner was added, so the grant for the other device left the count at 1.
        assertEquals(1, AppGlobals.getDeviceCount());
        assertTrue(AppGlobals.getDevices().get(0) instanceof EyeTVDeviceSianoSms1180);
        assertFalse(AppGlobals.requestUsbPermission(tuner)); // known: no second request

        // Detaching the tuner takes it off the list again.
        receiver.onReceive(app, new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, tuner));
        assertEquals(0, AppGlobals.getDeviceCount());
    }

    /**
     * Builds the broadcast the receiver reads as a permission answer: the receiver's own action
     * string, the device, and a grant flag of true.
     */
    private static Intent permission(UsbDevice device) {
        return new Intent("com.android.example.USB_PERMISSION").putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true);
    }

    private static UsbDevice usbDevice(String name, int vendorId, int productId) {
        // The instance is made through Robolectric and its private fields are set by reflection.
        // The empty configuration array keeps the configurations non-null.
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mName", name);
        ReflectionHelpers.setField(device, "mVendorId", vendorId);
        ReflectionHelpers.setField(device, "mProductId", productId);
        ReflectionHelpers.setField(device, "mConfigurations", new UsbConfiguration[0]);
        return device;
    }

    /** A service as jmDNS hands it over once resolved: with its host and address. */
    public static ServiceEvent resolved(final String type, final String name, int port, Map<String, ?> text) throws Exception {
        // ServiceInfo.create leaves the host and address unset, so the private setServer and
        // addAddress are called by reflection to fill them in as resolution would.
        ServiceInfo info = ServiceInfo.create(type, name, port, 0, 0, text);
        Method setServer = info.getClass().getDeclaredMethod("setServer", String.class);
        setServer.setAccessible(true);
        setServer.invoke(info, name + ".local.");
        Method addAddress = info.getClass().getDeclaredMethod("addAddress", Inet4Address.class);
        addAddress.setAccessible(true);
        addAddress.invoke(info, InetAddress.getByName("127.0.0.1"));
        final ServiceInfo resolvedInfo = info;
        // ServiceEvent is abstract, so an anonymous subclass returns the given type, the name and
        // the resolved info. Its clone returns the same object, and getDNS returns null.
        return new ServiceEvent(resolvedInfo) {
            public JmDNS getDNS() { return null; }
            public String getType() { return type; }
            public String getName() { return name; }
            public ServiceInfo getInfo() { return resolvedInfo; }
            public ServiceEvent clone() { return this; }
        };
    }

    public static void connectWifi(String address) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Marks the Wi-Fi network as connected in ConnectivityManager and gives WifiManager a
        // connection info carrying the given address.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName(address));
        shadowOf((WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
    }

    /** Waits up to 10 s until a device of this class is there (present) or gone (!present). */
    @SuppressWarnings("unchecked")
    public static <T extends EyeTVDevice> T waitForDevice(Class<T> type, boolean present) throws InterruptedException {
        // 100 rounds with a 100 ms sleep each give the 10 s limit.
        for (int i = 0; i < 100; i++) {
            // Runs the work posted to the main looper before each look at the list.
            shadowOf(Looper.getMainLooper()).idle();
            T found = null;
            for (Object device : AppGlobals.getDevices()) {
                // If several devices match, the last one in the list is kept.
                if (type.isInstance(device)) found = (T) device;
            }
            // Ends the wait in both directions: it returns the device when present is true and one
            // was found, or null when present is false and none is left.
            if ((null != found) == present) return found;
            Thread.sleep(100);
        }
        throw new AssertionError(type.getSimpleName() + (present ? " not found" : " not removed"));
    }
}
