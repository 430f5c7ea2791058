/*
 * Opens the service popup built in onSetupUi. Unlike the year and gender buttons, no focus or
 * keyboard handling happens here.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class ServiceButtonClickListener implements View.OnClickListener
{
	final DyleRegistrationFragment form;

	ServiceButtonClickListener(DyleRegistrationFragment f_)
	{
		this.form = f_;
	}

	@Override
	public void onClick(View v)
	{
		form.servicePicker.showPopup();
	}
}
