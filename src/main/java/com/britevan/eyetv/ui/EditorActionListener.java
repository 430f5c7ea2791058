/*
 * Treats any editor action as a click on PinDialog's okListener, passing the text view. Returning
 * false leaves the action unconsumed, so default handling still runs.
 */
package com.britevan.eyetv.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener
{
	final PinDialog form;

	EditorActionListener(PinDialog f_)
	{
		this.form = f_;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		form.okListener.onClick(v);
		return false;
	}
}
