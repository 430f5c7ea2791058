/*
 * Lets the user pick a timeshift buffer size on an ESSeekBar, with a label showing the value
 * formatted by TrackUtils. TimeshiftSeekListener keeps the label in step with the bar, and the
 * caller reads the chosen position through getBufferSize after OK.
 */
package com.britevan.eyetv.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.controls.ESSeekBar;
import com.britevan.eyetv.util.TrackUtils;

// -------------------------------------------------------------------------------------------------
public class TimeshiftBufferDialog extends BaseDialog
{
  protected ESSeekBar seekBar;
  protected TextView sizeText;

  // -----------------------------------------------------------------------------------------------
  public TimeshiftBufferDialog(final Activity a, final int current)
  {
    super(a);

    this.builder.setTitle(a.getString(StringRes.settings_timeshiftbuffer));

    final View view = this.inflater.inflate(LayoutIds.popup_timeshift_buffer, null);
    this.builder.setView(view);

    this.builder.setPositiveButton(android.R.string.ok, this);
    this.builder.setNegativeButton(android.R.string.cancel, this);

    this.seekBar = (ESSeekBar) view.findViewById(ViewIds.timeshift_seekbar);
    // The range is set before the initial position.
    this.seekBar.setMinimum(0x77ff);
    this.seekBar.setMaximum(2048000l);
    this.seekBar.setPosition(current);
    this.seekBar.setOnSeekBarChangeListener(new TimeshiftSeekListener(this));

    this.sizeText = (TextView) view.findViewById(ViewIds.timeshift_text);
    // The first label is built from the position the bar reports, not from current.
    this.sizeText.setText(TrackUtils.getTimeshiftLabel(this.seekBar.getPosition()));
  }

  // -----------------------------------------------------------------------------------------------
  public int getBufferSize()
  {
    // The maximum set above, 2048000, fits in an int, so the narrowing cast leaves values in that
    // range unchanged.
    return (int) this.seekBar.getPosition();
  }
}
