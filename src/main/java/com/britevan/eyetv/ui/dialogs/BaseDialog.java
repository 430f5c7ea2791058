/*
 * Wraps an AlertDialog.Builder that subclasses fill in their constructors with a title, a view and
 * buttons; show() then builds and displays a fresh AlertDialog from it. The dialog field is null
 * before show() and again after dismiss(), and isShowing and the subclasses use that to tell
 * whether a window exists. Button clicks arrive at onClick, which passes them on to the listener
 * set through setListener.
 */
package com.britevan.eyetv.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;

// -------------------------------------------------------------------------------------------------
public class BaseDialog implements DialogInterface.OnClickListener
{
  protected Activity activity;

  protected AlertDialog.Builder builder;
  protected LayoutInflater inflater;
  /**
   * Assigned only by show(); null means no window has been built yet or it was dismissed.
   */
  protected AlertDialog dialog;

  /**
   * Read only inside show(), so setCancelable must be called before show() to take effect; it
   * decides whether a touch outside the window cancels the dialog.
   */
  protected boolean cancelable = true;
  protected DialogInterface.OnClickListener listener;

  // -----------------------------------------------------------------------------------------------
  public BaseDialog(final Activity a)
  {
    this.activity = a;
    this.builder = new AlertDialog.Builder(this.activity);
    this.inflater = this.activity.getLayoutInflater();
  }

  // -----------------------------------------------------------------------------------------------
  protected void onSetup()
  {
  }

  // -----------------------------------------------------------------------------------------------
  public void setListener(final DialogInterface.OnClickListener l)
  {
    this.listener = l;
  }

  // -----------------------------------------------------------------------------------------------
  public void setCancelable(final boolean c)
  {
    this.cancelable = c;
  }

  // -----------------------------------------------------------------------------------------------
  public void show()
  {
    // Each call creates a new dialog from the builder's current settings, so only builder changes
    // made before this call appear.
    this.dialog = this.builder.create();
    this.dialog.getWindow().setFlags(1024, 1024);
    this.dialog.setCanceledOnTouchOutside(this.cancelable);

    this.dialog.setOnShowListener(new ShowListener(this));

    this.dialog.show();
  }

  // -----------------------------------------------------------------------------------------------
  public void dismiss()
  {
    if (null != this.dialog)
    {
      this.dialog.dismiss();
      // Clearing the field makes a second dismiss() do nothing and makes isShowing() report false.
      this.dialog = null;
    }
  }

  // -----------------------------------------------------------------------------------------------
  public boolean isShowing()
  {
    return null != this.dialog ? this.dialog.isShowing() : false;
  }

  // -----------------------------------------------------------------------------------------------
  @Override
  public void onClick(final DialogInterface dialog, final int which)
  {
    // With no listener set, clicks are ignored here.
    if (null != this.listener)
    {
      this.listener.onClick(dialog, which);
    }
  }
}
