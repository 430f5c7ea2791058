/*
 * Makes the in-page next button behave exactly like the terms fragment's right button.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class NextButtonClickListener implements View.OnClickListener
{
	final DyleTermsFragment form;

	NextButtonClickListener(DyleTermsFragment f_)
	{
		this.form = f_;
	}

	@Override
	public void onClick(View v)
	{
		form.onRightButtonClicked(v);
	}
}
