/*
 * Every int and String here is a compile-time constant, so code built against it inlines the
 * values; aliases such as DISEQC or MOVIE take their long form's value and add no new one.
 */
package com.britevan.eyetv.portablelib.swig;

/**
 * Stand-in for the native engine's device property constants: property ids (each distinct), the
 * values some properties take, and the keys and words of the devices' JSON messages.
 */
public class DeviceProperties {
    // Property ids
    public static final int CAPABILITIES = 1;
    public static final int DELIVERY_SYSTEMS = 2;
    public static final int CHANNEL_LIST = 3;
    public static final int CHANNEL_SETS = 4;
    public static final int CHANNEL_SET_ID = 5;
    public static final int COUNTRY = 6;
    public static final int COUNTRY_CODE = 7;
    public static final int COUNTRY_SWITCH_TIMEOUT = 8;
    public static final int ACCESS_FLAGS = 9;
    public static final int BATTERY_CHARGING = 10;
    public static final int BATTERY_LEVEL = 11;
    public static final int BATTERY_LEVEL_STEP = 12;
    public static final int CHARGING_STATE = 13;
    public static final int DEVICE_DETAIL_STATUS = 14;
    public static final int DEVICE_INFO_STATUS = 15;
    public static final int FACTORY_RESET = 16;
    public static final int FIRMWARE_PROGRESS = 17;
    public static final int FIRMWARE_UPDATE = 18;
    public static final int FIRMWARE_VERSION = 19;
    public static final int IDLE_TIME = 20;
    public static final int LNB_SETUP = 21;
    public static final int MAC_ADDRESS = 22;
    public static final int PROPERTY_LNB_SETTINGS = 23;
    public static final int PROPERTY_TUNER_COUNT = 24;
    public static final int SATELLITE_CONFIG = 25;
    public static final int SERIAL_NUMBER = 26;
    public static final int SETTINGS_TIMEOUT = 27;
    public static final int SHUTDOWN_TIMEOUT = 28;
    public static final int SIGNAL_LEVEL = 29;
    public static final int SIGNAL_LOCK = 30;
    public static final int SIGNAL_QUALITY = 31;
    public static final int TRANSCODER = 32;
    public static final int TUNER_CONFIG = 33;
    public static final int TUNER_PIN = 34;
    public static final int TUNER_RESERVATION = 35;
    public static final int TUNER_STATUS = 36;
    public static final int WIFI_ADDRESS = 37;
    public static final int deviceName = 38;
    public static final int heartbeatFailure = 39;

    // The state of a property whose value is valid
    public static final int ok = 0;

    // ACCESS_FLAGS bits
    public static final int ACCESS_NONE = 0;
    public static final int ACCESS_PROTECTED = 0x1;
    public static final int ACCESS_SUBSCRIPTION = 0x2;
    public static final int ACCESS_SUBSCRIBED = 0x4;

    // LNB types
    public static final int LNB_TYPE_NONE = 0;
    public static final int LNB_TYPE_DISEQC = 1;
    public static final int LNB_TYPE_QUATTRO = 2;
    public static final int LNB_TYPE_UNICABLE = 3;
    public static final int DISEQC = LNB_TYPE_DISEQC;
    public static final int QUATTRO = LNB_TYPE_QUATTRO;
    public static final int UNICABLE = LNB_TYPE_UNICABLE;

    // EPG content classes (the high nibble of the DVB content descriptor)
    public static final int CONTENT_UNDEFINED = -1;
    /**
     * GENRE_UNDEFINED, EPG_CATEGORY_DEFAULT and DEFAULT are all 0, so a zero genre reads as the
     * default category.
     */
    public static final int GENRE_UNDEFINED = 0;
    public static final int EPG_CATEGORY_DEFAULT = 0;
    public static final int EPG_CATEGORY_MOVIE = 1;
    public static final int EPG_CATEGORY_NEWS = 2;
    public static final int EPG_CATEGORY_SHOW = 3;
    public static final int EPG_CATEGORY_SPORT = 4;
    public static final int EPG_CATEGORY_CHILDREN = 5;
    public static final int EPG_CATEGORY_MUSIC = 6;
    /**
     * Categories 7 and 8 have no constant here.
     */
    public static final int EPG_CATEGORY_DOCUMENTARY = 9;
    public static final int EPG_CATEGORY_SERIES = 10;
    public static final int DEFAULT = EPG_CATEGORY_DEFAULT;
    public static final int MOVIE = EPG_CATEGORY_MOVIE;
    public static final int NEWS = EPG_CATEGORY_NEWS;
    public static final int SHOW = EPG_CATEGORY_SHOW;
    public static final int SPORT = EPG_CATEGORY_SPORT;
    public static final int CHILDREN = EPG_CATEGORY_CHILDREN;
    public static final int MUSIC = EPG_CATEGORY_MUSIC;
    public static final int DOCUMENTARY = EPG_CATEGORY_DOCUMENTARY;
    public static final int SERIES = EPG_CATEGORY_SERIES;

    // Cable channel list JSON (keys)
    public static final String KEY_PROVIDERS = "providers";
    public static final String KEY_CHANNELS = "channels";
    public static final String KEY_ID = "id";
    public static final String KEY_PROGRAM = "program";
    public static final String KEY_TYPE = "type";
    // Cable channel list JSON: id is the frequency in kHz, program the symbol rate, type the QAM
    public static final String TYPE_NAME_FIRST = "QAM16";
    public static final String TYPE_NAME_SECOND = "QAM32";
    public static final String TYPE_NAME_THIRD = "QAM64";
    public static final String TYPE_NAME_FOURTH = "QAM128";
    public static final String TYPE_NAME_FIFTH = "QAM256";

    // Device JSON commands and replies
    public static final String KEY_MESSAGE_TYPE = "MessageType";
    public static final String MESSAGE_TYPE_COMMAND = "Command";
    /**
     * Same text as MESSAGE_TYPE_COMMAND: this one is the key that holds the command's name, the
     * other is the value under MessageType.
     */
    public static final String KEY_COMMAND = "Command";
    public static final String COMMAND_GET_DEVICE_STATE = "GetDeviceState";
    public static final String COMMAND_SET_NETWORK_SETTINGS = "SetNetworkSettings";
    public static final String COMMAND_GET_TRANSCODER_SETTINGS = "GetTranscoderSettings";
    public static final String COMMAND_GET_LOGCATS = "GetLogcats";
    public static final String KEY_SET_VALUES = "SetValues";
    public static final String KEY_PROPERTY_VALUES = "PropertyValues";
    public static final String KEY_IP_CONFIG = "IPConfig";
    public static final String KEY_IP_MODE = "IPMode";
    public static final String IP_MODE_DHCP = "DHCP";
    public static final String IP_MODE_STATIC = "Static";
    public static final String KEY_IP_ADDRESS = "IPAddress";
    public static final String KEY_GATEWAY = "Gateway";
    public static final String KEY_NETMASK = "Netmask";
    public static final String KEY_DNS_PRIMARY = "DNSPrimary";
    public static final String KEY_DNS_SECONDARY = "DNSSecondary";
    public static final String KEY_TRANSCODER_SETTINGS = "TranscoderSettings";
    public static final String KEY_LOGCATS = "Logcats";
    public static final String KEY_LNB_TYPE = "LnbType";
    public static final String LNB_TYPE_NAME_NONE = "None";
    public static final String LNB_TYPE_NAME_DISEQC = "DiSEqC";
    public static final String LNB_TYPE_NAME_QUATTRO = "Quattro";
    public static final String LNB_TYPE_NAME_UNICABLE = "Unicable";
    public static final String KEY_UNICABLE_SLOT = "UnicableSlot";
    public static final String KEY_UNICABLE_FREQUENCY = "UnicableFrequency";
}
