/*
 * Fills a battery indicator view from the owning fragment's current device, giving it the device,
 * its battery level and its charging state; nothing is set while the fragment has no device.
 */
package com.britevan.eyetv.ui;

import android.widget.ImageView;

import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.ui.controls.ImageBinder;

class BatteryIndicatorBinder implements ImageBinder {
	final DeviceSettingsFragment owner;

	BatteryIndicatorBinder( DeviceSettingsFragment parent ) {
		owner = parent;
	}

	@Override
	public void bindImage( ImageView view ) {
		if( owner.device != null ) {
			// Casting a null view gives null, which the check below skips.
			BatteryIndicator indicator = (BatteryIndicator)view;
			if( indicator != null ) {
				indicator.setDevice( owner.device );
				indicator.setBatteryLevel( owner.device.getIntProperty( DeviceProperties.BATTERY_LEVEL ) );
				indicator.setChargingState( owner.device.getIntProperty( DeviceProperties.CHARGING_STATE ) );
			}
		}
	}
}
