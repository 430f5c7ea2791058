/*
 * Updates a unicable dialog's frequency field when a user band is picked in its spinner, but only
 * while the dialog's autoFrequency flag is set.
 */
package com.britevan.eyetv.ui.dialogs;

import android.view.View;
import android.widget.AdapterView;

import com.britevan.eyetv.DeviceSettingsController;

// ------------------------------------------------------------------------------------------------
class TunerFrequencyListener implements AdapterView.OnItemSelectedListener
{
  final UnicableInputDialog dialog;

  // -----------------------------------------------------------------------------------------------
  TunerFrequencyListener(final UnicableInputDialog d)
  {
    this.dialog = d;
  }

  // -----------------------------------------------------------------------------------------------
  @Override
  public void onItemSelected(final AdapterView parent, final View view, final int position, final long id)
  {
    // autoFrequency starts false in the dialog, so selections made while it is false leave the
    // typed frequency alone.
    if (true == this.dialog.autoFrequency)
    {
      // position indexes userBands, which holds band numbers in the same order as the spinner
      // items.
      int val = DeviceSettingsController.getLnbFrequency(this.dialog.userBands[position]);
      // The field shows thousands of the stored value; a frequency of 1210000 appears as 1210.
      this.dialog.frequencyField.setText(Integer.toString(val / 1000));
    }
  }

  // -----------------------------------------------------------------------------------------------
  @Override
  public void onNothingSelected(final AdapterView parent)
  {
  }
}
