/*
 * Saves the Roboto Light font checkbox state to UiSettings.robotoFont, then restarts the app
 * through the advanced settings fragment's host activity. The write precedes the restart, so the
 * new value is stored beforehand.
 */
package com.britevan.eyetv.ui;

import android.widget.CompoundButton;

import com.britevan.eyetv.settings.UiSettings;
import com.britevan.eyetv.util.ActivityUtils;

class RobotoFontToggleListener implements CompoundButton.OnCheckedChangeListener
{
    final AdvancedSettingsFragment fragment;

    RobotoFontToggleListener(final AdvancedSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean enabled) {
        UiSettings.robotoFont.setEnabled(enabled);
        ActivityUtils.restartApp(this.fragment.getHostActivity());
    }
}
