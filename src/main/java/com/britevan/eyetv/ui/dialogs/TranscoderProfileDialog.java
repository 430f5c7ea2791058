/*
 * Lets the user pick a transcoder profile from a spinner that lists "off" first and then the
 * settings controller's profiles, with the saved profile preselected. getSelectedProfile turns the
 * spinner position back into a profile name and uses an empty string for off.
 */
package com.britevan.eyetv.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.util.ArrayAdapters;

import java.util.ArrayList;

// -------------------------------------------------------------------------------------------------
public class TranscoderProfileDialog extends BaseDialog
{
  protected Spinner profileSpinner;

  // -----------------------------------------------------------------------------------------------
  public TranscoderProfileDialog(final Activity a, final DeviceSettingsController settings)
  {
    super(a);

    this.builder.setTitle(a.getString(StringRes.ns4sat_transcoder_settings_change));

    int layout = AppConfig.isLargeScreen() ? LayoutIds.popup_transcoder_profiles_tablet : LayoutIds.popup_transcoder_profiles_phone;

    final View view = this.inflater.inflate(layout, null);
    this.builder.setView(view);

    this.builder.setPositiveButton(android.R.string.ok, this);
    this.builder.setNegativeButton(android.R.string.cancel, this);

    this.profileSpinner = (Spinner)view.findViewById(ViewIds.transcoder_profile);
    populateSpinner(this.profileSpinner, settings.transcoderSettings, settings.getSavedSetting());
  }

  // -----------------------------------------------------------------------------------------------
  protected void populateSpinner(final Spinner spinner, final ArrayList<String> profiles, final String currentProfile)
  {
    final ArrayAdapter<String> adapter = ArrayAdapters.createSpinnerAdapter(this.activity);
    // Position 0 always holds off, so profile i sits at position i + 1.
    adapter.add(this.activity.getString(StringRes.off));

    int selection = 0;
    int index = 0;

    for (final String p : profiles)
    {
      adapter.add(p);
      // The match ignores case. With no match the selection stays 0 (off), and with duplicates the
      // last match wins. For example, profiles A and B with saved "b" give the items off, A, B and
      // selection 2.
      if (p.equalsIgnoreCase(currentProfile)) selection = index + 1;

      index++;
    }

    spinner.setAdapter(adapter);
    spinner.setSelection(selection);
  }

  // -----------------------------------------------------------------------------------------------
  public String getSelectedProfile()
  {
    final int index = this.profileSpinner.getSelectedItemPosition();
    // Position 0 maps to "" and any other position to its item text; in the example above,
    // position 2 gives "B".
    return index > 0 ? (String) this.profileSpinner.getAdapter().getItem(index) : "";
  }
}
