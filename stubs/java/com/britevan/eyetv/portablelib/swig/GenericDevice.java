/*
 * Keeps state beyond one instance: the other client's app and PIN are static, and scanned channels
 * sit in a static store keyed by the engine's data path and the device key, so a new instance for
 * the same device sees earlier scans. open must come before configure, because the initialization
 * task returns without callbacks when the device is not open, and property changes are reported
 * only once initialization has run. sendCommand refuses while a scan runs and startStreaming while
 * a detection runs. close shuts the worker down for good, so anything posted after it, even after
 * a later open, is dropped without a callback.
 */
package com.britevan.eyetv.portablelib.swig;

import android.hardware.usb.UsbDeviceConnection;

import com.britevan.eyetv.portablelib.genericdevice.PLGenericDeviceCallbackInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the native engine's tuner device (GenericDevice), in plain Java. It is a tuner that
 * answers what the app asks from what the app passes in: the initialize overload says what kind of
 * device it is (USB stick, Wi-Fi box, network tuner, transponder files) and so its capabilities;
 * configure starts the initialization; scans find channels for the frequencies or transponders
 * handed to sendCommand (or the country's band plan); tune locks on channels whose delivery system
 * the device has; properties live in a map and changes are reported; JSON commands are answered.
 * Callbacks go through the app's PLGenericDeviceCallbackInterface: long operations (initialize,
 * scan, asynchronous tune, firmware update, satellite detection) from one worker thread, replies to
 * setters, the channel-list request and a synchronous tune on the calling thread before the call
 * returns. Nothing is received, decoded or drawn.
 */
public class GenericDevice {
    private static final int KIND_GENERIC = 0;
    private static final int KIND_USB = 1;
    private static final int KIND_WIFI_BOX = 2;
    private static final int KIND_REMOTE = 3;
    private static final int KIND_NETWORK_TUNER = 4;
    private static final int KIND_FILES = 5;

    /** Pause between scan steps, so a scan takes time and can be aborted as a real one can. */
    private static final int SCAN_STEP_MS = 15;

    /**
     * Another client of the tuners (another app holding them), with the PIN that takes a tuner
     * over; null while there is none.
     */
    private static volatile String otherClientApp;
    private static volatile String otherClientPin = "";

    /** Channels found by scans, per engine data path and device, kept while the process lives. */
    private static final Map<String, List<TunerChannel>> channelStore = new HashMap<String, List<TunerChannel>>();

    private final ExecutorService worker;
    private volatile PLGenericDeviceCallbackInterface callback;
    private final TunerPlayer player;

    private int kind = KIND_GENERIC;
    private String deviceKey = "generic";
    private String name = "";
    private String address = "";
    private int capabilities = TunerType.DVB_T.swigValue() | TunerType.DVB_T2.swigValue()
            | TunerStandard.DVB_C.swigValue() | TunerType.DVB_S.swigValue();
    private int deliverySystems = DeliverySystemFlags.DVB_T.swigValue() | DeliverySystemFlags.DVB_T2.swigValue()
            | DeliverySystemFlags.DVB_C.swigValue() | DeliverySystemFlags.DVB_S.swigValue();
    private boolean channelSets;
    private boolean resetable;
    private int tunerCount = 1;
    private final List<Integer> fileFrequencies = new ArrayList<Integer>();

    private volatile boolean opened;
    private volatile boolean initialized;
    private volatile boolean closed;
    private volatile boolean scanning;
    private volatile boolean streaming;
    private String country = "";
    private TunerType tunerType = TunerType.DEFAULT;

    private final Map<Integer, Object> properties = new ConcurrentHashMap<Integer, Object>();
    private final Map<Integer, Boolean> supported = new ConcurrentHashMap<Integer, Boolean>();
    private volatile TunerChannel tunedChannel;
    private volatile boolean locked;
    /** This app took the tuner over from the other client. */
    private volatile boolean reservationHeld;
    private String transcoderProfile = "";
    private volatile boolean charging;
    private volatile String networkSettings;
    private String firmwareVersion = "1.0.0";

    /**
     * The memory-ownership flag is ignored and no native pointer is kept; the pointer is only
     * handed to NativeObjects together with this object. A SWIG proxy would record both, and its
     * delete would free the native object it owns.
     */
    public GenericDevice(long cPtr, boolean cMemoryOwn) {
        NativeObjects.replace(cPtr, this);
        worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "GenericDevice");
                thread.setDaemon(true);
                return thread;
            }
        });
        player = new TunerPlayer(this);
    }

    /**
     * Lets another client hold the tuners (app name, PIN; null app: none). While it does, a tune
     * ends BUSY without lock and the tuner status names it, until this app takes the tuner over
     * with the PIN (setProperty/setString TUNER_RESERVATION).
     */
    public static void setOtherClient(String app, String pin) {
        otherClientApp = app;
        otherClientPin = pin == null ? "" : pin;
    }

    /** Lets the tuners' streams stall every given ms of streaming (0: never), as a phone's Wi-Fi scan makes them. */
    public static void setStallInterval(int millis) {
        TunerPlayer.stallIntervalMs = millis;
    }

    private boolean isTakenByOtherClient() {
        return otherClientApp != null && !reservationHeld;
    }

    public static long create() {
        return NativeObjects.put(new Object());
    }

    public void setCallback(PLGenericDeviceCallbackInterface callback) {
        this.callback = callback;
    }

    public long getPlayerHandle() {
        return player.handle;
    }

    // ------------------------------------------------------------------------
    // What kind of device this is

    /** A USB stick: the standards it receives are the mask its driver was given. */
    public void initialize(String path, String deviceName, int vendorId, int productId, int standardMask,
                           UsbDeviceConnection connection) {
        setIdentity(KIND_USB, "usb:" + vendorId + ":" + productId + ":" + deviceName, deviceName, path);
        setStandards(standardMask);
    }

    /** A Wi-Fi tuner box with a battery, at ip:port. */
    public void initialize(String ipAddress, String deviceName, int ipv4, int port, long bssid, boolean resetable) {
        setIdentity(KIND_WIFI_BOX, "wifi:" + bssid + ":" + deviceName, deviceName, ipAddress);
        this.resetable = resetable;
        capabilities = ProductType.NATSKIN.swigValue() | TunerType.DVB_T.swigValue() | TunerStandard.STANDARD_T.swigValue();
        deliverySystems = DeliverySystemFlags.DVB_T.swigValue();
        channelSets = true;
        properties.put(DeviceProperties.MAC_ADDRESS, macAddress(bssid));
    }

    /**
     * A network tuner at ip:port; without an address, a tuner of this machine (the generic DVB-T/T2/C/S
     * tuner without channel sets).
     */
    public void initialize(String ipAddress, String deviceName, int ipv4, int port) {
        if (ipAddress == null || ipAddress.length() == 0) {
            setIdentity(KIND_GENERIC, "local:" + deviceName, deviceName, "");
            return;
        }
        setIdentity(KIND_REMOTE, "remote:" + ipAddress + ":" + port, deviceName, ipAddress);
        capabilities = TunerType.DVB_T.swigValue() | TunerStandard.STANDARD_T.swigValue();
        deliverySystems = DeliverySystemFlags.DVB_T.swigValue();
        channelSets = true;
    }

    /** A network tuner (SAT>IP style) described by its UPnP data: the model says what it receives. */
    public void initialize(String ipAddress, String deviceName, int port, String serverAddress, String serverPort,
                           String manufacturer, String model, String serialNumber) {
        setIdentity(KIND_NETWORK_TUNER, "net:" + serialNumber + ":" + ipAddress, deviceName, ipAddress);
        String lowerModel = model == null ? "" : model.toLowerCase(Locale.ENGLISH);
        if (lowerModel.contains("4sat")) {
            capabilities = ProductType.NETSTREAM_4SAT.swigValue() | TunerType.DVB_S.swigValue();
            deliverySystems = DeliverySystemFlags.DVB_S.swigValue();
            tunerCount = 4;
        } else if (lowerModel.contains("3tc")) {
            capabilities = ProductType.NATSTREAM_3TC.swigValue() | TunerType.DVB_T.swigValue()
                    | TunerType.DVB_T2.swigValue() | TunerStandard.DVB_C.swigValue();
            deliverySystems = DeliverySystemFlags.DVB_T.swigValue() | DeliverySystemFlags.DVB_T2.swigValue()
                    | DeliverySystemFlags.DVB_C.swigValue();
            tunerCount = 3;
        } else if (lowerModel.contains("sat>ip")) {
            // a plain SAT>IP server: satellite tuners, no product of the maker's own range
            capabilities = TunerType.DVB_S.swigValue();
            deliverySystems = DeliverySystemFlags.DVB_S.swigValue();
            tunerCount = 2;
        } else {
            capabilities = ProductType.NATSKIN.swigValue() | TunerType.DVB_T.swigValue() | TunerType.DVB_T2.swigValue();
            deliverySystems = DeliverySystemFlags.DVB_T.swigValue() | DeliverySystemFlags.DVB_T2.swigValue();
        }
        channelSets = true;
        properties.put(DeviceProperties.SERIAL_NUMBER, serialNumber == null ? "" : serialNumber);
        supported.put(DeviceProperties.TRANSCODER, true);
        supported.put(DeviceProperties.LNB_SETUP, (capabilities & TunerType.DVB_S.swigValue()) != 0);
    }

    /** A player of captured transponder files: each file matching the pattern is one transponder. */
    public void initialize(String directory, String pattern, int packetRate, long standard) {
        setIdentity(KIND_FILES, "files:" + directory + "/" + pattern, "File Player Device", directory);
        setStandards((int) standard);
        String regex = pattern.replace(".", "\\.").replace("%d", "(\\d+)");
        File[] files = new File(directory).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                java.util.regex.Matcher matcher = java.util.regex.Pattern.compile(regex).matcher(file.getName());
                if (matcher.matches()) {
                    long number = Long.parseLong(matcher.group(1));
                    // The number is the frequency, in Hz when it is that large, otherwise in kHz.
                    fileFrequencies.add((int) (number > 100000000L ? number / 1000 : number));
                }
            }
        }
    }

    private void setIdentity(int kind, String key, String deviceName, String address) {
        this.kind = kind;
        this.deviceKey = key;
        this.name = deviceName == null ? "" : deviceName;
        this.address = address == null ? "" : address;
        properties.put(DeviceProperties.deviceName, this.name);
        properties.put(DeviceProperties.WIFI_ADDRESS, this.address);
    }

    private void setStandards(int standardMask) {
        capabilities = standardMask;
        int systems = 0;
        if ((standardMask & TunerStandard.STANDARD_T.swigValue()) != 0) {
            systems |= DeliverySystemFlags.DVB_T.swigValue() | DeliverySystemFlags.DVB_T2.swigValue();
            capabilities |= TunerType.DVB_T.swigValue() | TunerType.DVB_T2.swigValue();
        }
        if ((standardMask & (TunerStandard.STANDARD_S.swigValue() | TunerStandard.DVB_S.swigValue())) != 0) {
            systems |= DeliverySystemFlags.DVB_S.swigValue();
            capabilities |= TunerType.DVB_S.swigValue();
        }
        if ((standardMask & TunerStandard.DVB_C.swigValue()) != 0) {
            systems |= DeliverySystemFlags.DVB_C.swigValue();
        }
        if ((standardMask & TunerStandard.STANDARD_I.swigValue()) != 0) {
            systems |= DeliverySystemFlags.ISDB_T.swigValue();
        }
        if ((standardMask & TunerStandard.STANDARD_M.swigValue()) != 0) {
            systems |= DeliverySystemFlags.VCN.swigValue();
        }
        if ((standardMask & TunerStandard.STANDARD_SMALL_M.swigValue()) != 0) {
            systems |= DeliverySystemFlags.CMMB.swigValue();
        }
        if ((standardMask & TunerStandard.STANDARD_EXTRA.swigValue()) != 0) {
            systems |= DeliverySystemFlags.DAB.swigValue();
        }
        deliverySystems = systems;
        channelSets = false;
    }

    private static String macAddress(long value) {
        StringBuilder text = new StringBuilder();
        for (int shift = 40; shift >= 0; shift -= 8) {
            if (text.length() > 0) {
                text.append(':');
            }
            text.append(String.format(Locale.ENGLISH, "%02x", (value >> shift) & 0xff));
        }
        return text.toString();
    }

    // ------------------------------------------------------------------------
    // Life cycle

    public void open() {
        opened = true;
        closed = false;
    }

    public void close() {
        closed = true;
        opened = false;
        initialized = false;
        scanning = false;
        streaming = false;
        tunedChannel = null;
        worker.shutdownNow();
    }

    /** Starts the initialization: progress, stage done, INITIALIZE finished, then the channel sets. */
    public void configure(String country, TunerType tunerType) {
        this.country = country == null ? "" : country;
        this.tunerType = tunerType;
        properties.put(DeviceProperties.COUNTRY, this.country);
        properties.put(DeviceProperties.COUNTRY_CODE, this.country);
        post(new Runnable() {
            @Override
            public void run() {
                PLGenericDeviceCallbackInterface cb = callback;
                if (cb == null || !opened) {
                    return;
                }
                for (int step = 0; step <= 4; step++) {
                    cb.CEDeviceCommandProgress(DeviceEventType.INITIALIZE.swigValue(), 0, step / 4.0);
                }
                initialized = true;
                cb.CEDeviceDidInitialize(DeviceEventType.INITIALIZE.swigValue(), 0);
                cb.CEDeviceCommandFinished(DeviceEventType.INITIALIZE.swigValue(), 0, ResultCode.OK.swigValue());
                if (channelSets) {
                    cb.CEDeviceGotProperty(DeviceEventType.INITIALIZE.swigValue(), 0, DeviceProperties.CHANNEL_SETS,
                            channelSetsXml());
                }
            }
        });
    }

    public ResultCode getState() {
        if (!opened) {
            return ResultCode.NOT_CONNECTED;
        }
        return initialized ? ResultCode.OK : ResultCode.PENDING;
    }

    /** Refreshes the signal properties, reporting those that changed, and returns the state. */
    public ResultCode updateStatus(boolean force) {
        if (opened && initialized) {
            reportSignalChanges(force);
        }
        return getState();
    }

    // ------------------------------------------------------------------------
    // Properties

    public boolean isSupported(int property) {
        if (property == DeviceProperties.CHANNEL_LIST || property == DeviceProperties.CHANNEL_SETS) {
            return channelSets;
        }
        if (property == DeviceProperties.FACTORY_RESET) {
            return resetable || kind == KIND_NETWORK_TUNER;
        }
        if (property == DeviceProperties.BATTERY_LEVEL || property == DeviceProperties.CHARGING_STATE
                || property == DeviceProperties.BATTERY_CHARGING || property == DeviceProperties.BATTERY_LEVEL_STEP) {
            return kind == KIND_WIFI_BOX;
        }
        if (property == DeviceProperties.TUNER_STATUS || property == DeviceProperties.TUNER_RESERVATION
                || property == DeviceProperties.TUNER_PIN) {
            return kind == KIND_NETWORK_TUNER || kind == KIND_REMOTE || otherClientApp != null;
        }
        Boolean value = supported.get(property);
        return value != null ? value : properties.containsKey(property) || isComputed(property);
    }

    public boolean hasCapability(int capability, int subCapability) {
        return (capabilities & capability) != 0 && (subCapability == 0 || (deliverySystems & subCapability) != 0);
    }

    public DeviceResponse getProperty(int property) {
        Object value = readProperty(property);
        if (value == null) {
            return new DeviceResponse(false, 0, "", "", "{}");
        }
        int intValue = value instanceof Integer ? (Integer) value : 0;
        String stringValue = value instanceof Integer ? Integer.toString(intValue) : value.toString();
        return new DeviceResponse(true, intValue, stringValue, propertyXml(property, value), propertyJson(property, value));
    }

    /**
     * An int property named by text: a property id's name reads that property; a country code tells
     * whether switching the device to that country needs a restart (another band plan).
     */
    public int getIntProperty(String name) {
        try {
            Field field = DeviceProperties.class.getField(name);
            if (field.getType() == int.class) {
                Object value = readProperty(field.getInt(null));
                return value instanceof Integer ? (Integer) value : 0;
            }
        } catch (NoSuchFieldException e) {
            // not a property name
        } catch (IllegalAccessException e) {
            return 0;
        }
        if (name != null && name.length() == 2 && channelSets) {
            return BandPlan.channelWidthKhz(name) != BandPlan.channelWidthKhz(country) ? 1 : 0;
        }
        return 0;
    }

    public void setLong(int property, long value) {
        if (property == DeviceProperties.FACTORY_RESET) {
            reply(DeviceEventType.SET_LONG_RESULT, property,
                    isSupported(property) ? ResultCode.SUCCESS : ResultCode.FAILED);
            if (isSupported(property)) {
                factoryReset();
            }
            return;
        }
        if (property == DeviceProperties.FIRMWARE_UPDATE) {
            reply(DeviceEventType.SET_LONG_RESULT, property, ResultCode.OK);
            startFirmwareUpdate(Long.toString(value));
            return;
        }
        changeProperty(property, (int) value);
        reply(DeviceEventType.SET_LONG_RESULT, property, ResultCode.OK);
    }

    public void setString(int property, String value) {
        if (property == DeviceProperties.FIRMWARE_UPDATE) {
            reply(DeviceEventType.SET_STRING, property, ResultCode.OK);
            startFirmwareUpdate(value);
            return;
        }
        if (property == DeviceProperties.TUNER_RESERVATION || property == DeviceProperties.TUNER_PIN) {
            // the tuner PIN takes the tuner over as a reservation with that PIN does
            setProperty(DeviceProperties.TUNER_RESERVATION, value, null);
            return;
        }
        if (property == DeviceProperties.COUNTRY || property == DeviceProperties.COUNTRY_CODE) {
            country = value == null ? "" : value;
            changeProperty(DeviceProperties.COUNTRY, country);
            changeProperty(DeviceProperties.COUNTRY_CODE, country);
        } else if (property == DeviceProperties.deviceName) {
            if (value == null || value.trim().length() == 0) {
                // a box keeps its name when given an empty one
                reply(DeviceEventType.SET_STRING, property, ResultCode.FAILED);
                return;
            }
            name = value;
            changeProperty(property, name);
        } else {
            changeProperty(property, value == null ? "" : value);
        }
        reply(DeviceEventType.SET_STRING, property, ResultCode.OK);
    }

    public void setText(int property, String value) {
        changeProperty(property, value == null ? "" : value);
        reply(DeviceEventType.PROPERTY_SET, property, ResultCode.OK);
    }

    /**
     * Sets a property from text and parameters: the tuner reservation is taken, an orbital position
     * of the engine's table downloads that satellite's channel list (a satellite scan of its
     * transponders for the country given as text); replies PROPERTY_SET.
     */
    public boolean setProperty(int property, String value, ParameterList parameters) {
        if (!opened) {
            return false;
        }
        ResultCode result = ResultCode.OK;
        ParameterList transponders = EyeTVEngine.getInstance().getTransponders(property);
        if (property == DeviceProperties.TUNER_RESERVATION) {
            // Taking the tuner from another client needs its PIN (any text when it has none).
            if (otherClientApp != null && !reservationHeld) {
                if (otherClientPin.length() == 0 || otherClientPin.equals(value)) {
                    reservationHeld = true;
                } else {
                    result = ResultCode.FAILED;
                }
            }
            if (result == ResultCode.OK) {
                changeProperty(property, value != null && value.length() > 0 ? 1 : 0);
                reportSignalChanges(false);
            }
        } else if (transponders != null) {
            sendCommand(value, RequestType.SATELLITE, transponders, parameters);
        } else {
            changeProperty(property, value == null ? "" : value);
        }
        reply(DeviceEventType.PROPERTY_SET, property, result);
        return true;
    }

    /** CHANNEL_LIST answers at once with the handles of the set named by CHANNEL_SET_ID; other ids are read and reported. */
    public void executeCommand(int command) {
        PLGenericDeviceCallbackInterface cb = callback;
        if (cb == null) {
            return;
        }
        if (command == DeviceProperties.CHANNEL_LIST) {
            Object setId = properties.get(DeviceProperties.CHANNEL_SET_ID);
            cb.CEDeviceGotPropertyChannelList(handles(channelSet(setId == null ? "" : setId.toString())));
            return;
        }
        Object value = readProperty(command);
        if (value != null) {
            cb.CEDeviceGotProperty(DeviceEventType.PROPERTY_CHANGED.swigValue(), command, command,
                    propertyXml(command, value));
        } else {
            cb.CEDeviceCommandFinished(DeviceEventType.PROPERTY_CHANGED.swigValue(), command,
                    ResultCode.INVALID_ARGUMENT.swigValue());
        }
    }

    /** A JSON command (a settings message) answered through CEDeviceJSONCommandExecuted. */
    public void setUri(final String json) {
        post(new Runnable() {
            @Override
            public void run() {
                PLGenericDeviceCallbackInterface cb = callback;
                if (cb != null) {
                    cb.CEDeviceJSONCommandExecuted(DeviceEventType.PROPERTY_SET.swigValue(), 0, answerJson(json));
                }
            }
        });
    }

    /**
     * The installed version and the newest one the app carries for this device: the version files
     * the app copies into <data path>/firmware (version_tombea*.txt for network tuners, the other
     * version*.txt for the rest), each holding a version number.
     */
    public FirmwareInfo getFirmwareInfo() {
        String target = firmwareVersion;
        File[] files = new File(EyeTVEngine.getInstance().getDataPath(), "firmware").listFiles();
        if (files != null) {
            for (File file : files) {
                String fileName = file.getName();
                boolean tombea = fileName.startsWith("version_tombea");
                if (fileName.startsWith("version") && fileName.endsWith(".txt") && tombea == (kind == KIND_NETWORK_TUNER)) {
                    String version = readVersion(file);
                    if (version != null && FirmwareInfo.compareVersions(version, target) > 0) {
                        target = version;
                    }
                }
            }
        }
        return new FirmwareInfo(firmwareVersion, target);
    }

    private static String readVersion(File file) {
        try {
            java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader(file));
            try {
                String line = reader.readLine();
                return line != null && isVersion(line.trim()) ? line.trim() : null;
            } finally {
                reader.close();
            }
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public String getDetails() {
        return String.format(Locale.ENGLISH, "%s (%s) firmware %s, tuners %d, delivery systems 0x%x",
                name, address, firmwareVersion, tunerCount, deliverySystems);
    }

    private static boolean isVersion(String text) {
        return text.matches("\\d+(\\.\\d+)*");
    }

    private boolean isComputed(int property) {
        return property == DeviceProperties.CAPABILITIES || property == DeviceProperties.DELIVERY_SYSTEMS
                || property == DeviceProperties.SIGNAL_LOCK || property == DeviceProperties.SIGNAL_LEVEL
                || property == DeviceProperties.SIGNAL_QUALITY || property == DeviceProperties.FIRMWARE_VERSION
                || property == DeviceProperties.PROPERTY_TUNER_COUNT || property == DeviceProperties.ACCESS_FLAGS;
    }

    private Object readProperty(int property) {
        if (property == DeviceProperties.CAPABILITIES) {
            return capabilities;
        }
        if (property == DeviceProperties.DELIVERY_SYSTEMS) {
            return deliverySystems;
        }
        if (property == DeviceProperties.SIGNAL_LOCK) {
            return locked && tunedChannel != null ? 1 : 0;
        }
        if (property == DeviceProperties.SIGNAL_LEVEL || property == DeviceProperties.SIGNAL_QUALITY) {
            return signalQuality();
        }
        if (property == DeviceProperties.FIRMWARE_VERSION) {
            return firmwareVersion;
        }
        if (property == DeviceProperties.PROPERTY_TUNER_COUNT) {
            return tunerCount;
        }
        if (property == DeviceProperties.ACCESS_FLAGS) {
            return DeviceProperties.ACCESS_NONE;
        }
        if (property == DeviceProperties.CHANNEL_SETS) {
            return channelSets ? "channelsets" : null;
        }
        if (property == DeviceProperties.TUNER_STATUS) {
            return isSupported(property) ? "tunerstatus" : null;
        }
        if (property == DeviceProperties.TUNER_PIN) {
            return isTakenByOtherClient() && otherClientPin.length() > 0 ? 1 : 0;
        }
        if (property == DeviceProperties.PROPERTY_LNB_SETTINGS && !properties.containsKey(property)
                && (deliverySystems & DeliverySystemFlags.DVB_S.swigValue()) != 0) {
            JSONArray inputs = new JSONArray();
            for (int i = 0; i < tunerCount; i++) {
                try {
                    inputs.put(new JSONObject().put(DeviceProperties.KEY_LNB_TYPE, DeviceProperties.LNB_TYPE_NAME_NONE));
                } catch (JSONException e) {
                    return null;
                }
            }
            return inputs.toString();
        }
        if (kind == KIND_WIFI_BOX) {
            if (property == DeviceProperties.BATTERY_LEVEL) {
                return batteryLevel();
            }
            if (property == DeviceProperties.BATTERY_LEVEL_STEP) {
                return 250;
            }
            if (property == DeviceProperties.CHARGING_STATE || property == DeviceProperties.BATTERY_CHARGING) {
                return charging ? 1 : 0;
            }
            if (property == DeviceProperties.heartbeatFailure) {
                return 0;
            }
        }
        return properties.get(property);
    }

    /** In tenths of a percent: full, less 1% a minute of streaming, down to 5%. */
    private int batteryLevel() {
        long streamingMinutes = player.getStreamingMillis() / 60000;
        return (int) Math.max(50, 1000 - streamingMinutes * 10);
    }

    /** The signal a tuned transponder gives, on 0-1000: between 550 and 950, fixed per frequency; 0 without lock. */
    private int signalQuality() {
        TunerChannel channel = tunedChannel;
        if (channel == null || !locked) {
            return 0;
        }
        return (55 + (int) (mix(channel.frequencyKhz, channel.polarization, 7) % 41)) * 10;
    }

    /** The box's charger: plugged in, the box reports charging and the change. */
    public void setCharging(boolean value) {
        Object before = readProperty(DeviceProperties.CHARGING_STATE);
        charging = value;
        reportChange(DeviceProperties.CHARGING_STATE, before, readProperty(DeviceProperties.CHARGING_STATE));
    }

    private void changeProperty(int property, Object value) {
        Object oldValue = readProperty(property);
        properties.put(property, value);
        if (oldValue == null || !oldValue.equals(value)) {
            reportChange(property, oldValue, value);
        }
    }

    private void reportChange(int property, Object oldValue, Object newValue) {
        PLGenericDeviceCallbackInterface cb = callback;
        if (cb != null && initialized) {
            // A property without an earlier value is reported as changing from an empty one.
            Object before = oldValue != null ? oldValue : newValue instanceof Integer ? (Object) 0 : "";
            cb.CEDevicePropertyChanged(property, propertyXml(property, newValue), propertyXml(property, before));
        }
    }

    private int lastQuality = -1;
    private String lastTunerStatus = "";

    private void reportSignalChanges(boolean force) {
        int quality = signalQuality();
        if (force || quality != lastQuality) {
            int old = lastQuality < 0 ? 0 : lastQuality;
            lastQuality = quality;
            reportChange(DeviceProperties.SIGNAL_QUALITY, old, quality);
        }
        if (isSupported(DeviceProperties.TUNER_STATUS)) {
            String status = propertyXml(DeviceProperties.TUNER_STATUS, "tunerstatus");
            if (force || !status.equals(lastTunerStatus)) {
                PLGenericDeviceCallbackInterface cb = callback;
                String old = lastTunerStatus.length() > 0 ? lastTunerStatus : status;
                lastTunerStatus = status;
                if (cb != null) {
                    cb.CEDevicePropertyChanged(DeviceProperties.TUNER_STATUS, status, old);
                }
            }
        }
    }

    private void reply(DeviceEventType event, int property, ResultCode result) {
        PLGenericDeviceCallbackInterface cb = callback;
        if (cb != null) {
            cb.CEDeviceCommandFinished(event.swigValue(), property, result.swigValue());
        }
    }

    // ------------------------------------------------------------------------
    // Property texts (the XML DeviceInfo.fromXml reads, the JSON DeviceResponse.getValue gives)

    private String propertyXml(int property, Object value) {
        StringBuilder xml = new StringBuilder();
        if (property == DeviceProperties.CHANNEL_SETS) {
            return channelSetsXml();
        }
        if (property == DeviceProperties.TUNER_STATUS) {
            // The first input is ours while tuned, or the other client's while it holds the tuner.
            boolean taken = isTakenByOtherClient();
            boolean inUse = tunedChannel != null || taken;
            String pin = taken ? otherClientPin : "";
            xml.append("<property id=\"").append(property).append("\" type=\"tunerstatus\" available=\"")
                    .append(taken ? 0 : 1).append("\" pinRequired=\"").append(pin.length() > 0 ? 1 : 0).append("\">");
            for (int i = 0; i < tunerCount; i++) {
                boolean used = inUse && i == 0;
                xml.append("<input inUse=\"").append(used ? 1 : 0).append("\" inUseByUs=\"").append(used && !taken ? 1 : 0)
                        .append("\" canBeStolen=\"1\" pinCodeLength=\"").append(used ? pin.length() : 0)
                        .append("\" mac=\"\" ip=\"").append(escape(address)).append("\" machine=\"\" app=\"")
                        .append(used && taken ? escape(otherClientApp) : "").append("\" user=\"\" usage=\"")
                        .append(used ? "live" : "").append("\"/>");
            }
            return xml.append("</property>").toString();
        }
        String type = value instanceof Integer ? "int" : "string";
        xml.append("<property id=\"").append(property).append("\" type=\"").append(type).append("\"><value>")
                .append(escape(String.valueOf(value))).append("</value></property>");
        return xml.toString();
    }

    private String channelSetsXml() {
        StringBuilder xml = new StringBuilder("<property id=\"" + DeviceProperties.CHANNEL_SETS + "\" type=\"channelsets\">");
        xml.append("<set id=\"tv\" name=\"TV\"/>");
        xml.append("<set id=\"radio\" name=\"Radio\"/>");
        return xml.append("</property>").toString();
    }

    private String propertyJson(int property, Object value) {
        try {
            JSONObject json = new JSONObject();
            json.put("ID", Integer.toString(property));
            if (value instanceof Integer) {
                json.put("Value", value);
            } else {
                String text = value.toString();
                if (text.startsWith("[")) {
                    json.put("Value", new JSONArray(text));
                } else if (text.startsWith("{")) {
                    json.put("Value", new JSONObject(text));
                } else {
                    json.put("Value", text);
                }
            }
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private String answerJson(String json) {
        try {
            JSONObject command = new JSONObject(json);
            String name = command.optString(DeviceProperties.KEY_COMMAND);
            JSONObject answer = new JSONObject();
            JSONObject values = new JSONObject();
            if (DeviceProperties.COMMAND_SET_NETWORK_SETTINGS.equals(name)) {
                JSONObject set = command.optJSONObject(DeviceProperties.KEY_SET_VALUES);
                if (set != null && set.has(DeviceProperties.KEY_IP_CONFIG)) {
                    networkSettings = set.getJSONObject(DeviceProperties.KEY_IP_CONFIG).toString();
                }
                values.put(DeviceProperties.KEY_IP_CONFIG, networkSettings());
            } else if (DeviceProperties.COMMAND_GET_DEVICE_STATE.equals(name)) {
                values.put(DeviceProperties.KEY_IP_CONFIG, networkSettings());
            } else if (DeviceProperties.COMMAND_GET_TRANSCODER_SETTINGS.equals(name)) {
                JSONArray profiles = new JSONArray();
                profiles.put("sd_mpeg2_576p");
                profiles.put("sd_h264_540p");
                profiles.put("hd_h264_720p");
                values.put(DeviceProperties.KEY_TRANSCODER_SETTINGS, profiles);
            } else if (DeviceProperties.COMMAND_GET_LOGCATS.equals(name)) {
                answer.put(DeviceProperties.KEY_LOGCATS, String.format(Locale.ENGLISH,
                        "%s: up, firmware %s, country %s, tuned %s", name, firmwareVersion, country,
                        tunedChannel != null ? tunedChannel.name : "-"));
                return answer.toString();
            } else {
                answer.put("Error", "Unknown command " + name);
                return answer.toString();
            }
            answer.put(DeviceProperties.KEY_PROPERTY_VALUES, values);
            return answer.toString();
        } catch (JSONException e) {
            return "{\"Error\":\"Malformed command\"}";
        }
    }

    /** The network settings last set, or DHCP with the device's own address. */
    private JSONObject networkSettings() throws JSONException {
        if (networkSettings != null) {
            return new JSONObject(networkSettings);
        }
        JSONObject settings = new JSONObject();
        settings.put(DeviceProperties.KEY_IP_MODE, DeviceProperties.IP_MODE_DHCP);
        settings.put(DeviceProperties.KEY_IP_ADDRESS, address);
        int dot = address.lastIndexOf('.');
        settings.put(DeviceProperties.KEY_GATEWAY, dot > 0 ? address.substring(0, dot) + ".1" : "");
        settings.put(DeviceProperties.KEY_NETMASK, "255.255.255.0");
        settings.put(DeviceProperties.KEY_DNS_PRIMARY, dot > 0 ? address.substring(0, dot) + ".1" : "");
        settings.put(DeviceProperties.KEY_DNS_SECONDARY, "");
        return settings;
    }

    // ------------------------------------------------------------------------
    // Firmware update and factory reset

    /** Progress in steps of a tenth, then the end: CEDeviceCommandFinished(PROPERTY_CHANGED, FIRMWARE_UPDATE, 0). */
    private void startFirmwareUpdate(String details) {
        final String newVersion = details != null && isVersion(details) ? details : getFirmwareInfo().getTargetVersion();
        post(new Runnable() {
            @Override
            public void run() {
                PLGenericDeviceCallbackInterface cb = callback;
                if (cb == null) {
                    return;
                }
                for (int step = 0; step <= 10 && !closed; step++) {
                    properties.put(DeviceProperties.FIRMWARE_PROGRESS, step * 10);
                    cb.CEDeviceCommandProgress(DeviceEventType.PROPERTY_CHANGED.swigValue(),
                            DeviceProperties.FIRMWARE_UPDATE, step / 10.0);
                    sleep(SCAN_STEP_MS);
                }
                firmwareVersion = newVersion;
                cb.CEDeviceCommandFinished(DeviceEventType.PROPERTY_CHANGED.swigValue(), DeviceProperties.FIRMWARE_UPDATE,
                        ResultCode.OK.swigValue());
            }
        });
    }

    private void factoryReset() {
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (channelStore) {
                    channelStore.remove(storeKey());
                }
                properties.remove(DeviceProperties.TUNER_RESERVATION);
                networkSettings = null;
                PLGenericDeviceCallbackInterface cb = callback;
                if (cb != null) {
                    cb.CEDeviceCommandFinished(DeviceEventType.PROPERTY_CHANGED.swigValue(), DeviceProperties.FACTORY_RESET,
                            ResultCode.OK.swigValue());
                }
            }
        });
    }

    // ------------------------------------------------------------------------
    // Channels

    private String storeKey() {
        return EyeTVEngine.getInstance().getDataPath() + "|" + deviceKey;
    }

    private List<TunerChannel> storedChannels() {
        synchronized (channelStore) {
            List<TunerChannel> channels = channelStore.get(storeKey());
            return channels == null ? new ArrayList<TunerChannel>() : new ArrayList<TunerChannel>(channels);
        }
    }

    /** The set "radio" holds the radio services, "tv" the others. */
    private List<TunerChannel> channelSet(String setId) {
        List<TunerChannel> result = new ArrayList<TunerChannel>();
        for (TunerChannel channel : storedChannels()) {
            if (channel.isRadio() == "radio".equals(setId) && ("tv".equals(setId) || "radio".equals(setId))) {
                result.add(channel);
            }
        }
        return result;
    }

    private static long[] handles(List<TunerChannel> channels) {
        long[] handles = new long[channels.size()];
        for (int i = 0; i < handles.length; i++) {
            handles[i] = channels.get(i).handle;
        }
        return handles;
    }

    /** A scanned channel replaces those of the same delivery system; the others stay. */
    private void storeScan(int deliverySystem, List<TunerChannel> found) {
        synchronized (channelStore) {
            List<TunerChannel> channels = new ArrayList<TunerChannel>();
            List<TunerChannel> old = channelStore.get(storeKey());
            if (old != null) {
                for (TunerChannel channel : old) {
                    if (channel.type != deliverySystem) {
                        channels.add(channel);
                    }
                }
            }
            channels.addAll(found);
            channelStore.put(storeKey(), channels);
        }
    }

    // ------------------------------------------------------------------------
    // Scanning

    /**
     * Starts a scan: AUTOSCAN (terrestrial) scans the country's band plan, CABLE the given
     * (frequency kHz, symbol rate, QAM) triplets or the cable band plan, SATELLITE the given
     * transponders (nine ints each). Options come as key/value pairs (SCAN_MODE).
     */
    public boolean sendCommand(String country, RequestType request, ParameterList parameters, ParameterList options) {
        if (!opened || scanning) {
            return false;
        }
        final String scanCountry = country == null || country.length() == 0 ? this.country : country;
        final List<Transponder> transponders = transpondersFor(request, scanCountry, parameters);
        final int deliverySystem = request == RequestType.SATELLITE ? DeliverySystemFlags.DVB_S.swigValue()
                : request == RequestType.CABLE ? DeliverySystemFlags.DVB_C.swigValue() : DeliverySystemFlags.DVB_T.swigValue();
        final boolean canReceive = (deliverySystems & deliverySystem) != 0;
        scanning = true;
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    scan(scanCountry, deliverySystem, canReceive, transponders);
                } finally {
                    scanning = false;
                }
            }
        });
        return true;
    }

    private void scan(String scanCountry, int deliverySystem, boolean canReceive, List<Transponder> transponders) {
        PLGenericDeviceCallbackInterface cb = callback;
        if (cb == null) {
            return;
        }
        cb.OnAutoscanStarted();
        if (!canReceive || transponders.isEmpty()) {
            cb.OnAutoscanError(ResultCode.INVALID_ARGUMENT.swigValue());
            return;
        }
        List<TunerChannel> found = new ArrayList<TunerChannel>();
        for (int i = 0; i < transponders.size(); i++) {
            if (cb.ShouldAbortAutoscan() || closed) {
                break;
            }
            List<TunerChannel> services = servicesOn(transponders.get(i), scanCountry, found.size());
            found.addAll(services);
            cb.OnAutoscanProgress(i + 1, transponders.size());
            if (!services.isEmpty()) {
                String[] names = new String[services.size()];
                for (int k = 0; k < names.length; k++) {
                    names[k] = services.get(k).name;
                }
                cb.OnAutoscanFoundChannels(names);
            }
            sleep(SCAN_STEP_MS);
        }
        storeScan(deliverySystem, found);
        cb.OnAutoscanFinished(handles(found));
    }

    /** One transponder to scan. */
    static final class Transponder {
        int frequencyKhz;
        int bandwidthKhz;
        int symbolRate;
        int modulation;
        int polarization;
        int orbitalPosition;
        int type;
        String label;
    }

    private List<Transponder> transpondersFor(RequestType request, String scanCountry, ParameterList parameters) {
        List<Transponder> result = new ArrayList<Transponder>();
        int count = parameters == null ? 0 : parameters.size();
        if (request == RequestType.SATELLITE) {
            for (int i = 0; i + 8 < count; i += 9) {
                Transponder t = new Transponder();
                int frequency = parameters.get(i);
                t.frequencyKhz = frequency < 100000 ? frequency * 1000 : frequency;
                t.polarization = parameters.get(i + 1);
                t.symbolRate = parameters.get(i + 2);
                t.modulation = parameters.get(i + 3);
                t.orbitalPosition = parameters.get(i + 5);
                t.type = DeliverySystemFlags.DVB_S.swigValue();
                t.label = String.format(Locale.ENGLISH, "%d %s", t.frequencyKhz / 1000, t.polarization == 1 ? "H" : "V");
                result.add(t);
            }
        } else if (request == RequestType.CABLE) {
            for (int i = 0; i + 2 < count; i += 3) {
                result.add(BandPlan.cable(parameters.get(i), parameters.get(i + 1), parameters.get(i + 2)));
            }
            if (result.isEmpty()) {
                result.addAll(BandPlan.cableBand());
            }
        } else if (kind == KIND_FILES) {
            for (int frequency : fileFrequencies) {
                result.add(BandPlan.terrestrial(frequency, BandPlan.channelWidthKhz(scanCountry), "File"));
            }
        } else {
            result.addAll(BandPlan.terrestrialBand(scanCountry));
        }
        return result;
    }

    /**
     * The services found on a transponder: a carrier is on about a third of the terrestrial and
     * cable frequencies and on two thirds of the satellite transponders (fixed per frequency), each
     * with two to five services: TV, HD TV, radio, H.264 TV in turn.
     */
    private List<TunerChannel> servicesOn(Transponder t, String scanCountry, int numbered) {
        List<TunerChannel> services = new ArrayList<TunerChannel>();
        long hash = mix(t.frequencyKhz, t.polarization, t.type);
        boolean carrier = t.type == DeliverySystemFlags.DVB_S.swigValue() ? hash % 3 != 0 : hash % 3 == 0;
        if (kind == KIND_FILES) {
            carrier = true;
        }
        if (!carrier) {
            return services;
        }
        int count = 2 + (int) (hash / 3 % 4);
        int transportId = (int) (hash % 0x0ffe) + 1;
        int networkId = t.type == DeliverySystemFlags.DVB_S.swigValue() ? 1 + t.orbitalPosition : BandPlan.networkId(scanCountry);
        String language = BandPlan.language(scanCountry);
        final int[] serviceTypes = {TunerChannel.SERVICE_TV, TunerChannel.SERVICE_H264_HD, TunerChannel.SERVICE_RADIO,
                TunerChannel.SERVICE_H264_SD};
        final String[] kinds = {"TV", "HD", "Radio", "TV"};
        for (int i = 0; i < count; i++) {
            TunerChannel channel = new TunerChannel();
            int type = i % serviceTypes.length;
            channel.serviceId = transportId * 16 + i + 1;
            channel.serviceType = serviceTypes[type];
            channel.name = String.format(Locale.ENGLISH, "%s %s %d", t.label, kinds[type], i + 1);
            channel.providerName = t.label;
            channel.originalNetworkId = networkId;
            channel.broadcasterId = networkId;
            channel.transponderId = transportId;
            channel.channelIndex = numbered + i;
            channel.channelNumber = numbered + i + 1;
            channel.frequencyKhz = t.frequencyKhz;
            channel.bandwidthKhz = t.bandwidthKhz;
            channel.type = t.type;
            channel.symbolRate = t.symbolRate;
            channel.polarization = t.polarization;
            channel.orbitalPosition = t.orbitalPosition;
            int pid = 0x100 * (i + 1);
            StringBuilder pids = new StringBuilder();
            if (!channel.isRadio()) {
                pids.append(pid).append("-4,");
            }
            pids.append(pid).append("-0,").append(pid + 1).append("-1-").append(language).append(',')
                    .append(pid + 2).append("-2-").append(language);
            channel.pids = pids.toString();
            services.add(channel);
        }
        return services;
    }

    static long mix(int a, int b, int c) {
        long h = a * 0x9E3779B1L + b * 0x85EBCA77L + c * 0xC2B2AE3DL;
        h ^= h >>> 15;
        h *= 0x2545F491L;
        h ^= h >>> 13;
        return h & 0x7fffffffL;
    }

    // ------------------------------------------------------------------------
    // Tuning and streaming

    public void setTranscoding(ChannelHandle channel, boolean enabled, int bitRate, String profile) {
        transcoderProfile = enabled && profile != null ? profile : "";
    }

    /** The profile the box transcodes the tuned channel to; empty without transcoding. */
    public String getTranscoderProfile() {
        return transcoderProfile;
    }

    /**
     * Tunes to the channel. It locks when the device receives the channel's delivery system.
     * DidTune, CommandFinished(TUNE) and, with lock, DidStartReceiving, DataArrived and the EIT
     * notice follow: before returning for a synchronous tune, from the worker otherwise.
     */
    public ResultCode tune(ChannelHandle channel, boolean sync) {
        if (!opened) {
            return ResultCode.NOT_CONNECTED;
        }
        if (channel == null || channel.getChannel().frequencyKhz <= 0) {
            return ResultCode.INVALID_ARGUMENT;
        }
        final TunerChannel target = channel.getChannel();
        Runnable tuning = new Runnable() {
            @Override
            public void run() {
                completeTune(target);
            }
        };
        if (sync) {
            tuning.run();
        } else {
            post(tuning);
        }
        return ResultCode.OK;
    }

    private void completeTune(TunerChannel target) {
        PLGenericDeviceCallbackInterface cb = callback;
        if (isTakenByOtherClient()) {
            tunedChannel = null;
            locked = false;
            if (cb != null) {
                cb.CEDeviceDidTune(DeviceEventType.TUNE.swigValue(), 0, false);
                cb.CEDeviceCommandFinished(DeviceEventType.TUNE.swigValue(), target.handle, ResultCode.BUSY.swigValue());
            }
            reportSignalChanges(false);
            return;
        }
        boolean lock = (deliverySystems & target.type) != 0
                || (target.type == DeliverySystemFlags.DVB_T.swigValue() && (deliverySystems & DeliverySystemFlags.DVB_T2.swigValue()) != 0);
        tunedChannel = target;
        locked = lock;
        player.tuned(target, lock);
        if (cb == null) {
            return;
        }
        cb.CEDeviceDidTune(DeviceEventType.TUNE.swigValue(), 0, lock);
        cb.CEDeviceCommandFinished(DeviceEventType.TUNE.swigValue(), target.handle,
                (lock ? ResultCode.OK : ResultCode.FAILED).swigValue());
        if (lock) {
            cb.CEDeviceDidStartReceiving(DeviceEventType.TUNE.swigValue(), 0);
            cb.CEDeviceDataArrived();
            cb.OnPlayerControllerParentalControlChanged(NativeObjects.put(new Stream(target, target.serviceId, false, true)));
            cb.OnEitNextTimeChanged();
        }
        reportSignalChanges(false);
    }

    /** The device sends its stream over the network (a box or network tuner) rather than from a local tuner. */
    boolean isNetworkStream() {
        return kind == KIND_WIFI_BOX || kind == KIND_REMOTE || kind == KIND_NETWORK_TUNER;
    }

    TunerChannel getTunedChannel() {
        return tunedChannel;
    }

    boolean isLocked() {
        return locked;
    }

    String getCountry() {
        return country;
    }

    /**
     * Starts the satellite auto-detection: every LNB slot is tried with each satellite the engine
     * knows, a few transponders each, in two steps; a satellite is detected where the satellite
     * configuration (SATELLITE_CONFIG) has the dish at that slot.
     */
    public void startStreaming() {
        if (!opened || streaming) {
            return;
        }
        streaming = true;
        final Map<Integer, Integer> dish = configuredSlots();
        post(new Runnable() {
            @Override
            public void run() {
                detectSatellites(dish);
            }
        });
    }

    public void stopStreaming() {
        streaming = false;
    }

    private Map<Integer, Integer> configuredSlots() {
        Map<Integer, Integer> slots = new HashMap<Integer, Integer>();
        Object config = properties.get(DeviceProperties.SATELLITE_CONFIG);
        if (config != null) {
            try {
                JSONArray lnbs = new JSONObject(config.toString()).optJSONArray("LnbParams");
                for (int i = 0; lnbs != null && i < lnbs.length(); i++) {
                    JSONObject lnb = lnbs.getJSONObject(i);
                    slots.put(lnb.optInt("Position"), lnb.optInt("OrbitalPosition"));
                }
            } catch (JSONException e) {
                // an unreadable configuration has no satellites
            }
        }
        return slots;
    }

    private void detectSatellites(Map<Integer, Integer> dish) {
        final int positions = 4;
        final int transponders = 3;
        final int steps = 2;
        int satellites = EyeTVEngine.getInstance().getSatelliteCount();
        AutodetectProgress state = new AutodetectProgress();
        state.positionCount = positions;
        state.satelliteCount = satellites;
        state.transponderCount = transponders;
        state.stepCount = steps;
        for (int p = 0; p < positions && streaming && !closed; p++) {
            for (int s = 0; s < satellites && streaming && !closed; s++) {
                for (int t = 0; t < transponders && streaming; t++) {
                    for (int step = 0; step < steps && streaming; step++) {
                        state.position = p;
                        state.satelliteIndex = s;
                        state.transponderIndex = t;
                        state.stepIndex = step;
                        sendDetectionState(state);
                    }
                }
                Integer orbital = dish.get(p);
                if (orbital != null && orbital == EyeTVEngine.getInstance().getSatellitePosition(s)) {
                    state.satellites.add(new SatelliteChannel(p, orbital));
                }
            }
        }
        state.finished = true;
        sendDetectionState(state);
        streaming = false;
    }

    private void sendDetectionState(AutodetectProgress state) {
        PLGenericDeviceCallbackInterface cb = callback;
        if (cb == null) {
            return;
        }
        AutodetectProgress copy = new AutodetectProgress();
        copy.position = state.position;
        copy.positionCount = state.positionCount;
        copy.satelliteIndex = state.satelliteIndex;
        copy.satelliteCount = state.satelliteCount;
        copy.transponderIndex = state.transponderIndex;
        copy.transponderCount = state.transponderCount;
        copy.stepIndex = state.stepIndex;
        copy.stepCount = state.stepCount;
        copy.finished = state.finished;
        copy.satellites = state.satellites;
        cb.OnGenericDeviceSatelliteDetectionStateCallback(NativeObjects.put(copy));
    }

    // ------------------------------------------------------------------------

    PLGenericDeviceCallbackInterface getCallback() {
        return callback;
    }

    void post(Runnable task) {
        if (closed) {
            return;
        }
        try {
            worker.execute(task);
        } catch (java.util.concurrent.RejectedExecutionException e) {
            // closed meanwhile
        }
    }

    static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
