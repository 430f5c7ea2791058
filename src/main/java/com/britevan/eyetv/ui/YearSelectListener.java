/*
 * Handles a birth-year pick by turning the item id back into a year, then showing it, storing it
 * and refreshing the activate buttons.
 */
package com.britevan.eyetv.ui;

import android.view.View;
import android.widget.Button;

import com.britevan.eyetv.settings.RegistrationSettings;
import com.britevan.eyetv.ui.controls.ListItem;

import java.util.Calendar;

class YearSelectListener implements ItemClickCallback
{
	final DyleRegistrationFragment form;
	final Button button;

	YearSelectListener(DyleRegistrationFragment f_, Button b_)
	{
		this.form = f_;
		this.button = b_;
	}

	@Override
	public void onItemClick(ListItem item, View view)
	{
		Calendar cal = Calendar.getInstance();
		int currentYear = cal.get(Calendar.YEAR);

		// Item ids are offsets from the current year, as built in yearItems, so id 25 gives the
		// current year minus 25.
		int selectedYear = currentYear - (int)item.getItemId();
		button.setText(String.valueOf(selectedYear));
		form.yearPicker.hidePopup();
		// Stored before updateActivateButtons, because validation reads the stored year rather
		// than the button text.
		RegistrationSettings.yearOfBirth.set(selectedYear);
		form.updateActivateButtons();
	}

	@Override
	public boolean onItemLongClick(ListItem item, View view)
	{
		return false;
	}
}
