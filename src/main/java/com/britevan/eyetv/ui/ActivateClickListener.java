/*
 * Routes a click on the activate button to the registration form's setup step, asking it to submit
 * registration first.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class ActivateClickListener implements View.OnClickListener
{
	final DyleRegistrationFragment form;

	ActivateClickListener(DyleRegistrationFragment f_)
	{
		this.form = f_;
	}

	@Override
	public void onClick(View v)
	{
		// Send registration details
		form.completeSetup(false);
	}
}
