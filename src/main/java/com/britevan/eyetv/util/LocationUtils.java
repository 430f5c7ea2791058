/*
 * Reports whether the network location provider is enabled, checking it only when fine or coarse
 * location permission is held; otherwise it logs an error and returns false, as it does when no
 * location service exists.
 */
package com.britevan.eyetv.util;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

import com.britevan.eyetv.ServerReporter;

public class LocationUtils {

	public static boolean isNetworkLocationAvailable(Context context) {
        boolean value = false;

        LocationManager locationMan = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        if (locationMan == null) {
            return false;
        }
        String name = LocationManager.NETWORK_PROVIDER;
        if (SystemUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                || SystemUtils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            value = locationMan.isProviderEnabled(name);
        } else {
            ServerReporter.logError("LocationUtils", "ERROR: Provider " + name + " requires ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION permission");
        }

        return value;
	}

}
