/*
 * Turns each Android location update into a LocationFix and stores it on the DyleManager. If the
 * manager's drmEngine already exists, the fix is also sent to it and locationSent is set.
 * Otherwise SendLogCallback sends the stored fix later.
 */
package com.britevan.eyetv;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.britevan.eyetv.portablelib.swig.LocationFix;

/**
 * Keeps the latest location for the audience measurement and hands each update to the engine
 * once the measurement has started.
 */
final class LocationUpdateListener implements LocationListener {
	final DyleManager manager;

	LocationUpdateListener(DyleManager manager) {
		this.manager = manager;
	}

	@Override
	public void onLocationChanged(Location location) {
		final LocationFix fix = new LocationFix();
		fix.setLatitude(location.getLatitude());
		fix.setLongitude(location.getLongitude());
		// The fix is stored before the engine check, so the latest location is kept even while no
		// engine exists.
		this.manager.location = fix;
		if(null != this.manager.drmEngine) {
			ServerReporter.logDebug("Dyle", "amLocationUpdate");
			this.manager.drmEngine.amLocationUpdate(fix);
			this.manager.locationSent = true;
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
