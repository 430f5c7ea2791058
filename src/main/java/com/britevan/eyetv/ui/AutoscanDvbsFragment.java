package com.britevan.eyetv.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.britevan.eyetv.AnimationResources;
import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.Satellite;
import com.britevan.eyetv.SatelliteList;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.ChannelSources;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.ui.controls.FadingTextView;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.BundleUtil;
import com.britevan.eyetv.util.FlatUiUtils;

import java.util.LinkedList;
import java.util.Queue;

/** 
 * Autoscan page for DVB-S tuners; scans the enabled satellites one after the other.
 */
public class AutoscanDvbsFragment extends BaseDeviceFragment implements com.britevan.eyetv.devices.base.ScanDeviceListener, DeviceStolenListener {
    
    private TextView resultText;    
    ScanStatus2 scanStatus = ScanStatus2.scanStatusInit;
    private ProgressBar progressBar;
	
	/** Satellite scan tasks still waiting to run */
	private Queue pendingSatellites = new LinkedList();
	/** Index of the satellite being scanned */
	private int currentSatellite = -1;
	/** For progressbar purposes, the number of satellites listed to be scanned */
	private int satelliteCount = 0;
	/** There can be up to four satellites so each satellite sends its result in here */
	com.britevan.eyetv.portablelib.ChannelList[] taskResults = new com.britevan.eyetv.portablelib.ChannelList[4];
	
	/** Where the scan status messages are displayed */
    private FadingTextView foundChannelText;
    
    /** Cancel / done button */
	private Button doneButton;
	  
	protected ImageView logoView = null;
	
	/** Set when the running scan was cancelled */
	private boolean scanCancelled = false;
	/** Set once the scan has been started */
	private boolean scanActive = false;
	/** Whether the channels are downloaded instead of scanned */
	private boolean isDownload = false;
	/** Channel sources whose stored lists are kept */
	private boolean[] keepStoredList = new boolean[4];
	
	/** Checks that the scan device is still available before a scan starts */
	protected DeviceStolenController controller = null;
	
	private EyeTVDevice scanDevice = AppGlobals.getCurrentDevice();
	
	private SatelliteList satelliteList;
		
	public AutoscanDvbsFragment() {
		super(AppConfig.isNotLegacyDevice()
				? LayoutIds.frag_autoscan_dvbs_flat
				: LayoutIds.frag_autoscan_dvbs);

		// One empty list per slot, so results can be added without null checks.
		for(int i = 0; i < 4; i++) {
			taskResults[i] = new com.britevan.eyetv.portablelib.ChannelList();
		}

		satelliteList = new SatelliteList();
	}

	/**
	 * Reset the UI to initial state. 
	 */
	private void resetUi() {
		if (true == scanCancelled) {
			scanCancelled = false;
			progressBar.setVisibility(View.INVISIBLE);
		}
		
		((BaseDeviceActivity)getActivity()).setScreenLocked(false, true);
	}
    
	final void openMainActivity() {
		// Stores channelSelection 1, and stops a scan that is still running, before the main
		// screen opens.
		com.britevan.eyetv.settings.selection.ChannelSelection.setSelectedItem(1);
		cancelScan();
    	ActivityUtils.replaceActivity(getActivity(), EyeTVMain.class);
	}
	
	/** This returns the Satellite info found in satelliteList for the configured satellite. */
	private Satellite getSatelliteInfo(final int sat) {
		// Looks up the orbital position configured for slot sat; the result is null if satelliteList
		// has no match.
		int orbitalPosition = Config.satellitePositions.get(sat);
		
		return satelliteList.findByOrbitalPosition(orbitalPosition);
	}

	/** This is invoked by BaseFragment when the layout has been loaded */
	@Override public void onLayoutReady() {
		// set the right caption at top
		setCaptionResource(StringRes.caption_autoscan);
		
		// enable the left button, that's where you go to previous screen :)
		setLeftButtonVisible(true);
		FlatUiUtils.setupTitleBar(this, true, false, getString(StringRes.caption_autoscan),
				5, 
				null);
			
		// Set up the progress bar
		progressBar = (ProgressBar)findView(ViewIds.progress);
		progressBar.setVisibility(View.INVISIBLE);
		progressBar.setMax(10000);
		progressBar.setProgress(0);
		
		// Set up the logo
		logoView = (ImageView)findView(ViewIds.scanlogo);
		FlatUiUtils.setIconVisibility( getResources().getConfiguration().orientation, logoView);
		
		// Set up the scan_result (no result yet)
		resultText  = (TextView)findView(ViewIds.scan_results);
		resultText.setText( String.format( getString(StringRes.autotune_explanation_before), getString(StringRes.app_name)));

		// Set up the status message (no status to show yet)
		foundChannelText = (FadingTextView)findView(ViewIds.scan_found_channel);
		foundChannelText.setText("");
		
		// Set up the cancel / done button
		doneButton = (Button) findView(ViewIds.button_done);
		scanStatus = ScanStatus2.scanStatusInit;
		
		if ( doneButton != null) {
			doneButton.setOnClickListener(new StatusButtonListener(this));
		}
		
		scanListener = new ScanEventHandler(this);
	}

	
	private ScanEventHandler scanListener;
	
	
	protected void startScan() {

		if(scanDevice != null) {
			// Downloads skip the device check; a scan goes on only when checkTunerStolen returns
			// true.
			if(true != isDownload) {
		        // make sure the device is still the current device (or it has not been stolen)
	            if( null == controller) controller = new DeviceStolenController(getActivity(), this, scanDevice);
				if(true != controller.checkTunerStolen(scanDevice)) return;
			}
			// tell the activity not to turn off the screen
			((BaseDeviceActivity)getActivity()).setScreenLocked(true, true);
    	
			scanStatus = ScanStatus2.scanStatusStarted;
			doneButton.setText(getString(android.R.string.cancel));
    	
			scanDevice.setAutoscanListener(scanListener);

			// The satellite configuration reaches the device before any task tunes.
			String tunerConfigJson = SatelliteList.buildTunerConfigJson();
			scanDevice.setDeviceText(DeviceProperties.SATELLITE_CONFIG, tunerConfigJson);
            
			foundChannelText.startFading();
		
			progressBar.setProgress(0);
			progressBar.setVisibility(View.VISIBLE);
				
			// fill the queue
			satelliteCount = 0;
			
			for (int i = 0; i < com.britevan.eyetv.system.control.LnbMode.getSlotCount(); ++i ) {
				// A slot is queued only with a positive position and its enabled flag set.
				// Example: positions {5, 0, 7, 9}, all enabled, queue slots 0, 2 and 3, so
				// satelliteCount is 3.
				if (Config.satellitePositions.get(i) > 0 &&
						true == Config.satelliteEnabled.get(i)) {
					SatelliteScanTask newTask = new SatelliteScanTask(scanDevice,
							satelliteList, i, isDownload);
					pendingSatellites.add(newTask);
					// Count the number of satellites amongst configured ones.
					satelliteCount++;
				}
			}
			
			// Take the first task away and start it.
			SatelliteScanTask task = (SatelliteScanTask)pendingSatellites.poll();
			// With an empty queue no task starts.
			if(null != task) {
				this.currentSatellite = task.getSatelliteIndex();
				Satellite satInfo = getSatelliteInfo(currentSatellite);
				String satName = (null != satInfo) ? satInfo.getDisplayName() : "";
				
				String scanStatus = String.format(
						getString(StringRes.autotune_progress_satellite), satName);
				
				if (isDownload) {
					scanStatus = String.format(
							getString(StringRes.sat_autoscan_progress_download), satName);
				}
				
				resultText.setText(scanStatus);
				task.startTune();
			}
		}
	}
		
	@Override
	public void onPromptOpened() {
	}
	
	
	/** Prompt Okay button pressed - start scan */
	@Override
	public void onPromptConfirmed() {
		startScan();
	}    
	
	
	public void cancelScan() {
		if(ScanStatus2.scanStatusStarted == scanStatus) {
			if(null != scanDevice) scanDevice.setAutoscanListener(null);
			scanStatus = ScanStatus2.scanStatusInit;
			scanCancelled = true;
		}
	}
    
	
	@Override
	public void notifyScanStarted() {
	}
    
	/** There have been an error message received */
	@Override
	public void notifyScanError(int errorCode) {
		if ( false == scanCancelled ) {
			Toast.makeText(getActivity(), 
					String.format("Autoscan Error: %d", errorCode),
					Toast.LENGTH_LONG).show();
		}
	}
	
	
	/** The device has reported progress of the scan, update the ui accordingly. */
	@Override
	public void notifyScanProgress(int current, int max) {
		// Each satellite gets an equal share of 10000, and satellites already done count in full.
		// Example: 3 satellites, 1 still pending, 50 of 100: 3333 * 50 / 100 = 1666 plus 3333 * (3
		// - 2) = 3333 gives 4999.
		int oneListIncrement = (10000 / satelliteCount);
		oneListIncrement = (current * oneListIncrement / max);
		int progress = oneListIncrement + (10000 / satelliteCount * (satelliteCount - (pendingSatellites.size() + 1) ));
				
		progressBar.setProgress( progress );
	}

	
	@Override
	public void onCreate(Bundle b) {
		// Both values must be read before the base class handles the bundle.
		this.isDownload = BundleUtil.readBoolean(b, this, "isDownload", false);
		this.keepStoredList = BundleUtil.readBooleanArray(b,  this, "useDiseqPos");
		super.onCreate(b);
	}
    
	
	@Override
	protected void onLeftButtonClicked(View v) {
		cancelScan();
		super.onLeftButtonClicked(v);
	}
	
	/** One satellite has been scanned; store its channels and start the next one */
	@Override
	public void notifyChannelsFound(Channel[] channels) {
		
		// The current task was already polled, so an empty queue means this was the last
		// satellite.
		boolean noMoreSatellites = pendingSatellites.size() == 0;
		// Stop if the satellite index is out of range
		if (currentSatellite < 0 || currentSatellite + 1 > 4) {
			noMoreSatellites = true;
			scanCancelled = true;
		}
		
		if (noMoreSatellites) {
			// First thing to do is reset the scanDevice to NO LISTENER.
			scanDevice.setAutoscanListener(null);

			foundChannelText.stopFading();
			progressBar.setProgress(progressBar.getMax());
		}		
		
		// Channels are stored only when no cancel happened; a cancel drops all pending satellites.
		if (false == scanCancelled) {
			for ( int i = 0; i < channels.length; ++i ) {
				taskResults[currentSatellite].add(channels[i]);
			}
		} else {
			resultText.setText("");
			
			pendingSatellites.clear();
			noMoreSatellites = true;
		}

		if (false == noMoreSatellites) {
			// Called before the next poll, so the bar fills up to the end of the satellite that
			// just finished.
			if (isDownload) {
				// Show the finished satellite as complete
				notifyScanProgress(100, 100);
			}
			
			SatelliteScanTask task = (SatelliteScanTask)pendingSatellites.poll();
			
			if (null != task) {
				this.currentSatellite = task.getSatelliteIndex();
                Satellite satInfo = getSatelliteInfo(currentSatellite);
                String satName = (null != satInfo) ? satInfo.getDisplayName() : "";
                
                String scanStatus = String.format(
                        getString(StringRes.autotune_progress_satellite), satName);
                
                if (isDownload) {
                    scanStatus = String.format(
                            getString(StringRes.sat_autoscan_progress_download), satName);
                }
                
                resultText.setText(scanStatus);
                task.startTune();
			} else {
				noMoreSatellites = true;
			}
		}
		
		if (noMoreSatellites) {
			if (!scanCancelled) {
				int channelCount = 0;
				// Sources without keepStoredList lose their stored list; enabled slots get this
				// scan's list, even when it is empty.
				for (int sat = 0; sat < 4; ++sat) {
					if(keepStoredList[sat] == false) {
						ChannelSources.sources[sat].setChannelList((com.britevan.eyetv.portablelib.ChannelList)null);
					}
					if ( true == Config.satelliteEnabled.get(sat)) {
						taskResults[sat].setCountry(Config.country.get());
						Satellite satInfo = getSatelliteInfo(sat);
						// Without a matching satellite the list is stored without a name, position
						// or source index.
						if (null != satInfo) {
							taskResults[sat].setName(satInfo.getDisplayName());
							taskResults[sat].setOrbitalPosition(satInfo.getOrbitalPosition());
							taskResults[sat].setSourceIndex(sat);
						}
						ChannelSources.sources[sat].setChannelList(taskResults[sat]);
						channelCount += taskResults[sat].size();
					}
				}
				resultText.setText(
						com.britevan.eyetv.util.ArrayAdapters.getChannelCountText(getActivity(), channelCount));
				
				ChannelSources.save();
				AppGlobals.loadSessions();
				// The button status decides what StatusButtonListener does next.
				if(channelCount > 0) {
					doneButton.setText(getString(StringRes.autoscan_done_button));  
					scanStatus = ScanStatus2.scanStatusChannelFound;
				} else {
					doneButton.setText(getString(StringRes.autotune_rescan));
					scanStatus = ScanStatus2.scanStatusNoChannels;
				}
			}

			progressBar.setVisibility(View.INVISIBLE);
			
			// Reset so the next scan starts from a clean state.
			scanCancelled = false;
			currentSatellite = -1;
			
			((BaseDeviceActivity)getActivity()).setScreenLocked(false, true);
    	}
	}

	
	@Override
	public void notifyNamesFound(String[] newItems) {
		foundChannelText.setTextItems(newItems);	
	}
    
    
	/** Cancels the scan and goes back when the current device was removed. */
	@Override
	public void onDeviceRemoved(boolean wasCurrent) {
		if ( true == wasCurrent ) {
			cancelScan();
			goBack();
		}
	}



	@Override
	public boolean isCancelled() {
		// Returns the cancel mark set by cancelScan.
		return scanCancelled;
	}

	
	@Override
	protected void animateSlideRight() {
		animateSlideLeft();
	}
	
	
	@Override
	protected void animateSlideLeft() {
		if( false == AppConfig.isNotLegacyDevice()) {
			if( true  == AppConfig.isLargeScreen()) {
				getActivity().overridePendingTransition(AnimationResources.grow_from_middle, AnimationResources.shrink_to_middle);
			} else {
				getActivity().overridePendingTransition(AnimationResources.grow_from_middle_horizontal, AnimationResources.shrink_to_middle_horizontal);
			}
		}
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		FlatUiUtils.setIconVisibility(newConfig.orientation, logoView);
	}

	
	@Override
	public void onResume() {
		super.onResume();
		// start the scan only once
		if (false == scanActive) {
			scanActive = true;
			resetUi();
			startScan();
		}
	}

	
	@Override
	public void onPause() {
		// The scan is stopped and the dialog closed before the base class runs.
		cancelScan();
		if(null != controller) controller.dismissDialog();
		super.onPause();
	}
}
