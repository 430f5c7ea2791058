/*
 * Handles a gender pick. The item id is the gender index; it is shown on the button through
 * genderLabel, stored, and then used to refresh the activate buttons.
 */
package com.britevan.eyetv.ui;

import android.view.View;
import android.widget.Button;

import com.britevan.eyetv.settings.RegistrationSettings;
import com.britevan.eyetv.ui.controls.ListItem;

class GenderSelectListener implements ItemClickCallback
{
	final DyleRegistrationFragment form;
	final Button button;

	GenderSelectListener(DyleRegistrationFragment f_, Button b_)
	{
		this.form = f_;
		this.button = b_;
	}

	@Override
	public void onItemClick(ListItem item, View view)
	{
		int gender = (int)item.getItemId();
		button.setText(form.genderLabel(gender));
		form.genderPicker.hidePopup();
		// Storing must come before the refresh, because validation reads the stored setting.
		RegistrationSettings.gender.set(gender);
		form.updateActivateButtons();
	}

	@Override
	public boolean onItemLongClick(ListItem item, View view)
	{
		return false;
	}
}
