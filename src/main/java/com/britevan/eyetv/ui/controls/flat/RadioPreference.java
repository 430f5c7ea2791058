/*
 * Preference row with a radio button. InfoItem inflates the radio widget into the widget frame,
 * and bindHolder sets its checked state, enabled flag and id from this item. setChecked updates
 * the stored state and calls notifyChanged.
 */
package com.britevan.eyetv.ui.controls.flat;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.britevan.eyetv.LayoutIds;

public class RadioPreference extends InfoItem {

  protected boolean enabled, checked;
  protected CompoundButton.OnCheckedChangeListener checkedListener = null;

  public RadioPreference(long id, String title, String summary,
                         int iconResource, String iconText,
                         boolean selected, boolean enabled,
                         boolean checked) {
    super(LayoutIds.preference_child_holo, id, title,
          summary, iconResource, iconText,
          selected, LayoutIds.preference_widget_radiobutton);

    this.enabled = enabled;
    this.checked = checked;
  }

  @Override
  protected void bindHolder(InfoHolder holder) {
    super.bindHolder(holder);

    if (holder.widgetFrame.getChildCount() >0) {
      View view = holder.widgetFrame.getChildAt(0);

      if (view instanceof RadioButton) {
        RadioButton button = (RadioButton)view;
        button.setChecked(checked);
        button.setEnabled(enabled);
        // The long id is cast to int, keeping only its low 32 bits.
        button.setId((int)id);
      }
    }
  }

  public void setChecked(boolean checked) {
    // notifyChanged runs only when the value really changes, so repeated setChecked calls with the
    // same value do nothing.
    if (this.checked != checked) {
      this.checked = checked;

      notifyChanged(true);
    }
  }
}
