/*
 * Keeps the known satellites sorted by orbital position and turns the configured slot positions
 * into tuner input. The constructor loads the list from an XML file in the data directory when one
 * exists, else from the bundled resource. The lookups, getNames and createTuningParams all read
 * that sorted list, so the indices they return refer to sorted order. buildTunerConfigJson and
 * createTuningParams read Config.satellitePositions by slot index and treat a position of 0 or
 * less as unset.
 */
package com.britevan.eyetv;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.portablelib.genericdevice.properties.DeviceInfo;
import com.britevan.eyetv.portablelib.swig.ParameterList;
import com.britevan.eyetv.portablelib.swig.ChannelTypes;
import com.britevan.eyetv.portablelib.swig.DeviceConstants;
import com.britevan.eyetv.portablelib.swig.ModulationSystem;
import com.britevan.eyetv.util.XmlListParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class SatelliteList {
	/**
	 * Filled and sorted by loadSatellites; satellite i here appears as entry i + 1 of getNames.
	 */
	public ArrayList<Satellite> satellites = new ArrayList<Satellite>();

	/**
	 * Loading happens in the constructor, so every new list reads and parses the XML again.
	 */
	public SatelliteList(){
		loadSatellites();
	}

	/**
	 * Builds the tuner configuration as a JSON string. It sets Mode "Diseqc10" and adds one
	 * LnbParams entry per slot with a positive position, using fixed kHz frequencies. Example:
	 * positions [192, 0, 130] over three slots give two entries, with Position 0 and 2. Any
	 * exception is logged, and the JSON built so far is still returned, so the result can lack
	 * keys.
	 */
	public static String buildTunerConfigJson(){
		JSONObject mainParams = new JSONObject();
		try {
			JSONObject diseqcParams = new JSONObject();
			diseqcParams.put("Mode", "Diseqc10");
			
			JSONArray lnbParamsArray = new JSONArray();
			// The loop runs to the slot count, so every index below it must be valid for
			// Config.satellitePositions.get.
			int cnt = com.britevan.eyetv.system.control.LnbMode.getSlotCount();
			for (int idx = 0; idx < cnt; idx++){
				int position = Config.satellitePositions.get(idx);
				if (position > 0){
					JSONObject lnbJson = new JSONObject();
					lnbJson.put("OrbitalPosition", position);
					lnbJson.put("Position", idx);
					lnbJson.put("LofLowFrequencyKhz", 9750000);
					lnbJson.put("LofHighFrequencyKhz", 10600000);
					lnbJson.put("SwitchFrequencyKhz", 11700000);
					lnbParamsArray.put(lnbJson);
				}
			}
			
			String tunerSuffix = DeviceInfo.getIdString(DeviceConstants.satelliteTunerId);
			mainParams.put("ID", tunerSuffix);
			mainParams.put("Type", DeviceConstants.satelliteTunerType);
			mainParams.put("DiseqcParams", diseqcParams);
			mainParams.put("LnbParams", lnbParamsArray);			
		} catch (Exception e) {
			ServerReporter.logException("SatelliteFrequencies", e);
		}
		return mainParams.toString();
	}
	
    /**
     * Returns a flat ParameterList with nine integers per transponder entry, in this order:
     * frequency, polarization + 1, symbol rate, modulation, modulation system, orbital position,
     * slot index, FEC numerator and FEC denominator. An unset slot, a position missing from the
     * loaded list, or no XML source gives an empty list.
     */
    @SuppressLint("DefaultLocale") public ParameterList createTuningParams(int satIdx)
	{                  
		Resources res = EyeTVApp.getResources2();
		ParameterList tuneParams = new ParameterList();
		
		int satPosition = Config.satellitePositions.get(satIdx);
		
		XmlListParser xml = null;
        if (satPosition <= 0){
        	return tuneParams;
        }
		Satellite satellite = findByOrbitalPosition(satPosition);
		if (satellite == null){
			return tuneParams;
		}
	    // Position 192 gives "satellite_0192". A data-directory file of that name takes priority
	    // over the bundled resource, and getIdentifier returns 0 when no such resource exists.
	    String resName = String.format("satellite_%04d", satPosition);
        String fileName = AppConfig.getDataDir() + "/Satellite/" + resName + ".xml"; 
        if (new File(fileName).exists() == true){
        	xml = new XmlListParser(fileName);
        }else{
	        int resId = res.getIdentifier(resName, "xml", EyeTVApp.getAppContext().getPackageName());
	        if (resId != 0) {
	            xml = new XmlListParser(resId);
	        }
        }
        
        if (xml != null){
        	List frequencies = xml.parseList();
        	if (frequencies != null){
        		for (Object freqObj : frequencies) {
        			// Each entry needs frequency, polarization and symbol rate as integer strings,
        			// and both modulation keys present; a missing value throws out of this method,
        			// since only the FEC parsing is caught.
        			Hashtable freq = (Hashtable)freqObj;
        			tuneParams.add(Integer.parseInt((String)freq.get("frequency")));
        			tuneParams.add(Integer.parseInt((String)freq.get("polarization")) + 1);
        			tuneParams.add(Integer.parseInt((String)freq.get("symbol rate")));
        			
        			String modulation = (String)freq.get("modulation");
        			// Any modulation other than "QPSK" counts as 8PSK, and any system other than
        			// "DVB-S2" counts as DVB-S.
        			int target = ChannelTypes.PSK_8.swigValue();
        			if (modulation.equals("QPSK"))
        				target = ChannelTypes.QPSK.swigValue();

        			String modSys = (String)freq.get("modulation system");
        			int targetSys = ModulationSystem.DVB_S.swigValue();
        			if (modSys.equals("DVB-S2"))
        				targetSys = ModulationSystem.DVB_S2.swigValue(); 

                	tuneParams.add(target);
                	tuneParams.add(targetSys);
        			
      				tuneParams.add(satPosition);
      				tuneParams.add(satIdx);

      				String fecInner = (String)freq.get("fec inner");
      				int fecN = 0;
      				int fecD = 0;
      				// "3/4" gives 3 and 4, while an absent, empty or differently shaped value such
      				// as "3/4/5" gives 0 and 0. A parse failure is logged, and any part already
      				// parsed is kept, so "3/x" gives 3 and 0.
      				if (fecInner != null && fecInner.length() > 0){
      					try {
	      					String[] fecParts = fecInner.split("/");
	      					if (fecParts != null && fecParts.length == 2){
	      						fecN = Integer.parseInt(fecParts[0]);
	      						fecD = Integer.parseInt(fecParts[1]);
	      					}
      					}catch (Exception e){
      						ServerReporter.logException("SatelliteFrequencies", e);
      					}
      				}
      				
      				tuneParams.add(fecN);
      				tuneParams.add(fecD);
        		}
        	}
        }
        
        return tuneParams;
	}
	
	/**
	 * Clearing first lets a reload replace the list instead of appending to it. A data-directory
	 * file takes priority over the bundled list. Each entry's "orbital position" must be an
	 * integer string, or parseInt throws.
	 */
	public void loadSatellites(){
		satellites.clear();
		
		XmlListParser xml = null;
        
        String fileName = AppConfig.getDataDir() + "/Satellite/satellite_satellites.xml"; 
        if (new File(fileName).exists() == true){
        	xml = new XmlListParser(fileName);
        }
        if (xml == null){
	        xml = new XmlListParser(SatelliteResources.satellite_satellites);
        }
		
		List sats = xml.parseList();
		if (sats != null){
			for (Object satObj : sats){
				Hashtable sat = (Hashtable)satObj;
				
				Satellite satellite = new Satellite(this);
				satellite.name = (String)sat.get("name");
				satellite.orbitalPosition = Integer.parseInt((String)sat.get("orbital position"));
				
				satellites.add(satellite);
			}
			// The sort uses Satellite.compareTo, giving ascending order of position.
			Collections.sort(satellites);
		}
	}
	
	/**
	 * A linear scan that returns the first satellite at exactly this position, or null; with
	 * duplicates, the first in sorted order wins.
	 */
	public Satellite findByOrbitalPosition(int orbitalPosition){
		Satellite result = null;
		
		for (int i = 0; i < satellites.size(); i++){
			Satellite sat = (Satellite)satellites.get(i);
			if (sat.getOrbitalPosition() == orbitalPosition) {
				result = sat;
				break;
			}
		}
		return result;
	}

	/**
	 * Entry 0 is the localized "not set" label, so satellite i sits at entry i + 1. For example,
	 * indexOfOrbitalPosition returning 2 maps to names entry 3.
	 */
	public Vector getNames() {
		Vector result = new Vector();

		result.add(EyeTVApp.getAppContext().getString(StringRes.satellite_not_set));
		for (int i=0; i<satellites.size(); i++) {
			result.add(((Satellite)satellites.get(i)).getDisplayName());
		}		
		return result;
	}

	/**
	 * Returns the index in sorted order, or -1 when the position is absent; add one to use it with
	 * getNames.
	 */
	public int indexOfOrbitalPosition(int target) {
		int result = -1;
		for (int i = 0; i < satellites.size(); i++) {
			Satellite sat = (Satellite)satellites.get(i);
			if (sat.getOrbitalPosition() == target) {
				result = i;
				break;
			}
		}
		return result;
	}

}
