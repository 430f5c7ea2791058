/*
 * Edits one unicable input of the settings controller through a connected switch, a spinner of
 * user bands and a frequency field shown in thousands of the stored value. The spinner lists those
 * of the eight bands that no connected input uses, plus this input's own band. validateFrequency
 * writes the current values into the shared settings entry and enables OK only for an in-range
 * frequency that no other input has. saveSettings writes the values into a given UnicableInput,
 * with the frequency clamped to the same range.
 */
package com.britevan.eyetv.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.UnicableInput;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.util.ArrayAdapters;

// -------------------------------------------------------------------------------------------------
public class UnicableInputDialog extends BaseDialog
{
  protected Switch connectedSwitch;
  protected Spinner channelSpinner;
  protected EditText frequencyField;

  /**
   * Starts false; TunerFrequencyListener rewrites the frequency field only while this is true.
   */
  protected boolean autoFrequency = false;
  /**
   * Maps spinner position to band number; only the first numBands entries are filled and the rest
   * stay 0.
   */
  protected int[] userBands;

  /**
   * Captured once the field exists, so validateFrequency can restore it after showing an error in
   * red.
   */
  private int defaultTextColor;

  // -----------------------------------------------------------------------------------------------
  public UnicableInputDialog(final Activity a, final DeviceSettingsController settings, final int power)
  {
    super(a);

    // power indexes settings.unicableInputs and appears one-based in the title, so 0 shows as
    // input 1.
    final UnicableInput unicable = settings.unicableInputs[power];

    this.builder.setTitle(String.format(a.getString(StringRes.ns4sat_tuner_lnb_setup_system_unicable_input), power + 1));

    int layout = AppConfig.isLargeScreen() ? LayoutIds.popup_unicable_input_settings_tablet : LayoutIds.popup_unicable_input_settings_phone;

    final View view = this.inflater.inflate(layout, null);
    this.builder.setView(view);

    this.builder.setPositiveButton(android.R.string.ok, this);
    this.builder.setNegativeButton(android.R.string.cancel, this);

    this.connectedSwitch = (Switch)view.findViewById(ViewIds.connected_switch);
    this.connectedSwitch.setChecked(unicable.connected);
    this.connectedSwitch.setOnCheckedChangeListener(new ConnectedSwitchListener(this));

    this.channelSpinner = (Spinner)view.findViewById(ViewIds.channel_spinner);

    final ArrayAdapter<String> adapter = ArrayAdapters.createSpinnerAdapter(this.activity);

    int numBands = 0;
    int unicableIndex = 0;

    this.userBands = new int[8];

    for (int index = 0; index < 8; index++)
    {
      // A band counts as this input's own only while the input is connected, so a disconnected
      // input preselects the first listed band.
      final boolean own = index == unicable.slot && true == unicable.connected;

      if (false == isBandInUse(index, settings) || true == own)
      {
        // Records the spinner position before numBands is incremented, which is the position this
        // band gets.
        unicableIndex = true == own ? numBands : unicableIndex;

        // Example: inputs 0 and 2 connected on bands 1 and 3, editing input 0, lists bands 0, 1,
        // 2, 4, 5, 6, 7 with labels one higher, and sets unicableIndex to 1.
        this.userBands[numBands++] = index;
        adapter.add(String.format(a.getString(StringRes.ns4sat_unicable_setup_unicable_userband_value), this.userBands[numBands - 1] + 1));
      }
    }

    this.channelSpinner.setAdapter(adapter);
    this.channelSpinner.setOnTouchListener(new TunerTouchListener(this));
    this.channelSpinner.setOnItemSelectedListener(new TunerFrequencyListener(this));

    this.frequencyField = (EditText)view.findViewById(ViewIds.frequency_text);
    // Preselects this input's own band, or the first listed band when it has none.
    this.channelSpinner.setSelection(unicableIndex);

    // The field starts from the selected band's frequency, not from the stored unicable.frequency.
    int val = DeviceSettingsController.getLnbFrequency(this.userBands[unicableIndex]);
    this.frequencyField.setText(Integer.toString(val / 1000));
    this.frequencyField.addTextChangedListener(new FrequencyWatcher(this, power, settings));

    this.defaultTextColor = this.frequencyField.getTextColors().getDefaultColor();

    // The spinner and field start disabled when the input is not connected.
    updateEnabled();
  }

  // -----------------------------------------------------------------------------------------------
  private boolean isBandInUse(final int slot, final DeviceSettingsController settings)
  {
    boolean used = false;

    // Only four inputs are checked, so at most four bands are excluded and at least four are
    // listed; userBands[unicableIndex] is therefore always filled.
    for (int index = 0; index < 4; index++)
    {
      if (slot == settings.unicableInputs[index].slot && true == settings.unicableInputs[index].connected)
      {
        used = true;
        break;
      }
    }

    return used;
  }

  // -----------------------------------------------------------------------------------------------
  final boolean validateFrequency(final String text, final int index, final DeviceSettingsController settings)
  {
    // Needs show() to have run, since it reaches the OK button through this.dialog. It writes
    // connected, band and frequency into the shared settings entry at index even when the value is
    // invalid.
    boolean valid = false;
    int defColor = this.defaultTextColor;

    final UnicableInput unicable = settings.unicableInputs[index];

    unicable.connected = this.connectedSwitch.isChecked();
    unicable.slot = this.userBands[this.channelSpinner.getSelectedItemPosition()];
    // Default kept when the field is empty or cannot be parsed.
    unicable.frequency = 950000;

    try
    {
      final String value = this.frequencyField.getText().toString();
      // Typed numbers above 2147483 are held at the int limit when multiplied by 1000 instead of
      // wrapping; the range check then rejects them.
      if (null != value && value.length() > 0) unicable.frequency = (int)Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, (long)Integer.parseInt(value) * 1000L));
    }
    catch (final Exception ex)
    {
      ServerReporter.logException("", ex);
    }

    boolean unique = true;

    for (int i = 0; i < settings.unicableInputs.length; i++)
    {
      // Every other input is compared, connected or not, so two inputs never pass with the same
      // frequency.
      if (i != index && unicable.frequency == settings.unicableInputs[i].frequency)
      {
        unique = false;
        break;
      }
    }

    // Example: 1210 typed gives 1210000, which is in range and valid if unique; 900 gives 900000
    // and is rejected; an empty field keeps 950000 and passes the range check.
    if (unicable.frequency >= 950000 && unicable.frequency <= 2150000)
    {
      valid = unique;
    }

    this.frequencyField.setTextColor(valid ? defColor : Color.RED);
    this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(valid);

    return valid;
  }

  // -----------------------------------------------------------------------------------------------
  public boolean saveSettings(final UnicableInput unicable)
  {
    // A null target counts as failure and nothing is written.
    if (null == unicable) return false;

    unicable.connected = this.connectedSwitch.isChecked();
    unicable.slot = this.userBands[this.channelSpinner.getSelectedItemPosition()];
    unicable.frequency = 950000;

    try
    {
      final String value = this.frequencyField.getText().toString();
      // The typed value is in thousands; an unparsable value is logged and leaves 950000.
      if (null != value && value.length() > 0) unicable.frequency = Integer.parseInt(value) * 1000;
    }
    catch (final Exception ex)
    {
      ServerReporter.logException("", ex);
    }

    // Out-of-range values are clamped, not rejected: 900 typed becomes 950000 and 2500 becomes
    // 2150000.
    if (unicable.frequency < 950000)
    {
      unicable.frequency = 950000;
    }
    else if (unicable.frequency > 2150000)
    {
      unicable.frequency = 2150000;
    }

    return true;
  }

  // -----------------------------------------------------------------------------------------------
  protected void updateEnabled()
  {
    // Both controls are editable only while the input is marked connected.
    this.channelSpinner.setEnabled(this.connectedSwitch.isChecked());
    this.frequencyField.setEnabled(this.connectedSwitch.isChecked());
  }
}
