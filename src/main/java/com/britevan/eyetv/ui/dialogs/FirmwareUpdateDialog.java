/*
 * Shows a firmware update message with a progress bar and a percent label, and can close itself
 * after a countdown. startCountdown creates a Poller with a FirmwareUpdateCallback and show()
 * schedules it. Each tick then updates countdown and progress through this dialog's fields until
 * the callback dismisses the dialog. dismiss() cancels the timer, so a manual dismiss also stops
 * the ticks.
 */
package com.britevan.eyetv.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.Poller;
import com.britevan.eyetv.ViewIds;

// -------------------------------------------------------------------------------------------------
public class FirmwareUpdateDialog extends BaseDialog
{
  protected TextView message;
  protected ProgressBar progressBar;
  protected TextView percentText;

  /**
   * Ticks left before auto-dismiss; set by startCountdown and decremented by
   * FirmwareUpdateCallback.
   */
  protected int countdown;
  /**
   * Null until startCountdown is called with a positive value; without it the dialog stays open
   * until dismissed.
   */
  protected Poller timer = null;

  // -----------------------------------------------------------------------------------------------
  public FirmwareUpdateDialog(final Activity a, final String title, final String msg)
  {
    super(a);

    final View view = this.inflater.inflate(LayoutIds.popup_firmware_update, null);
    this.builder.setView(view);

    if (null != title) this.builder.setTitle(title);

    this.message = (TextView)view.findViewById(ViewIds.message);
    if (null != msg) this.message.setText(msg);
    // A null message hides the message view entirely instead of leaving an empty line.
    this.message.setVisibility(null != msg ? View.VISIBLE : View.GONE);

    this.progressBar = (ProgressBar)view.findViewById(ViewIds.progress);
    this.percentText = (TextView)view.findViewById(ViewIds.percent);
    setProgress(0);
  }

  // -----------------------------------------------------------------------------------------------
  public void setProgress(final int progressPercent)
  {
    // Both views are optional; for example 34 shows "34%" and sets the bar to 34.
    if (null != this.percentText) this.percentText.setText(String.format("%d%%", progressPercent));
    if (null != this.progressBar) this.progressBar.setProgress(progressPercent);
  }

  // -----------------------------------------------------------------------------------------------
  public void startCountdown(final int seconds, final boolean updateProgress)
  {
    // Zero or negative seconds start nothing and leave any earlier timer and countdown as they
    // were.
    if (seconds > 0)
    {
      this.countdown = seconds;
      this.timer = new Poller(new FirmwareUpdateCallback(this, updateProgress, seconds), 1000);
    }
  }

  // -----------------------------------------------------------------------------------------------
  @Override
  public void show()
  {
    // startCountdown must be called before show(), since the timer is scheduled only here.
    if (null != this.timer) this.timer.schedule();

    super.show();
  }

  // -----------------------------------------------------------------------------------------------
  @Override
  public void dismiss()
  {
    super.dismiss();

    // The timer is cancelled after the window is gone, but the timer object itself is kept.
    if (null != this.timer) this.timer.cancel();
  }
}
