/*
 * Routes a click on the activate-later button to the form's setup step with registration skipped,
 * so nothing is sent.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class ActivateLaterClickListener implements View.OnClickListener
{
	final DyleRegistrationFragment form;

	ActivateLaterClickListener(DyleRegistrationFragment f_)
	{
		this.form = f_;
	}

	@Override
	public void onClick(View v)
	{
		// No registration
		form.completeSetup(true);
	}
}
