/*
 * Opens the gender popup: focus moves to the button, the soft keyboard is dismissed from the
 * focused view, and the popup is made non-focusable before it is shown.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

class GenderButtonClickListener implements View.OnClickListener
{
	final DyleRegistrationFragment form;
	final Button button;

	GenderButtonClickListener(DyleRegistrationFragment f_, Button b_)
	{
		this.form = f_;
		this.button = b_;
	}

	@Override
	public void onClick(View v)
	{

		button.requestFocus();
		InputMethodManager imr = (InputMethodManager)form.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		View focusedView = form.getActivity().getCurrentFocus();

		// getCurrentFocus can be null when no view holds focus, and then there is no window token
		// to hide the keyboard from.
		if(focusedView != null)
		{
			imr.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		form.genderPicker.setPopupFocusable(false);
		form.genderPicker.showPopup();
	}
}
