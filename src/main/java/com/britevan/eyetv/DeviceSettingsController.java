/*
 * Keeps a local copy of one device's network, LNB and transcoder settings and writes edits back to
 * the device. The request methods send queries to the device. Replies arrive through
 * onDeviceJsonCommand and onDeviceProperty, which pass the parsed JSON to the private apply
 * methods. Those fill the public fields and set the per-type flags in settingsReceived that
 * isAllSettingsLoaded reads. Callers edit the public fields and then call a commit method, which
 * turns them back into JSON. A static table of satellites, bands and LNB frequencies is built once
 * from the engine when the class loads, and the static lookup helpers read it.
 */
package com.britevan.eyetv;

import android.content.Context;

import com.britevan.eyetv.devices.SettingType;
import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.genericdevice.properties.DeviceInfo;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.portablelib.swig.DeviceResponse;
import com.britevan.eyetv.system.control.LnbMode;
import com.britevan.eyetv.system.control.SystemSettingsStore;
import com.britevan.eyetv.util.NetworkUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class represents the controller behind the device setup. It's a wrapper around the device
 * settings that will handle the loading and updates for settings from the device.
 */
public class DeviceSettingsController
{
    /**
     * Options we get from the engine.
     */
    public static Vector satellites = null; 

    /**
     * LNB frequencies in kHz.
     */
    public static Vector lnbFrequencies = null; 

    /**
     * Log tag passed to every ServerReporter call in this class, so debug and exception output
     * from the controller can be filtered together.
     */
    private static final String TAG = "Netstream4SatSettings";

    /**
     * Static initializer.
     */
    static
    {
        // Runs once, when the class is first loaded, so AppConfig.getEngine() must already be
        // usable by the time any member of this class is touched.
        if (satellites == null)
        {
            satellites = new Vector();

            // The engine reports no count, so satellites are probed by index until a null or empty
            // name marks the end; for example, names at 0 and 1 and "" at 2 give two entries.
            for (int i = 0; ; i++)
            {
                String satName = AppConfig.getEngine().getSatelliteName(i);
                if ((satName == null) || (satName.equals("")))
                {
                    break;
                }

                SatelliteInfo ni = new SatelliteInfo();
                ni.name = satName;

                // Bands of satellite i are probed the same way, by index j, until the engine
                // returns a null or empty band name.
                for (int j = 0; ; j++)
                {
                    String bandName = AppConfig.getEngine().getBandName(i, j);
                    if ((bandName == null) || (bandName.equals("")))
                    {
                        break;
                    }

                    SatelliteBand bi = new SatelliteBand();
                    bi.name = bandName;

                    for (int k = 0; ; k++)
                    {
                        int value = AppConfig.getEngine().getBandValue(i, j, k);
                        // Values are probed by index k, and the first value that is zero or
                        // negative ends the list, so such a value can never be stored in a band.
                        if (value <= 0)
                        {
                            break;
                        }

                        bi.values.add(value);
                    }

                    ni.bands.add(bi);
                }
                // Satellites are added in engine index order, so a satellite's position in the
                // vector is the index the engine used for it.
                satellites.add(ni);
            }
        }


        if (lnbFrequencies == null)
        {
            // Eight fixed LNB frequencies in kHz, rising by 116000 kHz from 1284000 to 2096000;
            // getLnbFrequency indexes into this list.
            lnbFrequencies = new Vector();
            lnbFrequencies.add(1284000);
            lnbFrequencies.add(1400000);
            lnbFrequencies.add(1516000);
            lnbFrequencies.add(1632000);
            lnbFrequencies.add(1748000);
            lnbFrequencies.add(1864000);
            lnbFrequencies.add(1980000);
            lnbFrequencies.add(2096000);
        }
    }


    /**
     * Returns the bands for a given satellite.
     *
     * @param forSatellite the satellite to get the bands for
     * @return the bands or null if no satellite is found
     */
    public static Vector getSatelliteBands(String forSatellite)
    {
        // Linear search by exact, case-sensitive name; if several satellites share a name, the
        // first one wins. Returns the live band vector, so changes the caller makes are seen by
        // every later lookup.
        for (int i = 0; i < satellites.size(); i++)
        {
            SatelliteInfo ni = (SatelliteInfo)satellites.get(i);
            if ((ni != null) && (ni.name != null) && (ni.name.equals(forSatellite)))
            {
                return ni.bands;
            }
        }

        return null;
    }


    /**
     * Returns the values of a given satellite/band combination.
     *
     * @param forSatellite the satellite to get the bands for
     * @param forBand the band to get the values for
     * @return the values or null if no satellite or band is found
     */
    public static Vector getSatelliteBandValues(String forSatellite, String forBand)
    {
        // Finds the satellite by name and then the band by name inside it. If a satellite matches
        // but has no such band, the search goes on with later satellites of the same name before
        // null is returned.
        for (int i = 0; i < satellites.size(); i++)
        {
            SatelliteInfo ni = (SatelliteInfo)satellites.get(i);
            if ((ni != null) && (ni.name != null) && (ni.name.equals(forSatellite)))
            {
                for (int j = 0; j < ni.bands.size(); j++)
                {
                    SatelliteBand bi = (SatelliteBand)ni.bands.get(j);
                    if ((bi != null) && (bi.name != null) && (bi.name.equals(forBand)))
                    {
                        return bi.values;
                    }
                }
            }
        }

        return null;
    }


    /**
     * Starts with no LNB type and zero counts. Every unicableInputs slot gets a fresh object, so
     * the array never holds null. Every SettingType is entered in settingsReceived as false, so
     * isAllSettingsLoaded stays false until the apply methods have set every flag.
     */
    public DeviceSettingsController(EyeTVDevice device)
    {
        this.device = device;
        this.lnbType = DeviceProperties.LNB_TYPE_NONE;
        this.inputCount = 0;
        this.diseqcInputCount = 0;
        this.tunerCount = 0;
        this.lnbDescription = "";
        this.deviceLabel = "";

        for (int i = 0; i < this.unicableInputs.length; i++)
        {
            this.unicableInputs[i] = new UnicableInput();
        }

        for (SettingType st : SettingType.values())
        {
            this.settingsReceived.put(st, false);
        }
    }


    /**
     * Parses the LNB type string from the device.
     *
     * @param inType the type coming from the device
     * @return the LNB type
     */
    int parseLnbType(String inType)
    {
        // Only an exact, case-sensitive match against one of the three known type names is
        // recognised; any other text, including the name for no LNB, maps to LNB_TYPE_NONE. A null
        // argument throws a NullPointerException.
        int retValue = DeviceProperties.LNB_TYPE_NONE;

        if (inType.equals(DeviceProperties.LNB_TYPE_NAME_DISEQC))
        {
            retValue = DeviceProperties.LNB_TYPE_DISEQC;
        }
        else if (inType.equals(DeviceProperties.LNB_TYPE_NAME_QUATTRO))
        {
            retValue = DeviceProperties.LNB_TYPE_QUATTRO;
        }
        else if (inType.equals(DeviceProperties.LNB_TYPE_NAME_UNICABLE))
        {
            retValue = DeviceProperties.LNB_TYPE_UNICABLE;
        }

        return retValue;
    }


    /**
     * Determines if all settings are loaded from the device.
     *
     * @return <b>true</b> if all settings are there, <b>false</b> otherwise
     */
    public boolean isAllSettingsLoaded()
    {
        // The map is empty only if SettingType has no constants, and in that case this reports
        // false rather than treating the empty map as fully loaded.
        if (this.settingsReceived.size() > 0)
        {
            Set keys = this.settingsReceived.keySet();
            for (Iterator i = keys.iterator(); i.hasNext(); )
            {
                SettingType st = (SettingType)i.next();
                // The first flag still false ends the check; the order in which the HashMap
                // returns its keys does not affect the result.
                if ((Boolean)this.settingsReceived.get(st) == false)
                {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Determines if the given setting has been received from the device.
     *
     * @param type the setting to check
     * @return <b>true</b> if it has been received, <b>false</b> otherwise
     */
    public boolean isSettingReceived(SettingType type)
    {
        // Uses a null check so that a type missing from the map reads as not received instead of
        // failing when it is unboxed.
        return this.settingsReceived.get(type) != null ? ((Boolean)this.settingsReceived.get(type)).booleanValue() : false;
    }

    /**
     * Returns the localized string for a particular input
     * @param input The number of the input
     * @return The localized string for the input, or an empty string
     */
    public String getInputLabel(int input)
    {
        // With no application context the label cannot be localised, so an empty string is
        // returned.
        Context ctx = EyeTVApp.getAppContext();
        if (ctx == null)
        {
            return "";
        }

        // Input 1 has its own singular string; any other number, including 0 or a negative value,
        // goes through the plural format, so input 3 becomes the format string with 3 in it.
        if (1 == input)
        {
            return ctx.getString(StringRes.lnbsetup_configuration_inputs_1_input);
        }
        else
        {
            return String.format(ctx.getString(StringRes.lnbsetup_configuration_inputs_n_input), input);
        }
    }

    /**
     * Returns null when there is nothing to report: DHCP is on, the app context is missing, or all
     * three static fields are valid and the IP and gateway are in the same subnet. Otherwise it
     * returns one localised message or several joined by line breaks. DNS fields are not checked.
     */
    public String getNetworkValidationError()
    {
        String ret = null;

        if (true == this.networkSettings.dhcp)
        {
            // nothing to validate for DHCP
        }
        else
        {
            Context ctx = EyeTVApp.getAppContext();
            if (ctx == null)
            {
                return ret;
            }

            boolean ipEmtpy = false;
            boolean netmaskEmpty = false;
            boolean gatewayEmpty = false;
            if ((networkSettings.ipAddress == null)
                    || (networkSettings.ipAddress.length() == 0))
            {
                ipEmtpy = true;
            }

            if ((networkSettings.netmask == null)
                    || (networkSettings.netmask.length() == 0))
            {
                netmaskEmpty = true;
            }

            if ((networkSettings.gateway == null)
                    || (networkSettings.gateway.length() == 0))
            {
                gatewayEmpty = true;
            }

            // Validity is computed even for empty fields; the separate empty flags keep an empty
            // field reported as invalid whatever these checks return for it.
            boolean validIp = NetworkUtils.isValidUnicastIp(networkSettings.ipAddress);
            boolean validMask = NetworkUtils.isValidNetmask(networkSettings.netmask);
            boolean validGateway = NetworkUtils.isValidUnicastIp(networkSettings.gateway);

            if ((true != ipEmtpy) && (true != netmaskEmpty) && (true != gatewayEmpty)
                    && (true == validIp) && (true == validMask) && (true == validGateway))
            {
                // The subnet check runs only once all three values have passed the format checks,
                // so it never sees an empty or malformed address.
                if (false == NetworkUtils.isSameSubnet(
                        networkSettings.ipAddress, networkSettings.gateway, networkSettings.netmask))
                {
                    ret = ctx.getString(StringRes.networkconfiguration_ip_gateway_not_same_subnet);
                }
            }
            else
            {
                // Each bad field adds its own message, so several problems are reported together.
                // For example, an empty IP and a bad netmask with a good gateway give the IP
                // message, a line break, and the netmask message.
                ret = "";
                if((true == ipEmtpy) || (false == validIp))
                {
                    ret = ctx.getString(StringRes.networkconfiguration_no_valid_ip);
                }

                if ((true == netmaskEmpty) || (false == validMask))
                {
                    ret += "\n" + ctx.getString(StringRes.networkconfiguration_no_valid_mask);
                }

                if ((true == gatewayEmpty) || (false == validGateway))
                {
                    ret += "\n" + ctx.getString(StringRes.networkconfiguration_no_valid_gateway);
                }
            }
        }

        return ret;
    }











    /**
     * Returns the human readable text for the current network mode
     * @return The text for the network mode, (static or dhcp) (Can return "Error" if something went wrong)
     */
    public String getNetworkModeText()
    {
        // Returns the literal "Error" instead of a localised string when no context exists, so
        // callers always get text to show.
        Context ctx = EyeTVApp.getAppContext();
        if (ctx == null)
        {
            return "Error";
        }

        return this.networkSettings.dhcp ? ctx.getString(StringRes.networkconfiguration_dhcp) : ctx.getString(StringRes.ns4sat_network_settings_static);
    }



    /**
     * Returns the human readable string for the current LNB type.
     * @return The text (Can return "Error" if something went wrong)
     */
    public String getLnbTypeText()
    {
        // Checks the three known types in turn; any other value, including LNB_TYPE_NONE, shows
        // the localised "not connected" text.
        Context ctx = EyeTVApp.getAppContext();
        if (ctx == null)
        {
            return "Error";
        }

        if (DeviceProperties.LNB_TYPE_DISEQC == this.lnbType )
        {
            return ctx.getString(StringRes.lnbsetup_configuration_diseqc);
        }

        if (DeviceProperties.LNB_TYPE_QUATTRO == this.lnbType )
        {
            return ctx.getString(StringRes.lnbsetup_configuration_quattro);
        }

        if (DeviceProperties.LNB_TYPE_UNICABLE == this.lnbType )
        {
            return ctx.getString(StringRes.lnbsetup_configuration_unicable);
        }

        return ctx.getString(StringRes.unicable_configuration_not_connected);
    }




    /**
     * Returns the frequency of the LNB for the given index.
     * @param index The index of the LNB type to use
     * @return The frequency in kHz
     */
    public static int getLnbFrequency(int index)
    {
        // Indexes outside the table are clamped to fixed limits instead of throwing: -1 gives
        // 950000 and 8 (the table size) gives 2150000, while 0 gives 1284000.
        if (index < 0)
        {
            return 950000;
        }

        if (index >= lnbFrequencies.size())
        {
            return 2150000;
        }

        return (Integer)(lnbFrequencies.get(index));
    }


    /**
     * Requests a refresh of all settings managed by this controller.
     */
    public void requestAllSettings()
    {
        // Fires three independent requests; the replies arrive asynchronously through the device
        // callbacks, so the settings are not loaded when this returns.
        requestDeviceState();
        requestLnbSettings();
        requestTranscoderSettings();
    }


    /**
     * Requests the device state from the EyeTV.
     */
    public void requestDeviceState()
    {
        if (this.device != null)
        {
            // Builds a bare command object with only the message type and command name. If
            // building it fails, the exception is logged but the possibly incomplete object is
            // still sent.
            JSONObject command = new JSONObject();
            try
            {
                command.put(DeviceProperties.KEY_MESSAGE_TYPE, DeviceProperties.MESSAGE_TYPE_COMMAND);
                command.put(DeviceProperties.KEY_COMMAND, DeviceProperties.COMMAND_GET_DEVICE_STATE);
            }
            catch (org.json.JSONException e)
            {
                ServerReporter.logException(TAG, e);
            }
            this.device.sendJsonCommand(command.toString());
        }
    }


    /**
     * Commits the network settings to the device.
     */
    public void commitNetworkSettings()
    {
        ServerReporter.logDebug(TAG, "\\ commitNetworkSettings");

        // Without a device nothing is sent, and the caller gets no indication of that.
        if (this.device != null)
        {
            JSONObject command = new JSONObject();
            JSONObject conf = new JSONObject();
            JSONObject network = new JSONObject();

            try
            {
                command.put(DeviceProperties.KEY_MESSAGE_TYPE, DeviceProperties.MESSAGE_TYPE_COMMAND);
                command.put(DeviceProperties.KEY_COMMAND, DeviceProperties.COMMAND_SET_NETWORK_SETTINGS);

                // In DHCP mode only the mode is sent, so the stored static values are left out of
                // the message and are not changed by this commit.
                if (this.networkSettings.dhcp)
                {
                    conf.put(DeviceProperties.KEY_IP_MODE, DeviceProperties.IP_MODE_DHCP);
                }
                else
                {
                    conf.put(DeviceProperties.KEY_IP_MODE, DeviceProperties.IP_MODE_STATIC);
                    conf.put(DeviceProperties.KEY_IP_ADDRESS, this.networkSettings.ipAddress);
                    conf.put(DeviceProperties.KEY_GATEWAY, this.networkSettings.gateway);
                    conf.put(DeviceProperties.KEY_NETMASK, this.networkSettings.netmask);
                    conf.put(DeviceProperties.KEY_DNS_PRIMARY, this.networkSettings.dnsPrimary);
                    conf.put(DeviceProperties.KEY_DNS_SECONDARY, this.networkSettings.dnsSecondary);
                }
                // The message nests the IP configuration under the set-values key, the same key
                // path that applyNetworkSettings reads back from device replies.
                network.put(DeviceProperties.KEY_IP_CONFIG, conf);
                command.put(DeviceProperties.KEY_SET_VALUES, network);
                ServerReporter.logDebug(TAG, "command: " + command.toString());

                // Sending sits inside the try block, so a JSON failure while building the message
                // means nothing is sent.
                this.device.sendJsonCommand(command.toString());
            }
            catch (org.json.JSONException e)
            {
                ServerReporter.logException(TAG, e);
            }
        }

        ServerReporter.logDebug(TAG, "/ commitNetworkSettings");
    }


    /**
     * Returns the transcoder profile the user chose, which the profile dialog preselects.
     *
     * @return the stored value
     */
    public String getSavedSetting()
    {
        // Reads the stored profile straight from SystemSettingsStore on each call; it is not
        // cached in this controller.
        return SystemSettingsStore.getTranscoderProfile();
    }


    /**
     * Requests LNB settings from the device.
     */
    public void requestLnbSettings()
    {
        ServerReporter.logDebug(TAG, "\\ requestLNBSettings");

        if (this.device != null)
        {
            // The tuner count is refreshed on every request; commitLnbSettings uses it as the
            // number of entries it writes, which is why that method requires this call first.
            this.tunerCount = this.device.getIntProperty(DeviceProperties.PROPERTY_TUNER_COUNT);

            DeviceResponse response = this.device.getDeviceProperty(DeviceProperties.PROPERTY_LNB_SETTINGS);
            // When no valid cached property is available, the device is asked for it instead, and
            // nothing is applied now; onDeviceProperty applies LNB settings whenever a property
            // with this ID arrives.
            if ((response == null) || (!response.isValid()))
            {
                this.device.setDeviceCommand(DeviceProperties.PROPERTY_LNB_SETTINGS);
            }
            else
            {
                try
                {
                    ServerReporter.logDebug(TAG, response.getValue());
                    JSONObject json = new JSONObject(response.getValue());

                    // The reply is applied only if its "ID" parses to the LNB property; a missing
                    // "ID" throws and is logged.
                    if ((json != null) && (DeviceProperties.PROPERTY_LNB_SETTINGS == DeviceInfo.parsePropertyId(json.getString("ID"))))
                    {
                        applyLnbSettings(json);
                    }
                }
                catch (org.json.JSONException e)
                {
                    ServerReporter.logException(TAG, e);
                }
            }
        }

        ServerReporter.logDebug(TAG, "/ requestLNBSettings");
    }


    /**
     * Commits LNB settings, and sets LED status
     *
     * @pre {@link #requestLnbSettings()}
     */
    public void commitLnbSettings()
    {
        // Writes one JSON entry per tuner, with its shape chosen by lnbType. If the type is none
        // of the three known ones, the array stays empty and nothing is sent.
        ServerReporter.logDebug(TAG, "\\ commitLNBSettings");

        if (this.device != null)
        {
            JSONArray commandArray = new JSONArray();
            try
            {
                if (DeviceProperties.LNB_TYPE_DISEQC == this.lnbType)
                {
                    for (int i = 0; i < this.tunerCount; i++)
                    {
                        JSONObject o = new JSONObject();
                        // A DiSEqC count of zero is raised to 1 and stored back, so at least the
                        // first tuner is always configured for DiSEqC.
                        if (0 == this.diseqcInputCount)
                                this.diseqcInputCount = 1;
                        // The first diseqcInputCount tuners get DiSEqC and the rest get none; for
                        // example, 4 tuners with a count of 2 give [DiSEqC, DiSEqC, none, none].
                        if (i < this.diseqcInputCount)
                        {
                            o.put(DeviceProperties.KEY_LNB_TYPE, DeviceProperties.LNB_TYPE_NAME_DISEQC);
                            commandArray.put(o);
                        }
                        else
                        {
                            o.put(DeviceProperties.KEY_LNB_TYPE, DeviceProperties.LNB_TYPE_NAME_NONE);
                            commandArray.put(o);
                        }
                    }
                    LnbMode.setLnbMode(4);
                }
                else if (DeviceProperties.LNB_TYPE_UNICABLE == this.lnbType)
                {
                    boolean isFirstFree = false;
                    for (int i = 0; i < this.tunerCount; i++)
                    {
                        JSONObject o = new JSONObject();
                        // Only the first unicableInputs.length tuners (four) can be unicable; any
                        // tuner past that, or one whose input is not connected, is sent as no LNB.
                        if ((i < this.unicableInputs.length) && (true == this.unicableInputs[i].connected))
                        {
                            o.put(DeviceProperties.KEY_LNB_TYPE, DeviceProperties.LNB_TYPE_NAME_UNICABLE);
                            o.put(DeviceProperties.KEY_UNICABLE_SLOT, this.unicableInputs[i].slot);
                            o.put(DeviceProperties.KEY_UNICABLE_FREQUENCY, this.unicableInputs[i].frequency);
                            commandArray.put(o);
                            isFirstFree = true;
                        }
                        else
                        {
                            o.put(DeviceProperties.KEY_LNB_TYPE, DeviceProperties.LNB_TYPE_NAME_NONE);
                            commandArray.put(o);
                        }
                        LnbMode.setLnbMode(2);
                    }
                    // When at least one input is connected, the manufacturer and product are saved
                    // in a JSON file on the device. applyLnbSettings reads this file back through
                    // UnicableFileCallback.
                    if(isFirstFree)
                    {
                        SettingsDevice settingsDevice = SettingsDevice.asSettingsDevice(this.device);

                        JSONObject json = new JSONObject();
                        json.put("Manufacturer", this.manufacturer);
                        json.put("Product", this.product);
                        settingsDevice.uploadStorageFile("persistent/unicableManufacturerAndProductString.json", json.toString());
                    }
                }
                else if(DeviceProperties.LNB_TYPE_QUATTRO == this.lnbType)
                {
                    // Quattro gives every tuner the same entry, so there are no per-input choices
                    // to carry over.
                    for (int i = 0; i < this.tunerCount; i++)
                    {
                        JSONObject o = new JSONObject();
                        o.put(DeviceProperties.KEY_LNB_TYPE, DeviceProperties.LNB_TYPE_NAME_QUATTRO);
                        commandArray.put(o);
                    }
                    LnbMode.setLnbMode(1);
                }
            }
            catch (org.json.JSONException e)
            {
                ServerReporter.logException(TAG, e);
            }

            String message;
            // An empty array, such as when tunerCount is 0, is not sent to the device.
            if (commandArray.length() > 0)
            {
                message = commandArray.toString();
                ServerReporter.logDebug(TAG, message);
                this.device.setDeviceText(DeviceProperties.PROPERTY_LNB_SETTINGS, message);
            }
        }

        ServerReporter.logDebug(TAG, "/ commitLNBSettings");
    }


    /**
     * Requests transcoder settings.
     */
    public void requestTranscoderSettings()
    {
        ServerReporter.logDebug(TAG, "\\ requestTranscoderSettings");

        if (this.device != null)
        {
            // Two separate commands are sent, one for the transcoder settings and one for logcats.
            // Their replies are both routed to applyTranscoderSettings by onDeviceJsonCommand.
            JSONObject command = new JSONObject();
            try
            {
                command.put(DeviceProperties.KEY_MESSAGE_TYPE, DeviceProperties.MESSAGE_TYPE_COMMAND);
                command.put(DeviceProperties.KEY_COMMAND, DeviceProperties.COMMAND_GET_TRANSCODER_SETTINGS);
            }
            catch (org.json.JSONException e)
            {
                ServerReporter.logException(TAG, e);
            }
            ServerReporter.logDebug(TAG, command.toString());
            this.device.sendJsonCommand(command.toString());

            JSONObject command2 = new JSONObject();
            try
            {
                command2.put(DeviceProperties.KEY_MESSAGE_TYPE, DeviceProperties.MESSAGE_TYPE_COMMAND);
                command2.put(DeviceProperties.KEY_COMMAND, DeviceProperties.COMMAND_GET_LOGCATS);
            }
            catch (org.json.JSONException e)
            {
                ServerReporter.logException(TAG, e);
            }
            ServerReporter.logDebug(TAG, command2.toString());
            this.device.sendJsonCommand(command2.toString());
        }

        ServerReporter.logDebug(TAG, "/ requestTranscoderSettings");
    }


    /**
     * Handles a JSON command received from the connected device. We handle only
     * commands with properties value.
     *
     * @param device the device that sent the command
     * @param jsonCommand the command to handle
     */
    public void onDeviceJsonCommand(EyeTVDevice device, String jsonCommand)
    {
        ServerReporter.logDebug(TAG, "\\ deviceGotJSONCommand");
        ServerReporter.logDebug(TAG, jsonCommand);

        try
        {
            JSONObject json = new JSONObject(jsonCommand);

            // Only messages carrying a property-values object are handled; any other JSON command
            // is ignored without an error.
            if (!json.isNull(DeviceProperties.KEY_PROPERTY_VALUES))
            {
                JSONObject propValues = json.getJSONObject(DeviceProperties.KEY_PROPERTY_VALUES);

                // A single message can update both the network and the transcoder sections,
                // because the two checks are independent.
                if (!propValues.isNull(DeviceProperties.KEY_IP_CONFIG))
                {
                    applyNetworkSettings(propValues);
                }

                if (!propValues.isNull(DeviceProperties.KEY_TRANSCODER_SETTINGS)
                        || !propValues.isNull(DeviceProperties.KEY_LOGCATS))
                {
                    applyTranscoderSettings(propValues);
                }
            }
        }
        catch (org.json.JSONException e)
        {
            ServerReporter.logException(TAG, e);
        }

        ServerReporter.logDebug(TAG, "/ deviceGotJSONCommand");
    }


    /**
     * Handles a device properties command.
     *
     * @param device the device that sent the properties
     * @param properties the json-encoded properties info
     */
    public void onDeviceProperty(EyeTVDevice device, String properties)
    {
        ServerReporter.logDebug(TAG, "\\ deviceGotProperty");
        ServerReporter.logDebug(TAG, properties);

        try
        {
            JSONObject json = new JSONObject(properties);

            // A missing "ID" throws and is logged; properties other than LNB settings are ignored.
            int prop = DeviceInfo.parsePropertyId(json.getString("ID"));
            if (DeviceProperties.PROPERTY_LNB_SETTINGS == prop)
            {
                applyLnbSettings(json);
            }
        }
        catch (org.json.JSONException e)
        {
            ServerReporter.logException(TAG, e);
        }

        ServerReporter.logDebug(TAG, "/ deviceGotProperty");
    }


    /**
     * Applies new network settings from a JSON object.
     *
     * @param fromJson the JSON received from the device.
     */
    private void applyNetworkSettings(JSONObject fromJson)
    {
        try
        {
            JSONObject propValues = fromJson;
            // Only keys that are present and non-null overwrite a field, so a partial reply keeps
            // the earlier values for the rest. The received flag is set even for such a partial
            // reply.
            JSONObject ipConfig = propValues.getJSONObject(DeviceProperties.KEY_IP_CONFIG);

            if (!ipConfig.isNull(DeviceProperties.KEY_IP_MODE))
            {
                String mode = ipConfig.getString(DeviceProperties.KEY_IP_MODE);
                // Any mode string other than the DHCP constant counts as static.
                this.networkSettings.dhcp = mode.equals(DeviceProperties.IP_MODE_DHCP);
            }

            if (!ipConfig.isNull(DeviceProperties.KEY_IP_ADDRESS))
            {
                this.networkSettings.ipAddress = ipConfig.getString(DeviceProperties.KEY_IP_ADDRESS);
            }

            if (!ipConfig.isNull(DeviceProperties.KEY_GATEWAY))
            {
                this.networkSettings.gateway = ipConfig.getString(DeviceProperties.KEY_GATEWAY);
            }

            if (!ipConfig.isNull(DeviceProperties.KEY_NETMASK))
            {
                this.networkSettings.netmask = ipConfig.getString(DeviceProperties.KEY_NETMASK);
            }

            if (!ipConfig.isNull(DeviceProperties.KEY_DNS_PRIMARY))
            {
                this.networkSettings.dnsPrimary = ipConfig.getString(DeviceProperties.KEY_DNS_PRIMARY);
            }

            if (!ipConfig.isNull(DeviceProperties.KEY_DNS_SECONDARY))
            {
                this.networkSettings.dnsSecondary = ipConfig.getString(DeviceProperties.KEY_DNS_SECONDARY);
            }

            this.settingsReceived.put(SettingType.NetworkSettings, true);
        }
        catch (org.json.JSONException e)
        {
            ServerReporter.logException(TAG, e);
        }
    }


    /**
     * Applies new LNB settings from the device.
     *
     * @param fromJson the JSON received from the device
     */
    private void applyLnbSettings(JSONObject fromJson)
    {
        // Applying runs only while a device is attached. A JSON error stops the apply partway and
        // leaves the received flag unset, so earlier fields may already have changed.
        if (device != null)
        {
            try
            {
                if (!fromJson.isNull("Value"))
                {
                    JSONArray arr = (JSONArray)fromJson.get("Value");

                    // The input count comes from the number of entries in the reply. An empty
                    // array falls back to the tuner count, and the loops below still stop at the
                    // array length.
                    this.inputCount = arr.length();
                    if (0 == this.inputCount)
                    {
                        this.inputCount = device.getIntProperty(DeviceProperties.PROPERTY_TUNER_COUNT);
                    }
                    
                    // get LNB type from the first input that has one
                    this.lnbType = DeviceProperties.LNB_TYPE_NONE;
                    // The type is taken from the first entry whose type is known, and entries
                    // before it are skipped; for example, [none, Quattro, ...] gives Quattro.
                    for (int i = 0; (i < this.inputCount) && (i < arr.length()); ++i)
                    {
                        JSONObject jObj = arr.getJSONObject(i);
                        String lnbType = jObj.getString(DeviceProperties.KEY_LNB_TYPE);
                        this.lnbType = parseLnbType(lnbType);
                        if (DeviceProperties.LNB_TYPE_NONE != this.lnbType)
                        {
                            break;
                        }
                    }

                    if (DeviceProperties.LNB_TYPE_DISEQC == this.lnbType)
                    {
                        this.diseqcInputCount = 1;
                        // Counts the leading run of DiSEqC entries from index 1 and stops at the
                        // first entry of another type; for example, [DiSEqC, DiSEqC, none, DiSEqC]
                        // gives 2.
                        for (int i = 1; i < this.inputCount; ++i)
                        {
                            JSONObject jObj = arr.getJSONObject(i);
                            int lnbType = parseLnbType(jObj.getString(DeviceProperties.KEY_LNB_TYPE));
                            if(DeviceProperties.LNB_TYPE_DISEQC == lnbType)
                            {
                                this.diseqcInputCount = i+1;
                            }
                            else
                            {
                                break;
                            }
                        }
                    }

                    if (DeviceProperties.LNB_TYPE_UNICABLE == this.lnbType)
                    {
                        for (int i = 0; (i < this.inputCount) && (i < this.unicableInputs.length); ++i)
                        {
                            JSONObject jObj = arr.getJSONObject(i);
                            String lnbType = jObj.getString(DeviceProperties.KEY_LNB_TYPE);
                            if(DeviceProperties.LNB_TYPE_UNICABLE == parseLnbType(lnbType))
                            {
                                // An input counts as connected only if its type is unicable, its
                                // slot is not negative and its frequency is not zero. In every
                                // other case only the connected flag is cleared, and the old slot
                                // and frequency are kept.
                                int slot = jObj.getInt(DeviceProperties.KEY_UNICABLE_SLOT);
                                if(slot >=0)
                                {
                                    int frequency = jObj.getInt(DeviceProperties.KEY_UNICABLE_FREQUENCY);
                                    if(0 != frequency)
                                    {
                                        this.unicableInputs[i].slot = slot;
                                        this.unicableInputs[i].frequency = frequency;
                                        this.unicableInputs[i].connected = true;
                                    }
                                    else
                                    {
                                        this.unicableInputs[i].connected = false;
                                    }
                                }
                                else
                                {
                                    this.unicableInputs[i].connected = false;
                                }
                            }
                            else
                            {
                                this.unicableInputs[i].connected = false;
                            }

                        }
                    }

                }

                // The flag is set even when "Value" is missing, so a reply without values still
                // counts as received.
                this.settingsReceived.put(SettingType.LnbSettings, true);

                // Each apply also starts an asynchronous read of the stored manufacturer and
                // product file; its callback fills those fields later, so they can still be stale
                // when this method returns.
                SettingsDevice settingsDevice = SettingsDevice.asSettingsDevice(device);
                settingsDevice.fetchStorageFile("persistent/unicableManufacturerAndProductString.json",
                        new UnicableFileCallback(this));
            }
            catch (org.json.JSONException e)
            {
                ServerReporter.logException(TAG, e);
            }
        }
    }

    /**
     * Applies new transcoder settings from the device.
     *
     * @param fromJson the JSON received from the device
     */
    private void applyTranscoderSettings(JSONObject fromJson)
    {
        try
        {
            if (!fromJson.isNull(DeviceProperties.KEY_TRANSCODER_SETTINGS))
            {
                // The list is cleared before it is refilled, so profiles the device no longer
                // reports are removed.
                this.transcoderSettings.clear();
                JSONArray arr = (JSONArray)fromJson.get(DeviceProperties.KEY_TRANSCODER_SETTINGS);
                for (int i = 0; i < arr.length(); ++i)
                {
                    String jObj = arr.getString(i);
                    this.transcoderSettings.add(jObj);
                }
                this.settingsReceived.put(SettingType.TranscoderSettings, true);
                ServerReporter.logDebug(TAG, fromJson.getString(DeviceProperties.KEY_TRANSCODER_SETTINGS));
            }
            else if(!fromJson.isNull(DeviceProperties.KEY_LOGCATS))
            {
                String logcats = fromJson.getString(DeviceProperties.KEY_LOGCATS);
                SystemSettingsStore.setLogcats(logcats);
            }
        }
        catch (org.json.JSONException e)
        {
            ServerReporter.logException(TAG, e);
        }
    }



    /**
     * Fields with network settings.
     */
    public NetworkConfig networkSettings = new NetworkConfig();

    /**
     * The current LNB type.
     */
    public int lnbType;

    /**
     * The count of inputs
     */
    public int inputCount;

    /**
     * The count of diseqc inputs
     */
    public int diseqcInputCount;

    /**
     * The inputs on unicable setup
     */
    public UnicableInput unicableInputs[] = new UnicableInput[4];

    /**
     * Filled from the tuner-count property in requestLnbSettings; it sets the number of entries
     * commitLnbSettings writes.
     */
    public int tunerCount;
    public String lnbDescription;
    public String deviceLabel;
    /**
     * Null until UnicableFileCallback reads the stored file; commitLnbSettings writes the current
     * values back when a unicable input is connected.
     */
    public String manufacturer;
    public String product;

    /**
     * List of transcoder settings we can handle.
     */
    public java.util.ArrayList transcoderSettings = new java.util.ArrayList();

    /**
     * Map of the settings that have been received from the device.
     */
    Map settingsReceived = new HashMap();

    /**
     * The reference to the device that belongs to this settings object.
     */
    private EyeTVDevice device = null;
}
