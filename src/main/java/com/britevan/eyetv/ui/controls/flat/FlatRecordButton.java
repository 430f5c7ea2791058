/*
 * Image button that switches between a record icon and a recording-in-progress icon. Each
 * constructor resolves both icon resource ids from the current theme attributes. setChecked then
 * swaps the image when the state changes.
 */
package com.britevan.eyetv.ui.controls.flat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.britevan.eyetv.AttrResources;
import com.britevan.eyetv.util.ResourceUtils;

public class FlatRecordButton extends ImageButton {

  protected boolean checked = false;

  protected int recordProgressIcon = 0;
  protected int recordIcon = 0;

  public FlatRecordButton(Context context) {
    super(context);

    loadIcons(context);
  }

  public FlatRecordButton(Context context, AttributeSet attrs) {
    super(context, attrs);

    loadIcons(context);
  }

  public FlatRecordButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    loadIcons(context);
  }

  protected void loadIcons(Context context) {
    int[] progressAttrs = new int[] { AttrResources.actionRecordProgressIcon };
    // Resolution runs once per button; a later theme change does not update these ids.
    recordProgressIcon = ResourceUtils.getThemeResourceId(context, progressAttrs);

    int[] recordAttrs = new int[] { AttrResources.actionRecordIcon };
    recordIcon = ResourceUtils.getThemeResourceId(context, recordAttrs);
  }

  public void setChecked(boolean checked) {
    // The image changes only on a real state change; because checked starts false, a first
    // setChecked(false) leaves the layout's own image.
    if (this.checked != checked) {
      this.checked = checked;

      int resource = this.checked ? recordProgressIcon : recordIcon;

      setImageResource(resource);
    }
  }
}
