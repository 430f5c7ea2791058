/*
 * Stores the country picked in a dialog, found by its list index, reloads the owner's countries
 * and closes the dialog; negative indices, which are buttons rather than list items, are ignored.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.Country;
import com.britevan.eyetv.settings.Config;

class CountrySelectListener implements DialogInterface.OnClickListener {
    final AutoscanDvbsFragment2 owner;

    CountrySelectListener(AutoscanDvbsFragment2 f) {
        owner = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which >= 0) {
            Country country = owner.countryDatabase.getCountry(which);
            // The code is stored first so that loadCountries reads the new value.
            Config.country.set(country.getCode());
            owner.loadCountries();
            dialog.dismiss();
        }
    }
}
