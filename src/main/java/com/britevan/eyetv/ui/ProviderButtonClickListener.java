/*
 * Opens the current provider popup. It relies on updateProviderButton having built providerPicker,
 * which also makes this button visible.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class ProviderButtonClickListener implements View.OnClickListener
{
	final DyleRegistrationFragment form;

	ProviderButtonClickListener(DyleRegistrationFragment f_)
	{
		this.form = f_;
	}

	@Override
	public void onClick(View v)
	{
		form.providerPicker.showPopup();
	}
}
