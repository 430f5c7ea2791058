/*
 * Handles a service pick: it labels the button, rebuilds or hides the provider picker for that
 * service, closes the popup and stores the index.
 */
package com.britevan.eyetv.ui;

import android.view.View;
import android.widget.Button;

import com.britevan.eyetv.settings.RegistrationSettings;
import com.britevan.eyetv.ui.controls.ListItem;

class ServiceSelectListener implements ItemClickCallback
{
	final DyleRegistrationFragment form;
	final Button button;

	ServiceSelectListener(DyleRegistrationFragment f_, Button b_)
	{
		this.form = f_;
		this.button = b_;
	}

	@Override
	public void onItemClick(ListItem item, View view)
	{
		int serviceIndex = (int)item.getItemId();
		button.setText(form.serviceLabel(serviceIndex));
		form.updateProviderButton(serviceIndex);
		form.servicePicker.hidePopup();
		// Stored after updateProviderButton, which reads only the per-service provider index, and
		// before the activate refresh.
		RegistrationSettings.serviceType.set(serviceIndex);
		form.updateActivateButtons();
	}

	@Override
	public boolean onItemLongClick(ListItem item, View view)
	{
		return false;
	}
}
