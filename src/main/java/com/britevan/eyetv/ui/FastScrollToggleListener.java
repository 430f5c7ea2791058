/*
 * Writes the fast-scroll checkbox state straight into UiSettings.FastScrollSupport. Unlike the
 * fullscreen, local-list and font toggles, it does not restart the app.
 */
package com.britevan.eyetv.ui;

import android.widget.CompoundButton;

import com.britevan.eyetv.settings.UiSettings;

class FastScrollToggleListener implements CompoundButton.OnCheckedChangeListener
{
    final AdvancedSettingsFragment fragment;

    FastScrollToggleListener(final AdvancedSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean enabled) {
        UiSettings.FastScrollSupport.setEnabled(enabled);
    }
}
