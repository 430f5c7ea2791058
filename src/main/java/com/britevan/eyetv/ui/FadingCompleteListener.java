/*
 * Reveals the terms form's next button once the fading welcome text reports that it has finished.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.ui.controls.FadingListener;

class FadingCompleteListener implements FadingListener
{
	final DyleTermsFragment form;

	FadingCompleteListener(DyleTermsFragment f_)
	{
		this.form = f_;
	}

	@Override
	public void onFadingComplete()
	{
		form.nextButton.setVisibility(View.VISIBLE);
	}
}
