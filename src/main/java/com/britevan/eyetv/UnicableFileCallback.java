/*
 * Handles the result of reading the stored unicable manufacturer and product file from the device.
 * It copies any values found into the controller that applyLnbSettings passed in.
 */
package com.britevan.eyetv;

import com.britevan.eyetv.devices.PropertyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UnicableFileCallback implements PropertyCallback
{
    UnicableFileCallback(DeviceSettingsController deviceSettingsController)
    {
        this.deviceSettingsController = deviceSettingsController;
    }

    @Override
    public void onComplete(String content, boolean success)
    {
        // A failed read changes nothing. Keys that are missing or null in the file leave the
        // controller's current values as they are.
        if(true == success)
        {
        JSONObject json;
        try
        {
            json = new JSONObject(content);
            if(!json.isNull("Manufacturer"))
            {
                deviceSettingsController.manufacturer = json.getString("Manufacturer");
            }
            if(!json.isNull("Product"))
            {
                deviceSettingsController.product = json.getString("Product");
            }

        }
        catch (JSONException e)
        {
            ServerReporter.logException(TAG, e);
        }
        }
    }

    private static final String TAG = "Netstream4SatSettings";

    final DeviceSettingsController deviceSettingsController;
}
