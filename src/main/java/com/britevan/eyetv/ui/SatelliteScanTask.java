/*
 * Holds what one satellite's scan needs: the scan device, the satellite list, the slot index and
 * whether channels are downloaded. The slot's orbital position is read from the configuration
 * once, at construction. startTune builds the tuning options and either hands them to a
 * DownloadThread or sends a SATELLITE command with the list's parameters for that slot.
 */
package com.britevan.eyetv.ui;

import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.SatelliteList;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.swig.ParameterList;
import com.britevan.eyetv.portablelib.swig.ScanParameter;
import com.britevan.eyetv.portablelib.swig.RequestType;

/** Starts the scan of one satellite on the scan device */
public class SatelliteScanTask {
        private int satelliteIndex;
        private SatelliteList tunerConfig;
        /**
         * Package-visible because DownloadThread reads it together with scanDevice.
         */
        int orbitalPosition;
        EyeTVDevice scanDevice;
        private boolean isDownload;
        
        /** Constructor */ 
        public SatelliteScanTask(EyeTVDevice scanDevice, SatelliteList tunerConfig, int satelliteIndex, boolean isDownload) {
            this.scanDevice = scanDevice;
            this.satelliteIndex = satelliteIndex;
            this.tunerConfig = tunerConfig;
            this.isDownload = isDownload;
            this.orbitalPosition = Config.satellitePositions.get(this.satelliteIndex);
        }
        
        public int getSatelliteIndex() {
            return satelliteIndex;
        }
        
        /** Starts the scan, on a separate thread when downloading. */    
        public void startTune() {
            ParameterList tuningParams = new ParameterList(); 
                    
            // Only devices passing isBritevanDevice get the SCAN_MODE pair, with value 0 in debug
            // builds and 1 otherwise.
            if ( true == SettingsDevice.isBritevanDevice(scanDevice) )  {
                tuningParams.add(ScanParameter.SCAN_MODE.swigValue());
                tuningParams.add( AppFlags.debugBuild == true ? 0 : 1);
            }

            // A download returns at once while its thread runs; a scan sends the command on the
            // calling thread.
            if (true == isDownload) {
                new DownloadThread(this, tuningParams).start();
            } else {
                ParameterList satelliteParams 
                    = tunerConfig.createTuningParams(satelliteIndex);
                scanDevice.sendDeviceCommand(
                        Config.country.get(),
                        RequestType.SATELLITE,
                        satelliteParams, tuningParams);
            }
        }
    }
