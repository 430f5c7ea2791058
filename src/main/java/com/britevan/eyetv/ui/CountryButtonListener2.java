package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.settings.Config;

/** 
 * Listens to "Country" (select) button. 
 * Marks the current country in the country select popup and shows it.
 */
class CountryButtonListener2 implements View.OnClickListener {
	final AutoscanDvbcFragment owner; 
	
	CountryButtonListener2(AutoscanDvbcFragment autoscanDvbcFragment) { owner = autoscanDvbcFragment;}
	
	@Override
	public void onClick(View v) {
		// set the current country selected
		int i = owner.countryList.indexOfCode(Config.country.get());
		// A stored code missing from the list leaves the previous mark in place; the popup opens
		// either way.
		if (i >= 0) owner.countrySelector.setSelectedIndex(i);
		owner.countrySelector.showPopup(0, 0);
	}
}
