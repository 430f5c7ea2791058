/*
 * Shows a confirmation dialog with a formatted description and one checkbox whose state starts
 * from the caller's auto-connect flag. After the OK or Cancel click, which BaseDialog passes to
 * its listener, the caller reads the final checkbox state through isAutoConnectEnabled.
 */
package com.britevan.eyetv.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.britevan.eyetv.CurrentState;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;

// -------------------------------------------------------------------------------------------------
public class AutoConnectDialog extends BaseDialog
{
  /**
   * Stays null if the inflated layout has no view with the checkbox id; every use below checks for
   * that.
   */
  protected CheckBox checkBox = null;

  // -----------------------------------------------------------------------------------------------
  public AutoConnectDialog(final Activity a, final boolean autoConnect)
  {
    super(a);

    this.builder.setTitle(a.getString(StringRes.frag_settings_auto_connect));

    View view = this.inflater.inflate(LayoutIds.popup_message, null);
    this.builder.setView(view);

    this.builder.setPositiveButton(android.R.string.ok, this);
    this.builder.setNegativeButton(android.R.string.cancel, this);

    // description
    TextView description = (TextView) view.findViewById(ViewIds.message);
    if (null != description)
    {
      // The string resource is used as a format pattern, with CurrentState.currentDevice as its
      // single argument.
      description.setText(String.format(a.getString(StringRes.frag_wifi_auto_connect_description), CurrentState.currentDevice));
    }

    // checkbox
    this.checkBox = (CheckBox) view.findViewById(ViewIds.checkbox);
    if (null != this.checkBox)
    {
      this.checkBox.setChecked(autoConnect);
      this.checkBox.setText(a.getString(StringRes.frag_wifi_auto_connect_name));
    }
  }

  // -----------------------------------------------------------------------------------------------
  public boolean isAutoConnectEnabled()
  {
    // Returns false when the checkbox was never found, so a missing view reads as auto-connect
    // off.
    return null != this.checkBox ? this.checkBox.isChecked() : false;
  }
}
