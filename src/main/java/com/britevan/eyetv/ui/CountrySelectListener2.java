/*
 * Handles a pick in the DVB-C country popup: the owner stores the country and updates its button,
 * the popup closes, and a present scan device may be sent the new code.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.ui.controls.ListItem;

/** 
 * Listens to the "Country" select callback
 */
class CountrySelectListener2 implements ItemClickCallback {
	final AutoscanDvbcFragment owner;
	CountrySelectListener2(AutoscanDvbcFragment autoscanDvbcFragment ) { owner = autoscanDvbcFragment; }
	
	@Override
	public void onItemClick(ListItem item, View view) {
		owner.selectCountry((int)item.getId());
		owner.countrySelector.hidePopup();
		if(owner.scanDevice != null) {
			String newCountry = Config.country.get();
			// Only a nonzero device answer for the newly stored code sends that code as the
			// COUNTRY property.
			if(0 != owner.scanDevice.getDeviceIntProperty(newCountry)) {
				ServerReporter.logDebug("AutoscanDVBCFragment", "Device will reboot for Country '" + newCountry + "'");
				owner.scanDevice.setDeviceString(DeviceProperties.COUNTRY, newCountry);
			}
		}
	}
	
	@Override
	public boolean onItemLongClick(ListItem item, View view) {
		// nop
		return false;
	}
}
