/*
 * Opens the country picker on click, asking first for the parental passcode only when parental
 * restrictions are enabled and TrackUtils.isBrazil() is true; PasscodeCallback then opens the
 * picker after a correct entry.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.util.TrackUtils;

class CountryButtonListener implements View.OnClickListener {
    final AutoscanDVBTFragment owner;

    CountryButtonListener(AutoscanDVBTFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View v) {
        boolean passcodeRequired = true;
        if (!com.britevan.eyetv.settings.AppSettings.parentalRestrictions.isEnabled()) {
            passcodeRequired = false;
        }
        // Example: restrictions enabled but isBrazil() false opens the picker directly.
        if (1 == ((passcodeRequired && TrackUtils.isBrazil()) ? 1 : 0)) {
            new PinDialogHelper(owner.getActivity(), new PasscodeCallback(this)).show(owner.getString(StringRes.par_cntrl_enter_your_passcode));
        } else {
            owner.showCountryPicker();
        }
    }
}
