/*
 * Asks for a new PIN twice, in two fields that both start with the given PIN and the same input
 * type flags, so they match when the dialog opens. validatePins enables the OK button only while
 * both texts are equal, and getPin returns the first field's text for the caller to use after OK.
 */
package com.britevan.eyetv.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;

// -------------------------------------------------------------------------------------------------
public class ChangePinDialog extends BaseDialog
{
  protected EditText pinField;
  protected EditText pinRepeatField;

  // -----------------------------------------------------------------------------------------------
  public ChangePinDialog(final Activity a, final String pin, final int typeFlags)
  {
    super(a);

    this.builder.setTitle(a.getString(StringRes.ns4sat_device_settings_pin_change));

    final View view = this.inflater.inflate(LayoutIds.popup_change_pin, null);
    this.builder.setView(view);

    this.builder.setPositiveButton(android.R.string.ok, this);
    this.builder.setNegativeButton(android.R.string.cancel, this);

    this.pinField = (EditText) view.findViewById(ViewIds.pin);
    this.pinField.setInputType(typeFlags);
    this.pinField.setText(pin);
    // Each field gets its own PinWatcher bound to this dialog, so edits to either field are
    // observed.
    this.pinField.addTextChangedListener(new PinWatcher(this));

    this.pinRepeatField = (EditText) view.findViewById(ViewIds.pin_repeat);
    this.pinRepeatField.setInputType(typeFlags);
    this.pinRepeatField.setText(pin);
    this.pinRepeatField.addTextChangedListener(new PinWatcher(this));
  }

  // -----------------------------------------------------------------------------------------------
  protected void validatePins()
  {
    // Before show() the dialog field is null and there is no OK button to toggle, so the call
    // returns without effect.
    if (null == this.dialog || null == this.pinField || null == this.pinRepeatField) return;

    final String pin1 = this.pinField.getText().toString();
    final String pin2 = this.pinRepeatField.getText().toString();

    if (null == pin1 || null == pin2) return;

    final Button okButton = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    if (null != okButton)
    {
      // compareTo is exact and case-sensitive: "1234" against "1234" enables OK, while "1234"
      // against "123" disables it.
      okButton.setEnabled(pin1.compareTo(pin2) == 0);
    }
  }

  // -----------------------------------------------------------------------------------------------
  public String getPin()
  {
    // Only the first field is returned; whether it matched the second is enforced only through the
    // OK button's enabled state.
    return null == this.pinField ? "" : this.pinField.getText().toString();
  }
}
