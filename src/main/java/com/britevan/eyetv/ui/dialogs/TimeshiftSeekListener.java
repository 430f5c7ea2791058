/*
 * Refreshes the timeshift dialog's size label whenever its seek bar moves, using the dialog's
 * package-visible fields.
 */
package com.britevan.eyetv.ui.dialogs;

import android.widget.SeekBar;

import com.britevan.eyetv.util.TrackUtils;

// -------------------------------------------------------------------------------------------------
class TimeshiftSeekListener implements SeekBar.OnSeekBarChangeListener
{
  final TimeshiftBufferDialog dialog;

  // -----------------------------------------------------------------------------------------------
  TimeshiftSeekListener(final TimeshiftBufferDialog d)
  {
    this.dialog = d;
  }

  // -----------------------------------------------------------------------------------------------
  @Override
  public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
  {
    // The progress argument is not used; the ESSeekBar is asked for its position, so the label
    // shows the same value that getBufferSize returns.
    this.dialog.sizeText.setText(TrackUtils.getTimeshiftLabel(this.dialog.seekBar.getPosition()));
  }

  // -----------------------------------------------------------------------------------------------
  @Override
  public void onStartTrackingTouch(final SeekBar seekBar)
  {
  }

  // -----------------------------------------------------------------------------------------------
  @Override
  public void onStopTrackingTouch(final SeekBar seekBar)
  {
  }
}
