/*
 * Holds the app's process-wide state in static fields and exposes it through static methods. This
 * state covers the discovered devices and the one current device, the channel-list sessions and
 * the current session, the current channel, program and stream, and a set of status flags. Devices
 * enter through addDiscoveredDevice, which discovery, USB permission and the debug helpers all
 * call, and they leave through removeDiscoveredDevice. Adding a device can make it current through
 * setCurrentDevice, which first closes the previous device. Multi-step work on the device list
 * locks on that list, while sessions and flags are read and written without an outer lock. Changes
 * reach the UI through one dispatcher, and initialize sets up the engine that listPrograms and
 * countPrograms query.
 */
package com.britevan.eyetv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.net.wifi.WifiManager;

import com.britevan.eyetv.devices.IpDevice;
import com.britevan.eyetv.devices.MeronDevice;
import com.britevan.eyetv.devices.RemoteControlDevice;
import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.devices.SimulatedDevice;
import com.britevan.eyetv.devices.TransponderFileDevice;
import com.britevan.eyetv.devices.base.DeviceSubtype;
import com.britevan.eyetv.devices.base.EmulatedDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.discovery.DiscoveryController;
import com.britevan.eyetv.discovery.NetworkHelper;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.portablelib.swig.ChannelHandle;
import com.britevan.eyetv.portablelib.swig.EpgEvent;
import com.britevan.eyetv.portablelib.swig.ProgramList;
import com.britevan.eyetv.portablelib.swig.Stream;
import com.britevan.eyetv.settings.CacheInit;
import com.britevan.eyetv.settings.ChannelSources;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.settings.DiscoveryStore;
import com.britevan.eyetv.settings.IntSetting;
import com.britevan.eyetv.settings.JsonSettings;
import com.britevan.eyetv.ui.UiCallbackDispatcher;
import com.britevan.eyetv.ui.UiEventListener;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.AndroidVersion;
import com.britevan.eyetv.util.ChannelHelper;
import com.britevan.eyetv.util.ResourceUtils;
import com.britevan.eyetv.util.ScreenUtils;

import java.util.Iterator;
import java.util.Vector;

public class AppGlobals
{
    /**
     * The status flags in this group each have a getter. The setters for the first three also post
     * a UI event after storing the value.
     */
    private static boolean ssdpStartFailed = false;
    private static boolean unsupportedDevice = false;
    private static boolean samsungUsbIssue = false;
    private static boolean liveMode = false;

    /**
     * Set only at the end of initialize, so the startup work runs again if an earlier call did not
     * complete.
     */
    private static boolean initialized = false;
    /**
     * Raw Vector of EyeTVDevice. Every loop or check-then-change on it locks this object, and
     * getDevices hands out a copy so callers can iterate without the lock.
     */
    private static Vector discoveredDevices = new Vector();
    /**
     * volatile so that threads calling getCurrentDevice see the latest assignment, because it is
     * read and changed outside the discoveredDevices lock.
     */
    private static volatile EyeTVDevice currentDevice = null;
    /**
     * This is true only while setCurrentDevice runs, so readers can tell a transient null device
     * during a switch from no device at all.
     */
    private static volatile boolean switchingDevice = false;
    private static DiscoveryController discovery = new DiscoveryController();
    /**
     * True between startDiscovery and stopDiscovery. While it is true, addDiscoveredDevice accepts
     * EmulatedDevice instances without needing forceEmulated.
     */
    private static boolean discoveryActive = false;
    private static NetworkHelper networkHelper = new NetworkHelper();
    private static UiCallbackDispatcher eventNotifier = new UiCallbackDispatcher();
    /**
     * ChannelList sessions in the order they were added. currentSession usually points at one of
     * them but is tracked separately.
     */
    private static Vector sessions = new Vector();
    private static Channel currentChannel = null;
    /**
     * addSession makes the first list added current when none is. stopCurrentSession stops this
     * list and resets the field to null.
     */
    private static ChannelList currentSession = null;
    private static SatelliteList currentInfo = null;
    private static UiController  uiController = null;
    public static boolean debug = false;
    private static EpgEvent      currentProgram = null;
    private static Channel       pendingChannel = null;
    private static Stream        currentStream = null;
    private static boolean       dataReady = false;
    private static boolean       scanning = false;

    public static boolean getLiveMode()
    {
        return liveMode;
    }

    public static boolean hasSamsungUsbIssue()
    {
        return (true == samsungUsbIssue);
    }

    public static SatelliteList getCurrentInfo()
    {
        return currentInfo;
    }

    public static ChannelList getSession(int value)
    {
        // Index-checked lookup that returns null for a negative index or one at or past
        // getSessionCount. For example, with two sessions, getSession(2) gives null.
        if ((value >= 0) && (value < sessions.size()))
        {
            return ((ChannelList) sessions.get(value));
        }
        else {
            return null;
        }
    }

    /**
     * Asks the engine for the channel's programs and wraps each entry in a new EpgEvent. A null
     * channel, a channel without a handle, or a null engine list all yield an empty Vector rather
     * than null. It shares the class lock with countPrograms, so the two engine queries never run
     * at the same time.
     */
    public static synchronized Vector listPrograms(
            Channel handle, boolean nextNItems, long startDate, long endDate)
    {
        Vector vector = new Vector();
        if ((handle != null) && (handle.getHandle() != null))
        {
            ProgramList list = AppConfig.getEngine().listPrograms(
                    handle.getHandle(), nextNItems, startDate, endDate);
            if (list != null) {
                for (int value = 0; value < list.size(); value++)
                {
                    vector.add(new EpgEvent(list.get(value), true));
                }
            }
        }
        return vector;
    }

    public static void initialize()
    {
        // The whole startup sequence below runs only until initialized is set. Later calls return
        // at once.
        if (true != initialized)
        {
            AppConfig.init();
            // The build that last started is kept in a JSON settings file, with -1 read when
            // nothing has been stored yet.
            JsonSettings settings = new JsonSettings("settings_app_start.json");
            IntSetting setting = new IntSetting(settings, "last-app-build", -1);
            settings.load();
            final int versionCode = ActivityUtils.getVersionCode();
            boolean codeChanged = false;
            // When the stored build differs from the running one (for example, stored 41 and
            // running 42), the new code is stored and codeChanged becomes true. That flag is then
            // passed to every resource copy below.
            if (setting.get() != versionCode)
            {
                setting.set(versionCode);
                codeChanged = true;
            }
            // Channel sort resources are copied before the engine is initialized. The SMS,
            // firmware, update and font resources are copied after CacheInit.
            ResourceUtils.copyChannelSortResources(codeChanged);
            AppConfig.initEngine();
            ScreenUtils.logScreenInfo();
            CacheInit.init();
            ResourceUtils.copySmsResources(codeChanged);
            ResourceUtils.copyFirmwareResources(codeChanged);
            ResourceUtils.copyFirmwareUpdates(codeChanged);
            ResourceUtils.copyFontResources(codeChanged);
            // With loadOnStart set, the shared channel callback holder is pointed at the app cache
            // directory and left disabled.
            if (true == FeatureFlags.loadOnStart)
            {
                EyeTVApp.channelsCallbackHolder.setCacheDir(AppConfig.getCacheDir());
                EyeTVApp.channelsCallbackHolder.setEnabled(false);
            }
            initialized = true;
        }
    }

    /**
     * Removes every discovered device whose getDeviceType equals type, or all of them for type 0,
     * and passes force through to removeDiscoveredDevice.
     */
    public static void removeDevicesOfType(int type, boolean force)
    {
        synchronized (discoveredDevices)
        {
            // The loop walks a copy because removeDiscoveredDevice removes from discoveredDevices
            // itself. It re-takes this same lock, which Java allows because monitors are
            // reentrant.
            Vector vector = new Vector();
            int value = 0;
            while (value < discoveredDevices.size())
            {
                vector.add(discoveredDevices.get(value));
                value++;
            }
            Iterator iter = vector.iterator();
            while (iter.hasNext())
            {
                EyeTVDevice device = (EyeTVDevice) iter.next();
                // type 0 matches any device
                if ((type == 0)
                || (type == device.getDeviceType()))
                {
                    removeDiscoveredDevice(device, force);
                }
            }
        }
    }

    /**
     * message is used as a URL. When internet is required, the source has changed and
     * waitForInternet is on, the method disconnects through updateNetwork. It then opens the URL
     * from a background task once connectivity appears or the wait times out. Otherwise the URL
     * opens at once on the calling thread.
     */
    public static void showMessageDialog(Activity activity, String message)
    {
        final boolean internetRequired = (true == AppFlags.internetRequired);
        if ((true == internetRequired)
        && (true == CurrentState.sourceChanged)
        && (true == Config.waitForInternet.get()))
        {
            ServerReporter.logWarning("Globals", "showMessageDialog -> NO INTERNET -> DISCONNECT FROM DEVICE");
            updateNetwork(true, false, true);
            // A separate thread keeps the polling loop off the caller's thread. The task holds the
            // activity reference until it finishes.
            new Thread(new InternetWaitTask(activity, message)).start();
        }
        else
        {
            openHelpInBrowser2(activity, message);
        }
    }

    public static void setCurrentInfo(SatelliteList value)
    {
        currentInfo = value;
    }

    public static void setCurrentChannel(Channel value)
    {
        currentChannel = value;
    }

    public static void addSession(ChannelList list)
    {
        // Null lists are ignored. Each added list gets the configured sort mode and is marked
        // inactive, and the first one added while nothing is current becomes current.
        if (list != null)
        {
            list.setSortMode(Config.sortMode.get());
            list.setActive(false);
            sessions.add(list);
            if (currentSession == null)
            {
                currentSession = list;
            }
        }
    }

    public static void setCurrentProgram(EpgEvent event)
    {
        currentProgram = event;
    }

    public static void setCurrentStream(Stream stream)
    {
        currentStream = stream;
    }

    public static void addEventListener(UiEventListener listener)
    {
        // Every post* call in this class goes through this dispatcher to the listener set here.
        eventNotifier.setListener(listener);
    }

    public static void connectToWifi(String networkName)
    {
        // Uses the static NetworkHelper method with an empty password, not the networkHelper
        // instance held in this class.
        NetworkHelper.connectToWifi(
            (WifiManager) EyeTVApp.getAppContext().getSystemService(Context.WIFI_SERVICE),
            networkName, ""/*password*/
        );
    }

    public static void removeAllDevices(boolean force)
    {
        removeDevicesOfType(0/*type any*/, force);
    }

    public static void notifyStatus(final boolean uiIsVisible, boolean playJustStopped)
    {
        eventNotifier.postBoolPairEvent(uiIsVisible, playJustStopped);
    }

    public static void updateNetwork(boolean force, boolean start, boolean playJustStopped)
    {
        networkHelper.update(force, start, playJustStopped);
    }

    // Returns true if the device was not discovered yet; permission is then requested for it.
    public static boolean requestUsbPermission(UsbDevice device)
    {
        boolean isNew = false;
        if (null != device)
        {
            boolean known = false;
            // Matching calls each EyeTVDevice's equals with the UsbDevice, so the device classes
            // decide what counts as the same hardware.
            synchronized (discoveredDevices)
            {
                for (Object o : discoveredDevices)
                {
                    EyeTVDevice discovered = (EyeTVDevice) o;
                    if (discovered.equals(device))
                    {
                        known = true;
                        break;
                    }
                }
                if (false == known)
                {
                    UsbManager usbManager = (UsbManager) EyeTVApp.getAppContext().getSystemService(Context.USB_SERVICE);
                    // Without a USB service the request is skipped, yet the method still reports
                    // the device as new.
                    if(usbManager != null)
                    {
                        usbManager.requestPermission(device, EyeTVApp.getPendingIntent());
                    }
                }
            }
            isNew = (false == known);
        }
        return isNew;
    }

    /**
     * Decides whether a newly added device becomes current. When internet is required, emulated
     * devices always connect. Otherwise the first device ever seen is remembered and connects, and
     * later ones connect only if matchesDevice accepts the stored id and name.
     */
    private static boolean connectDevice(EyeTVDevice device)
    {
        boolean connect = false;
        if (null != device)
        {
            // Emulated devices in this branch skip the stored-device check and never write to
            // DiscoveryStore.
            if ((true == AppFlags.internetRequired)
            && (device instanceof EmulatedDevice))
            {
                connect = true;
            }
            else
            {
                // no stored device yet: remember this one
                if (DiscoveryStore.lastDevice.getId() == 0)
                {
                    DiscoveryStore.lastDevice.save(device.getDeviceType(), device.getDeviceName());
                    connect = true;
                }
                else
                {
                    connect = device.matchesDevice(DiscoveryStore.lastDevice.getId(), DiscoveryStore.lastDevice.getName(), false);
                }
            }
        }
        return connect;
    }

    /**
     * Removes the device from the list, closes it and unregisters it from EmulatedDevice. If it
     * was the current device and forceRemoval is false, the method also clears it as current and
     * stops and clears every session. The return value is true for any non-null device, so only
     * the posted event tells whether it was current.
     */
    public
    static
    boolean
    removeDiscoveredDevice(EyeTVDevice device, boolean forceRemoval)
    {
        boolean ret = false;
        if (null != device)
        {
            ServerReporter.logDebug("Globals", "\\ removeDiscoveredDevice");
            synchronized (discoveredDevices)
            {
                discoveredDevices.remove(device);
            }
            // closeDevice runs outside the lock, and it runs even if the device was not in the
            // list.
            device.closeDevice();
            EmulatedDevice.unregister(device);
            if (currentDevice != null)
            {
                currentDevice.getStatus();
            }
            if (currentDevice != null
            && (currentDevice == device))
            {
                ret = true;
            }
            // With forceRemoval true, a removed current device stays assigned to currentDevice and
            // the sessions are left untouched.
            if ((ret == true) && !forceRemoval)
            {
                clearCurrentDevice(true);
            }
            // The event carries whether the removed device was current, and ret is then set to
            // true for the return value.
            eventNotifier.postFlagEvent(ret);
            ret = true;
        }
        return ret;
    }

    /**
     * Non-emulated devices are always accepted. Emulated ones are accepted only while discovery is
     * active or when forceEmulated is set. A device equal to one already listed is ignored and the
     * method returns false. A new device is appended, registered and, if connectDevice agrees,
     * made current, all under the list lock, and notifyListener posts whether it connected.
     */
    public static boolean addDiscoveredDevice(
            EyeTVDevice device,
            boolean resetSessions, boolean notifyListener, boolean forceEmulated)
    {
        boolean addMe = false;
        if (device != null)
        {
            if ((false == (device instanceof EmulatedDevice))
            ||  (true == discoveryActive)
            ||  (true == forceEmulated)
            )
            {
                ServerReporter.logDebug("Globals","\\ addDiscoveredDevice");
                boolean first = true;
                synchronized (discoveredDevices)
                {
                    for (Object o : discoveredDevices)
                    {
                        EyeTVDevice de = (EyeTVDevice) o;
                        if (de.equals(device))
                        {
                            first = false;
                            break;
                        }
                    }
                    if (first)
                    {
                        addMe = true;
                        discoveredDevices.add(device);
                        EmulatedDevice.register(device);
                        boolean connect = connectDevice(device);
                        if (true == connect)
                        {
                            // setCurrentDevice closes any previous device and runs initDevice
                            // while the discoveredDevices lock is still held.
                            setCurrentDevice(device, resetSessions);
                        }
                        if (true == notifyListener)
                        {
                            eventNotifier.postBoolEvent(connect);
                        }
                    }
                }
                ServerReporter.logDebug("Globals", "/ addDiscoveredDevice");
            }
        }
        return addMe;
    }

    /**
     * Returns 0 for a null channel or a channel without a handle, otherwise the engine's count. It
     * uses the same class lock as listPrograms.
     */
    public static synchronized int countPrograms(Channel channel, boolean number, long seconds, long time)
    {
        int value = 0;
        if (channel != null)
        {
            ChannelHandle handle = channel.getHandle();
            if (handle != null)
            {
                value = AppConfig.getEngine().countPrograms(handle, number, seconds, time);
            }
        }
        return value;
    }

    /**
     * Adds a transponder-file device if one is found. It is not forced, so if it is an
     * EmulatedDevice it is accepted only while discovery is active. When debugDevices is set,
     * fixed fake IP devices or, failing that flag, fake remote-control devices are added. With
     * simulatedDevice set, a simulated device is added too. All of these are forced in.
     */
    public static void addDebugDevices()
    {
        EyeTVDevice device =
            TransponderFileDevice.findTransponderDevice();
        if (null != device)
        {
            addDiscoveredDevice(device, true, true, false);
        }
        if (FeatureFlags2.debugDevices)
        {
            if (AppFlags.fakeIpDevices)
            {
                device = (new IpDevice("Fake 192.168.178.151", "192.168.178.151", 80));
                addDiscoveredDevice(device, true, true, true);
                device = (new IpDevice("Fake 192.168.190.34", "192.168.190.34", 80));
                addDiscoveredDevice(device, true, true, true);
                device = (new IpDevice("Fake 192.168.190.48", "192.168.190.48", 80));
                addDiscoveredDevice(device, true, true, true);
            }
            else if (AppFlags.fakeRemoteDevices)
            {
                device = (new RemoteControlDevice("AP 192.168.16.30", "192.168.16.30", 80));
                addDiscoveredDevice(device, true, true, true);
                device = (new RemoteControlDevice("Tivizen Zug 178.21", "192.168.178.21", 9951));
                addDiscoveredDevice(device, true, true, true);
            }
        }
        if (AppFlags.simulatedDevice)
        {
            device = (new SimulatedDevice());
            addDiscoveredDevice(device, true, true, true);
        }
    }

    /**
     * Opens URL with an ACTION_VIEW intent on the given activity. Any exception, such as no
     * installed app able to handle the URI, is swallowed so that the caller continues.
     */
    public static void openHelpInBrowser2(Activity activity, String URL)
    {
        ServerReporter.logInfo("Globals", "openHelpInBrowser() URL: " + URL);
        try
        {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
            activity.startActivity(intent);
        }
        catch (Exception e)
        {
            // ignored
        }
    }

    /**
     * Closes the previous device through clearCurrentDevice, which also stops and clears the
     * sessions when resetSessions is true. It then assigns the new device, posts an event and
     * initializes it. Passing null only clears the current device.
     */
    public static void setCurrentDevice(EyeTVDevice device, boolean resetSessions)
    {
        switchingDevice = true;
        clearCurrentDevice(resetSessions);
        currentDevice = device;
        if (currentDevice != null)
        {
            // This is the same event code that clearCurrentDevice posts, so replacing an existing
            // device posts it twice. It is sent before initDevice runs.
            eventNotifier.postIntEvent(268435460);
            currentDevice.initDevice();
            ServerReporter.logInfo("Globals", "setCurrentDevice() " + String.valueOf(currentDevice));
        }
        switchingDevice = false;
    }


    public static void setPendingChannel(Channel value)
    {
        pendingChannel = value;
    }

    public static void setCurrentSession(ChannelList list)
    {
        // Setting the list that is already current does nothing. A different list, or null, stops
        // the old session first. The new list is not started here and need not be in sessions.
        boolean stopSession = (currentSession != list);
        if (stopSession)
        {
            stopCurrentSession();
            currentSession = list;
        }
    }

    public static void setNetworkName(String name)
    {
        networkHelper.setNetworkName(name);
    }

    /**
     * Removes the first discovered device equal to the UsbDevice, without force, so a current
     * device is cleared together with the sessions. Returns true for any non-null device, whether
     * or not a match was found.
     */
    public static boolean removeUsbPermission(UsbDevice device)
    {
        boolean ret = false;
        if (null != device)
        {
            synchronized (discoveredDevices)
            {
                for (int i = 0; i < discoveredDevices.size(); i++)
                {
                    EyeTVDevice discovered = (EyeTVDevice) discoveredDevices.get(i);
                    if (discovered.equals(device))
                    {
                        removeDiscoveredDevice(discovered, false);
                        // Stopping after the removal matters, because the list has shrunk and
                        // continuing the index loop would skip an entry.
                        break;
                    }
                }
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Returns false when nothing was current. Otherwise it closes and drops the device and posts
     * the device-change event. With forceClear it also stops the current session and stops and
     * empties every session.
     */
    public static boolean clearCurrentDevice(boolean forceClear)
    {
        boolean changed = true;
        if (currentDevice == null)
        {
            changed = false;
        }
        else
        {
            currentDevice.closeDevice();
            currentDevice = null;
            eventNotifier.postIntEvent(268435460);
            if (true == forceClear)
            {
                stopCurrentSession();
                clearSessions();
            }
        }
        return changed;
    }

    /**
     * Only SettingsDevice entries are compared, by IP address (SSDP byebye passes the sender's
     * address) and ignoring case. name must be non-null.
     */
    public static EyeTVDevice findDeviceByName(String name)
    {
        synchronized (discoveredDevices)
        {
            for (int i = 0; i < discoveredDevices.size(); i++)
            {
                Object object = discoveredDevices.get(i);
                if ((object != null)
                        && (object instanceof SettingsDevice))
                {
                    SettingsDevice device = (SettingsDevice) (object);
                    String deviceName = device.getIpAddress();
                    if (true == name.equalsIgnoreCase(deviceName))
                    {
                        return device;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Runs only when usbEnabled is set and AndroidVersion.isAtLeast(12) holds. It first drops the
     * current device if it is a DeviceSubtype that is no longer among the attached USB devices. It
     * then requests permission for each attached device, and requestUsbPermission skips any that
     * are already discovered.
     */
    public static void scanUsbDevices()
    {
        if (AppFlags.usbEnabled)
        {
            if (false == AndroidVersion.isAtLeast(12))
            {
                ServerReporter.logError("Globals", "USB is not available on this Android version");
            }
            else
            {
                UsbManager usbManager = (UsbManager) EyeTVApp.getAppContext().getSystemService(Context.USB_SERVICE);
                if(usbManager != null)
                {
                    // drop the current USB device if it is no longer attached
                    if ((null != currentDevice) && (currentDevice instanceof DeviceSubtype))
                    {
                        boolean found = false;
                        for (final UsbDevice device : usbManager.getDeviceList().values())
                        {
                            if (currentDevice.equals(device))
                            {
                                found = true;
                                break;
                            }
                        }
                        if (false == found)
                        {
                            // The removal is not forced, so clearing the current device also stops
                            // and clears the sessions.
                            removeDiscoveredDevice(currentDevice, false);
                        }
                    }
                    for (final UsbDevice device : usbManager.getDeviceList().values())
                    {
                        requestUsbPermission(device);
                    }
                }
            }
        }
        return;
    }

    public static void setDebug(boolean value)
    {
        debug = value;
    }

    public static void startDiscovery()
    {
        // Does nothing if the controller is already running, so discoveryActive is set only on an
        // actual start. MeronDevice.connectIfAvailable is called after the controller starts.
        if (!discovery.isRunning())
        {
            discoveryActive = true;
            discovery.start();
            MeronDevice.connectIfAvailable();
        }
    }

    public static void notifyMessage(String message)
    {
        eventNotifier.postStringEvent(message);
    }

    public static void setDataReady(boolean value)
    {
        dataReady = value;
    }

    public static void stopDiscovery()
    {
        // Unlike startDiscovery, this stops unconditionally. Clearing discoveryActive first means
        // emulated devices are refused from then on unless forced.
        discoveryActive = false;
        discovery.stop();
    }

    public static void setScanning(boolean value)
    {
        scanning = value;
    }


    public static void stopNetworkMonitoring()
    {
        networkHelper.stop();
    }


    public static void setSsdpStartFailed(boolean value)
    {
        ssdpStartFailed = value;
        eventNotifier.postIntEvent(268435458);
    }

    public static Vector getDevices()
    {
        // Returns a copy taken under the lock. Later adds or removes do not change it, though the
        // device objects themselves are shared.
        Vector devices = new Vector();
        synchronized (discoveredDevices)
        {
            for (Object o : discoveredDevices)
            {
                EyeTVDevice device = (EyeTVDevice) o;
                devices.add(device);
            }
        }
        return devices;
    }

    public static void setUnsupportedDevice(boolean value)
    {
        unsupportedDevice = value;
        eventNotifier.postIntEvent(268435457);
    }

    public static int getDeviceCount()
    {
        synchronized (discoveredDevices)
        {
            return discoveredDevices.size();
        }
    }

    public static void setSamsungUsbIssue(boolean value)
    {
        samsungUsbIssue = value;
        eventNotifier.postIntEvent(268435461);
    }

    public static void removeSecondaryDevices()
    {
        // Removes devices whose getDeviceType is 1, without force. A current device among them is
        // therefore cleared along with the sessions.
        removeDevicesOfType(1, false);
    }

    public static void setLiveMode(boolean value)
    {
        liveMode = value;
    }

    public static EyeTVDevice getCurrentDevice()
    {
        return currentDevice;
    }

    public static boolean isSwitchingDevice()
    {
        return switchingDevice;
    }

    public static void stopSessions()
    {
        // Stops each session in order but keeps them all in the list. currentSession is not
        // changed here.
        int index = 0;
        while (index < sessions.size())
        {
            ChannelList session = (ChannelList) sessions.get(index);
            session.stop();
            index += 1;
        }
    }

    public static void clearSessions()
    {
        stopSessions();
        // Sessions are stopped before the list is emptied, so no dropped list is left running.
        sessions.clear();
    }

    public static void loadSessions()
    {
        // Rebuilds the sessions from scratch, loading one list per entry in ChannelSources.sources
        // in index order and skipping null or empty results. Because currentSession is null after
        // the clear, the first non-empty list loaded becomes current through addSession.
        stopCurrentSession();
        clearSessions();
        for(int type = 0; type < ChannelSources.sources.length; type++)
        {
            ChannelList list = ChannelSources.sources[type].load();
            if ((list != null) && (list.size() > 0))
            {
                ChannelHelper.prepare(list);
                addSession(list);
            }
        }
        return;
    }

    public static int getSessionCount()
    {
        return sessions.size();
    }

    public static boolean hasActiveSession()
    {
        // True when any session holds at least one entry. For example, sessions of sizes 0 and 3
        // give true, and no sessions at all give false. The setActive flag is not consulted.
        boolean hasActive = false;
        Iterator iterator = sessions.iterator();
        while (true == iterator.hasNext())
        {
            final ChannelList session = (ChannelList) iterator.next();
            if (session.size() > 0)
            {
                hasActive = true;
                break;
            }
        }
        return hasActive;
    }

    public static Channel getCurrentChannel()
    {
        return currentChannel;
    }

    public static void stopCurrentSession()
    {
        // Stops the current session if there is one and always leaves currentSession null. The
        // list itself stays in sessions.
        if (currentSession != null)
        {
            currentSession.stop();
        }
        currentSession = null;
    }

    public static ChannelList getCurrentSession()
    {
        return currentSession;
    }

    public static void notifyDataChanged()
    {
        eventNotifier.postIntEvent(268435459);
    }

    public static boolean getDebug()
    {
        return debug;
    }

    public static Channel getPendingChannel()
    {
        return pendingChannel;
    }

    public static EpgEvent getCurrentProgram()
    {
        return currentProgram;
    }

    public static Stream getCurrentStream()
    {
        return currentStream;
    }

    public static boolean getDataReady()
    {
        return dataReady;
    }

    public static boolean getScanning()
    {
        return scanning;
    }

    public static boolean isSsdpStartFailed()
    {
        return ssdpStartFailed;
    }

    public static boolean isUnsupportedDevice()
    {
        return unsupportedDevice;
    }
}
