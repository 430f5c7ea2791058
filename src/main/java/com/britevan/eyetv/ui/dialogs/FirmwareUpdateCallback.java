/*
 * Drives the firmware update dialog's countdown: on each tick of the dialog's own timer it can
 * move the progress bar, and once the countdown reaches zero it closes the dialog.
 */
package com.britevan.eyetv.ui.dialogs;

import com.britevan.eyetv.PollCallback;
import com.britevan.eyetv.Poller;

// -------------------------------------------------------------------------------------------------
class FirmwareUpdateCallback implements PollCallback
{
  final FirmwareUpdateDialog dialog;
  final boolean autoDismiss;
  final int total;

  // -----------------------------------------------------------------------------------------------
  FirmwareUpdateCallback(final FirmwareUpdateDialog d, final boolean autoDismiss, final int total)
  {
    this.dialog = d;
    this.autoDismiss = autoDismiss;
    this.total = total;
  }

  // -----------------------------------------------------------------------------------------------
  @Override
  public boolean onPollTick(final Poller poller)
  {
    if (poller == this.dialog.timer)
    {
      if (true == this.autoDismiss)
      {
        // Progress rises as countdown falls: with total 10 and countdown 5, 500 / 10 = 50, and 100
        // - 50 gives 50%. Integer division truncates, so total 3 and countdown 2 give 100 - 66 =
        // 34%.
        int percent = this.dialog.countdown * 100;
        percent = 100 - percent / this.total;

        this.dialog.setProgress(percent);
      }

      if (this.dialog.countdown == 0)
      {
        this.dialog.dismiss();
        this.dialog.timer.cancel();
      }

      // The decrement comes after the zero check, so the tick that sees countdown equal to total
      // shows 0%, and the tick that sees 0 shows 100% and dismisses.
      this.dialog.countdown--;
    }

    // Returns true whichever poller ticked.
    return true;
  }
}
