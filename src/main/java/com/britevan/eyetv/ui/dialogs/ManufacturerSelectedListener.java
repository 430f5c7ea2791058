package com.britevan.eyetv.ui.dialogs;

import android.view.View;
import android.widget.AdapterView;

/** A manufacturer chosen by the user lists its products, none of them preselected. */
class ManufacturerSelectedListener implements AdapterView.OnItemSelectedListener {
	final UnicableSetupDialog dialog;

	ManufacturerSelectedListener(UnicableSetupDialog d) {
		this.dialog = d;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (dialog.userSelection) dialog.populateProducts(dialog.getSelectedManufacturer(), "");
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
