/*
 * A dialog with two spinners for picking a Unicable manufacturer and a product. Manufacturers come
 * from DeviceSettingsController.satellites and products from getSatelliteBands for a manufacturer
 * name, each list led by an "other" entry at position 0. Position 0 stands for no choice, so both
 * getters then return an empty string and the product spinner is disabled. The lists are filled
 * before the touch and selection listeners are attached, and the OK and Cancel buttons both report
 * to this dialog.
 */
package com.britevan.eyetv.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.SatelliteBand;
import com.britevan.eyetv.SatelliteInfo;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.util.ArrayAdapters;

import java.util.Vector;

public class UnicableSetupDialog extends BaseDialog {

	protected Spinner manufacturerSpinner;

	protected Spinner productSpinner;

	protected boolean dismissed = false;

	/** Set by the first touch on the manufacturer spinner; from then on a choice refills the products. */
	protected boolean userSelection = false;

	public UnicableSetupDialog(Activity a, String manufacturer, String product) {
		super(a);

		// Prepare dialog
		builder.setTitle(a.getString(StringRes.ns4sat_tuner_lnb_setup_system_unicable_system_change));
		
		// Phone and tablet use different layouts, and both must contain the manufacturer_list and
		// product_list spinners.
		View layout =  inflater.inflate(AppConfig.isLargeScreen() ? LayoutIds.popup_unicable_manufacturer_product_tablet : LayoutIds.popup_unicable_manufacturer_product_phone , null);
		builder.setView(layout);
		builder.setPositiveButton(android.R.string.ok, this);
		builder.setNegativeButton(android.R.string.cancel, this);

		// Prepare controls
		this.manufacturerSpinner = (Spinner) layout.findViewById(ViewIds.manufacturer_list);
		this.productSpinner = (Spinner) layout.findViewById(ViewIds.product_list);

		populateManufacturers(manufacturer, product);

		this.manufacturerSpinner.setOnTouchListener(new ManufacturerTouchListener(this));
		this.manufacturerSpinner.setOnItemSelectedListener(new ManufacturerSelectedListener(this));
	}

	protected void populateManufacturers(String selectedManufacturer, String selectedProduct) {
		
		ArrayAdapter<String> adapter = ArrayAdapters.createAdapter(activity);
		// Position 0 is the "other" entry, so matches are shifted by one: with satellites [A, B]
		// and a manufacturer of "b", the case-insensitive match gives position 2; with several
		// matches the last one wins.
		int selectedItem = 0;

		// Add "other" item
		adapter.add(this.activity.getString(StringRes.ns4sat_tuner_lnb_setup_system_unicable_system_manufacturer_other));

		for (int n = 0; n < DeviceSettingsController.satellites.size(); ++n) {
			SatelliteInfo satellite = (SatelliteInfo) DeviceSettingsController.satellites.get(n);
			adapter.add(satellite.name);

			if (selectedManufacturer != null && selectedManufacturer.equalsIgnoreCase(satellite.name))
				selectedItem = n + 1;
		}
		this.manufacturerSpinner.setAdapter(adapter);
		this.manufacturerSpinner.setSelection(selectedItem);

		// Products are looked up by the given name, not by the spinner's choice; a name that
		// matched no satellite leaves the manufacturer at "other", and the product spinner is then
		// disabled.
		populateProducts(selectedManufacturer, selectedProduct);
	}

	protected void populateProducts(String selectedManufacturer, String selectedProduct) {
		ArrayAdapter<String> adapter = ArrayAdapters.createAdapter(this.activity);
		Vector bands = DeviceSettingsController.getSatelliteBands(selectedManufacturer);
		int selectedItem = 0;

		// Add "other" item
		adapter.add(this.activity.getString(StringRes.ns4sat_tuner_lnb_setup_system_unicable_system_product_other));

		if (bands != null) {
			for (int i = 0; i < bands.size(); i++) { 				
				SatelliteBand band = (SatelliteBand) bands.get(i);
				adapter.add(band.name);

				// selectedProduct must be non-null whenever the manufacturer has bands, because it
				// is compared directly.
				if (selectedProduct.equalsIgnoreCase(band.name)) {
					selectedItem = i + 1;
				}
			}
		}
		this.productSpinner.setAdapter(adapter);
		this.productSpinner.setSelection(selectedItem);
		// This reads the manufacturer spinner at call time, so it must be populated and selected
		// before products are filled.
		this.productSpinner.setEnabled(this.manufacturerSpinner.getSelectedItemPosition() > 0);
	}

	/**
	 * Returns the shown manufacturer name, or an empty string while "other" (position 0) is
	 * chosen.
	 */
	public String getSelectedManufacturer() {
		int selected = this.manufacturerSpinner.getSelectedItemPosition();

		if (selected > 0) {
			return (String) this.manufacturerSpinner.getAdapter().getItem(selected);
		}

		return "";
	}

	public String getSelectedProduct() {
		int selected = this.productSpinner.getSelectedItemPosition();

		if (selected > 0) {
			return (String) this.productSpinner.getAdapter().getItem(selected);
		}

		return "";
	}
}
