/*
 * Asks for one line of text in a phone or tablet layout, with an optional label above the field,
 * an initial text, the given input type flags, and OK and Cancel buttons. The caller reads the
 * result through getText.
 */
package com.britevan.eyetv.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;

// -------------------------------------------------------------------------------------------------
public class TextInputDialog extends BaseDialog
{
  protected EditText textField;
  protected TextView label;

  // -----------------------------------------------------------------------------------------------
  public TextInputDialog(final Activity a, final String title, final String text, final String msg, final int typeFlags)
  {
    super(a);

    this.builder.setTitle(title);

    int layout = AppConfig.isLargeScreen() ? LayoutIds.popup_text_tablet : LayoutIds.popup_text_phone;

    View view = this.inflater.inflate(layout, null);
    this.builder.setView(view);

    this.builder.setPositiveButton(android.R.string.ok, this);
    this.builder.setNegativeButton(android.R.string.cancel, this);

    this.label = (TextView)view.findViewById(ViewIds.label);
    // A null or empty message hides the label instead of showing an empty line.
    if (null == msg || msg.length() == 0)
    {
      this.label.setVisibility(View.GONE);
    }
    else
    {
      this.label.setText(msg);
    }

    this.textField = (EditText)view.findViewById(ViewIds.text);
    this.textField.setInputType(typeFlags);
    this.textField.setText(text);
  }

  // -----------------------------------------------------------------------------------------------
  public String getText()
  {
    // Returns an empty string when the field was not found.
    return null == this.textField ? "" : this.textField.getText().toString();
  }
}
