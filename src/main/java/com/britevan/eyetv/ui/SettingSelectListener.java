/*
 * Applies a satellite choice for the tuner slot given at construction: item 0 clears the slot,
 * item n picks the satellite at n-1 in the owner's registry. The orbital position and an enabled
 * flag are stored for that slot, the tuner configuration JSON is rebuilt and sent to the device
 * when present, then the owner reloads its satellites.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.Satellite;
import com.britevan.eyetv.SatelliteList;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;

class SettingSelectListener implements DialogInterface.OnClickListener {
    final int position;
    final AutoscanDvbsFragment2 owner;

    SettingSelectListener(AutoscanDvbsFragment2 f, int i) {
        owner = f;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean enabled = false;
        // Negative values are dialog buttons and change nothing.
        if (which >= 0) {
            int position;
            if (which > 0) {
                // The offset skips the "none" entry; e.g. which 3 reads satellites.get(2).
                position = ((Satellite) owner.satelliteRegistry.satellites.get(which - 1)).getOrbitalPosition();
            } else {
                position = 0;
            }
            // The local position holds the orbital position; this.position is the slot index.
            Config.satellitePositions.set(this.position, position);
            // The slot is enabled only for a nonzero position, so a satellite whose orbital
            // position is 0 also leaves it disabled.
            if (position != 0) {
                enabled = true;
            }
            Config.satelliteEnabled.set(this.position, enabled);
            String config = SatelliteList.buildTunerConfigJson();
            if (owner.device != null) {
                owner.device.setDeviceText(DeviceProperties.SATELLITE_CONFIG, config);
            }
            owner.loadSatellites();
            dialog.dismiss();
        }
    }
}
