/*
 * Applies a country chosen in the picker: the code is stored, the country button refreshed and the
 * dialog closed. If the device reports a nonzero int property keyed by that code, the code is
 * written to the device and the reboot countdown is shown.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.Country;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;

class CountryChangeListener implements DialogInterface.OnClickListener {
    final AutoscanDVBTFragment owner;

    CountryChangeListener(AutoscanDVBTFragment f) {
        owner = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative values are dialog buttons rather than list items and are ignored.
        if (which >= 0) {
            Country country = owner.countries.getCountry(which);
            Config.country.set(country.getCode());
            owner.updateCountry();
            dialog.dismiss();
            if (owner.scanDevice != null) {
                String countryCode = Config.country.get();
                // A nonzero value for the code is taken as "the device reboots for this country",
                // as the log line states.
                if (owner.scanDevice.getDeviceIntProperty(countryCode) != 0) {
                    ServerReporter.logDebug("AutoscanDVBTFragment", "Device will reboot for Country '" + countryCode + "'");
                    owner.scanDevice.setDeviceString(DeviceProperties.COUNTRY_CODE, countryCode);
                    owner.promptCountryReboot(owner.scanDevice);
                }
            }
        }
    }
}
