/*
 * Handles a provider pick for the service index fixed at construction: it stores the provider
 * index in that service's slot, relabels the provider button and closes the popup.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.settings.RegistrationSettings;
import com.britevan.eyetv.ui.controls.ListItem;

class YearItemListener implements ItemClickCallback
{
	final DyleRegistrationFragment form;
	final int index;

	YearItemListener(DyleRegistrationFragment f_, int idx_)
	{
		this.form = f_;
		this.index = idx_;
	}

	@Override
	public void onItemClick(ListItem item, View view)
	{
		int providerIndex = (int)item.getItemId();
		// The activate buttons are not refreshed here, since the provider choice plays no part in
		// validation.
		RegistrationSettings.providerIndexes.set(index, providerIndex);
		form.providerButton.setText(form.providerLabel(providerIndex, index));
		form.providerPicker.hidePopup();
	}

	@Override
	public boolean onItemLongClick(ListItem item, View view)
	{
		return false;
	}
}
