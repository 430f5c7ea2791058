/*
 * Adds a checkbox to a preference row. The InfoItem base inflates a checkbox widget into the row's
 * widget frame, and bindHolder, after the base binding, sets that checkbox's state, enabled flag
 * and id and attaches fresh listener objects tied to this item. setOnCheckedChangeListener only
 * stores a listener in checkedListener.
 */
package com.britevan.eyetv.ui.controls.flat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.britevan.eyetv.LayoutIds;

public class CheckBoxPreference extends InfoItem {

  protected boolean enabled, checked;
  protected CompoundButton.OnCheckedChangeListener checkedListener = null;

  public CheckBoxPreference(long id, String title, String summary,
                            int iconResource, String iconText,
                            boolean selected, boolean enabled,
                            boolean checked) {
    // The selected argument is passed on as InfoItem's enabled parameter, which calls setEnabled
    // on the row; the enabled field here controls only the checkbox.
    super(LayoutIds.preference_child_holo, id, title,
          summary, iconResource, iconText,
          selected, LayoutIds.preference_widget_checkbox);

    this.enabled = enabled;
    this.checked = checked;
  }

  public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
    checkedListener = listener;
  }

  @Override
  protected void bindHolder(InfoHolder holder) {
    super.bindHolder(holder);

    if (holder.widgetFrame.getChildCount() >0) {
      View view = holder.widgetFrame.getChildAt(0);

      if (view instanceof CheckBox) {
        CheckBox checkbox = (CheckBox)view;
        checkbox.setChecked(checked);
        checkbox.setEnabled(enabled);
        checkbox.setClickable(enabled);
        // The long id is narrowed to int, keeping its low 32 bits; an id of 4294967301 (2^32 + 5)
        // becomes 5.
        checkbox.setId((int)id);

        checkbox.setOnCheckedChangeListener(new CheckBoxCheckedListener(this));
        checkbox.setOnClickListener(new CheckBoxClickListener(this));
      }
    }
  }
}
