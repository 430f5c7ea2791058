/*
 * Applies the theme picked in the advanced settings choice dialog, where a non-negative which
 * indexes FlatUiUtils.THEMES. A theme with themeId -1 turns the native-theme flag on and leaves
 * the stored index unchanged. Any other theme stores its index and turns the flag off. The app
 * then restarts.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.settings.UiSettings;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.FlatUiUtils;

class ThemeChoiceListener implements DialogInterface.OnClickListener
{
    final AdvancedSettingsFragment fragment;

    ThemeChoiceListener(final AdvancedSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        if (which >= 0) {
            if (FlatUiUtils.THEMES[which].themeId == -1) {
                UiSettings.nativeTheme.setEnabled(true);
            }
            else {
                UiSettings.nativeTheme.setEnabled(false);
                UiSettings.theme.set(which);
            }
            ActivityUtils.restartApp(this.fragment.getHostActivity());
        }
    }
}
