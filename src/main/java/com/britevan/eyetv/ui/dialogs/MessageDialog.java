/*
 * Shows a titled message with optional OK and Cancel buttons, an optional icon and a "don't show
 * again" checkbox. Buttons can be added or replaced before show(), since those methods only change
 * the builder. Every button click goes, together with the checkbox state, to the DialogCallback
 * set with setMessageListener. A listener set with setListener is not called, because onClick is
 * overridden without calling the base version.
 */
package com.britevan.eyetv.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;

// -------------------------------------------------------------------------------------------------
public class MessageDialog extends BaseDialog
{
  /**
   * Receives the button clicks; while it is null, clicks do nothing.
   */
  DialogCallback listener2;

  public TextView messageView;
  protected CheckBox dontShowAgain;

  // -----------------------------------------------------------------------------------------------
  public MessageDialog(final Activity a, final String title, final String msg, final boolean allowCancel, final boolean allowOk, final boolean showDontShowCheckBox)
  {
    super(a);

    if (null != title) this.builder.setTitle(title);

    View view = this.inflater.inflate(LayoutIds.popup_message, null);
    this.builder.setView(view);

    // Only a true flag adds a button, so passing false for both leaves no buttons unless the add
    // methods are used.
    if (true == allowOk) this.builder.setPositiveButton(android.R.string.ok, this);
    if (true == allowCancel) this.builder.setNegativeButton(android.R.string.cancel, this);

    this.messageView = (TextView)view.findViewById(ViewIds.message);
    if (null != msg) this.messageView.setText(msg);

    this.dontShowAgain = (CheckBox)view.findViewById(ViewIds.checkbox);
    this.dontShowAgain.setText(a.getString(StringRes._common_msg_dont_show_again));
    // Hiding the checkbox does not remove it; it is still read on every click.
    this.dontShowAgain.setVisibility(showDontShowCheckBox ? View.VISIBLE : View.GONE);

  }

  // -----------------------------------------------------------------------------------------------
  public void setIcon(final int drawableId)
  {
    this.builder.setIcon(drawableId);
  }

  // -----------------------------------------------------------------------------------------------
  public void setMessageListener(final DialogCallback l)
  {
    this.listener2 = l;
  }

  // -----------------------------------------------------------------------------------------------
  public void addPositiveButton(final int resId)
  {
    // AlertDialog.Builder holds one positive button, so this replaces the OK button from the
    // constructor; it must be called before show().
    this.builder.setPositiveButton(resId, this);
  }

  // -----------------------------------------------------------------------------------------------
  public void addNegativeButton(final int resId)
  {
    this.builder.setNegativeButton(resId, this);
  }

  // -----------------------------------------------------------------------------------------------
  public void addNeutralButton(final int resId)
  {
    this.builder.setNeutralButton(resId, this);
  }

  // -----------------------------------------------------------------------------------------------
  @Override
  public void onClick(final DialogInterface dialog, final int which)
  {
    if (null != this.listener2)
    {
      // The third argument is the checkbox's checked state, reported even while the checkbox is
      // hidden.
      this.listener2.onButtonClick(dialog, which, this.dontShowAgain.isChecked());
    }
  }
}
