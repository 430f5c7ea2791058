/*
 * Stores the force-fullscreen checkbox state in UiSettings, then restarts the app through the
 * owning fragment's host activity. The save comes first, so the value is already stored when
 * restartApp runs.
 */
package com.britevan.eyetv.ui;

import android.widget.CompoundButton;

import com.britevan.eyetv.settings.UiSettings;
import com.britevan.eyetv.util.ActivityUtils;

class FullscreenToggleListener implements CompoundButton.OnCheckedChangeListener
{
    final AdvancedSettingsFragment fragment;

    FullscreenToggleListener(final AdvancedSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean enabled) {
        UiSettings.forceFullscreen.setEnabled(enabled);
        ActivityUtils.restartApp(this.fragment.getHostActivity());
    }
}
