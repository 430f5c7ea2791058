/*
 * Static helpers turn an EyeTVDevice's integer properties into display text: battery level and
 * charging state, shutdown timeout, and the supported delivery systems. They also look up an event
 * type's name and log a tuner's in-use details. Localized text is read through the application
 * context. If that context or the device is null, the methods return the raw number or an empty
 * string instead. getTimeoutText hands its value to formatTimeout, and both getDeliverySystems and
 * getTimeoutText pass their result through StringUtils.safeString. No state is kept between calls
 * apart from the constant labels array.
 */
package com.britevan.eyetv.util;

import android.content.Context;

import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.genericdevice.properties.TunerStatus;
import com.britevan.eyetv.portablelib.swig.DeliverySystemFlags;
import com.britevan.eyetv.portablelib.swig.DeviceEventType;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.portablelib.swig.SwigStringConverter;

import java.util.ArrayList;

public class DeviceUtils {
    public static final String[] labels = { "A", "B", "C", "D" };
    
    /**
     * Only 0, 5, 10 and 30 map to localized strings. Any other value, such as 15, returns its
     * decimal text ("15"). So does every value when the app context is null.
     */
    public static String formatTimeout(int timeout) {
        Context context = EyeTVApp.getAppContext();
        if (context != null) {
            switch (timeout) {
            case 0:
                return context.getString(StringRes.tivizen_settings_timeout_32767);
            case 5:
                return context.getString(StringRes.tivizen_settings_timeout_5);
            case 10:
                return context.getString(StringRes.tivizen_settings_timeout_10);
            case 30:
                return context.getString(StringRes.tivizen_settings_timeout_30);
            default:
                break;
            }
        }
        return Integer.toString(timeout);
    }

    /**
     * 
     * @param device (can be null -> returns "")
     * @return formatted battery text
     */
    public static String getBatteryText(EyeTVDevice device) {
        // Starts empty, so a null device, a null context or a negative level all return "".
        String text = "";
        Context context = EyeTVApp.getAppContext();
        if (device != null && context != null) {
            // The raw property is divided by 10 with integer division, so 857 gives 85 and 9 gives
            // 0. A raw value of -10 or lower gives a negative level, which the check below turns
            // into empty text.
            int batLevel = device.getIntProperty(DeviceProperties.BATTERY_LEVEL) / 10;
            int batCharging = device.getIntProperty(DeviceProperties.CHARGING_STATE);
            if (batLevel >= 0) {
                // Only a charging state of exactly 1 picks the charging format; any other state
                // uses the remaining-battery format.
                if (batCharging == 1) {
                    // battery charging
                    text = String.format(context.getString(StringRes.battery_charging_format), batLevel);
                } else {
                    // battery not charging
                    text = String.format(context.getString(StringRes.battery_left_format), batLevel);
                }
            }
        }
        return text;
    }

    /**
     * Log InUse information.
     * 
     * @param tunerstatus
     *            InUse information to log
     * @param isNewInfo
     *            true if the parameter 'tunerstatus' contains new InUse information, false
     *            otherwise; only changes the label in the log.
     */
    public static void logInUseInformation(TunerStatus tunerstatus, boolean isNewInfo) {
        // The label only tells the old and new dumps apart in the log; it does not change which
        // fields are read.
        String infoName = isNewInfo ? "new" : "old";
        ServerReporter.logInfo("DeviceUtils",
                "InUseInformation(" + infoName + "): getDeviceInUse() -> " + tunerstatus.getDeviceInUse());
        ServerReporter.logInfo("DeviceUtils",
                "InUseInformation(" + infoName + "): getDeviceInUseByUs() -> " + tunerstatus.getDeviceInUseByUs());
        // Writes one log line per field for each input index from 0 up to getInputCount. Every
        // line carries the same new/old tag.
        for (int i = 0; i < tunerstatus.getInputCount(); i++) {
            ServerReporter.logInfo("DeviceUtils", "InUseInformation(" + infoName + "): device " + i
                    + " getClientName() -> " + tunerstatus.getDevice(i).getClientName());
            ServerReporter.logInfo("DeviceUtils", "InUseInformation(" + infoName + "): device " + i
                    + " InUse -> " + tunerstatus.getDevice(i).inUse);
            ServerReporter.logInfo("DeviceUtils", "InUseInformation(" + infoName + "): device " + i
                    + " InUseByUs -> " + tunerstatus.getDevice(i).inUseByUs);
            ServerReporter.logInfo("DeviceUtils", "InUseInformation(" + infoName + "): device " + i
                    + " MacAddr -> " + tunerstatus.getDevice(i).macAddr);
            ServerReporter.logInfo("DeviceUtils", "InUseInformation(" + infoName + "): device " + i
                    + " IpAddr -> " + tunerstatus.getDevice(i).ipAddr);
            ServerReporter.logInfo("DeviceUtils", "InUseInformation(" + infoName + "): device " + i
                    + " MachineName -> " + tunerstatus.getDevice(i).machineName);
            ServerReporter.logInfo("DeviceUtils", "InUseInformation(" + infoName + "): device " + i
                    + " AppName -> " + tunerstatus.getDevice(i).appName);
            ServerReporter.logInfo("DeviceUtils", "InUseInformation(" + infoName + "): device " + i
                    + " UserName -> " + tunerstatus.getDevice(i).userName);
            ServerReporter.logInfo("DeviceUtils", "InUseInformation(" + infoName + "): device " + i
                    + " mUsage -> " + tunerstatus.getDevice(i).usage);
            ServerReporter.logInfo("DeviceUtils", "InUseInformation(" + infoName + "): device " + i
                    + " CanBeStolen -> " + tunerstatus.getDevice(i).canBeStolen);
            ServerReporter.logInfo("DeviceUtils", "InUseInformation(" + infoName + "): device " + i
                    + " PinCodeLength -> " + tunerstatus.getDevice(i).pinCodeLength);
        }
    }

    public static String getDeviceName(int type) {
        // The int is first converted to a DeviceEventType, so it must be a value that this enum's
        // fromValue accepts before the name lookup runs.
        String res = SwigStringConverter.getName(DeviceEventType.fromValue(type));
        return res;
    }

    /**
     * @param device (can be null -> returns "")
     * @return formatted DeliverySystems list
     */
    public static String getDeliverySystems(EyeTVDevice device) {
        String res = "";
        if (device != null) {
            // DELIVERY_SYSTEMS is a bit mask. Each flag tested below adds its name when its bit is
            // set, in a fixed order with DVB-T2 last. For example, a mask with the DVB_T and DVB_C
            // bits gives "DVB-T,DVB-C".
            int delsys = device.getIntProperty(DeviceProperties.DELIVERY_SYSTEMS);
            ArrayList<String> list = new ArrayList<String>();
            if ((DeliverySystemFlags.DVB_T.swigValue() & delsys) > 0) {
                list.add("DVB-T");
            }
            if ((DeliverySystemFlags.DVB_S.swigValue() & delsys) > 0) {
                list.add("DVB-S");
            }
            if ((DeliverySystemFlags.DVB_C.swigValue() & delsys) > 0) {
                list.add("DVB-C");
            }
            if ((DeliverySystemFlags.ATSC.swigValue() & delsys) > 0) {
                list.add("ATSC");
            }
            if ((DeliverySystemFlags.ISDB_T.swigValue() & delsys) > 0) {
                list.add("ISDB-T");
            }
            if ((DeliverySystemFlags.JSON.swigValue() & delsys) > 0) {
                list.add("JSON");
            }
            if ((DeliverySystemFlags.CMMB.swigValue() & delsys) > 0) {
                list.add("CMMB");
            }
            if ((DeliverySystemFlags.VCN.swigValue() & delsys) > 0) {
                list.add("VCN");
            }
            if ((DeliverySystemFlags.DAB.swigValue() & delsys) > 0) {
                list.add("DAB");
            }
            if ((delsys & DeliverySystemFlags.DVB_T2.swigValue()) > 0) {
                list.add("DVB-T2");
            }
            // joined starts as null, so the first name is taken as is and each later name is
            // appended after a comma. With no matching bits it stays null and goes to safeString
            // as null.
            String joined = null;
            for (String delSys1 : list) {
                if (joined != null) {
                    delSys1 = joined + "," + delSys1;
                }
                joined = delSys1;
            }
            res = StringUtils.safeString(joined);
        }
        return res;
    }
    
    /**
     * @param device (can be null -> returns "")
     * @return formatted timeout
     */
    public static String getTimeoutText(EyeTVDevice device) {
        String text = "";
        if (device != null) {
            // Values other than 0, 5, 10 and 30 come back from formatTimeout as plain digits.
            int timeout = device.getIntProperty(DeviceProperties.SHUTDOWN_TIMEOUT);
            text = formatTimeout(timeout);
        }
        return StringUtils.safeString(text);
    }

    
}
