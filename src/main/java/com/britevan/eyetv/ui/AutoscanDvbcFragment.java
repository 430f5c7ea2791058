package com.britevan.eyetv.ui;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.britevan.eyetv.AnimationResources;
import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.ChannelListLoader;
import com.britevan.eyetv.Country;
import com.britevan.eyetv.CountryList;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.ChannelSources;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.portablelib.swig.ParameterList;
import com.britevan.eyetv.portablelib.swig.ScanParameter;
import com.britevan.eyetv.portablelib.swig.RequestType;
import com.britevan.eyetv.ui.controls.FadingTextView;
import com.britevan.eyetv.util.ArrayAdapters;
import com.britevan.eyetv.util.FlatUiUtils;

/** 
 * Autoscan page for DVB-C/T tuners.
 */
public class AutoscanDvbcFragment extends BaseDeviceFragment implements com.britevan.eyetv.devices.base.ScanDeviceListener, DeviceStolenListener {

	/** Where the scan status messages are displayed */
	private FadingTextView foundChannelText;
	/** Where the scan results are displayed */
	private TextView resultText;
	
	/** Where the scan logo is drawn */
	protected ImageView logoView = null;
	/** Main scan button */
	private Button scanButton;
	/** Country select button */
	private Button countryButton;
	/** Visible while a scan is in progress */
	private ProgressBar progressBar;
	/** Listener to receive scan events */
	private ScanEventHandler scanListener;
	/** The view between ScanButton and CountrySelect */
	private View spacingView = null;
	
	/** Popup to pick the country */
	StdListPopupWindow countrySelector;
	
	/** Set when the user asked to cancel the running scan */
	private boolean cancelRequested = false;
	/** Set when the results of the running scan are to be ignored */
	private boolean silentAbort = false;
	/** Set while a scan is running */
	boolean scanActive = false;
	
	/** Contains the translated country names and -codes */
	CountryList countryList = null; 
	
	/** Checks that the scan device is still available before a scan starts */
	protected DeviceStolenController controller = null;
	
	final ParameterList requestParams = new ParameterList();
	/** Loads the parameters for the scan */
	ChannelListLoader scanSession = new ChannelListLoader();
	/** The scan device (the tuner will be scanned) */
	EyeTVDevice scanDevice = AppGlobals.getCurrentDevice();
	
	/** Constructor */
	public AutoscanDvbcFragment() {
		// Picks the flat layout when AppConfig.isNotLegacyDevice() holds; every view id looked up
		// in onLayoutReady is read from whichever layout was chosen here.
		super(	AppConfig.isNotLegacyDevice()
				? LayoutIds.frag_autoscan_dvbt_flat
				: LayoutIds.frag_autoscan_dvbt);
	}

	/** Reset the UI to initial state if a cancel was requested */
	private void resetUi() {
		// Only a pending cancel (cancelRequested is set by setCancelled) restores the scan controls; the
		// screen lock is released in every case.
		if( true == cancelRequested ) {
			scanDevice.setAutoscanListener(null);
			foundChannelText.stopFading();
			cancelRequested = false;
			silentAbort = false;
			scanActive = false;
			progressBar.setVisibility(View.INVISIBLE);
			scanButton.setText(getString(StringRes.scan_button_scan_all));
			scanButton.setVisibility(View.VISIBLE);
			spacingView.setVisibility(View.VISIBLE);
			countryButton.setVisibility(View.VISIBLE);
		}
		
		((BaseDeviceActivity)getActivity()).setScreenLocked(false, true);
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
		
		// Built once; later layout loads reuse the same list and its indices.
		if ( countryList == null ) {
			countryList = new CountryList(true);
		}
		
		// set up the "Start Scan" button
		scanButton = (Button) findView(ViewIds.button_scan);
		scanButton.setText(getString(StringRes.scan_button_scan_all));
		
		if ( scanButton != null) {
			scanButton.setOnClickListener(new ScanButtonListener2(this));
		}

		// we need it to hide/show the button
		spacingView = findView(ViewIds.button_spacing);
			
		/** countryButton shows the country picker popup */
		countryButton = (Button) findView(ViewIds.button_country);
		
		countryButton.setOnClickListener(new CountryButtonListener2(this));
		
		/** Popup with the list of countries */
		countrySelector = new StdListPopupWindow(getActivity(), countryButton, null, Gravity.TOP);
		// Item ids come back through CountrySelectListener2 as countryList indices, so the listed
		// items must keep countryList's order.
		countrySelector.showList(countryList.toListItems(), new CountrySelectListener2(this), 1);

		// Shows the stored country on the button; selectCountry also writes that code back to
		// Config.country.
		selectCountry(countryList.indexOfCode( Config.country.get()));
		
		// Set up the progress bar
		progressBar = (ProgressBar)findView(ViewIds.progress);
		progressBar.setVisibility(View.INVISIBLE);
		// Progress runs from 0 to 10000; onScanProgress scales the device values to this range.
		progressBar.setMax(10000);
		progressBar.setProgress(0);
		
		// Set up the DVB-C logo
		logoView = (ImageView)findView(ViewIds.scanlogo);
		logoView.setImageResource(DrawableRes.autoscan_logo_dvbc);
		FlatUiUtils.setIconVisibility( getResources().getConfiguration().orientation, logoView);
		
		// Set up the scan_result (no result yet)
		resultText  = (TextView)findView(ViewIds.scan_results);
		resultText.setText( String.format( getString(StringRes.autotune_explanation_before), getString(StringRes.app_name)));

		// Set up the status message (no status to show yet)
		foundChannelText = (FadingTextView)findView(ViewIds.scan_found_channel);
		foundChannelText.setText("");
		
		scanListener = new ScanEventHandler(this);
	}	
	
	/** Starts the scan if the device is still available */
	protected void startScan() {
		// Without a device nothing happens and the UI stays idle.
		if(scanDevice != null) {
			// make sure the device is still the current device (or it has not been stolen)
			if( null == controller) controller = new DeviceStolenController(getActivity(), this, scanDevice);
						
			// The scan UI is switched on only when checkTunerStolen returns true; otherwise
			// nothing changes.
			if(true == controller.checkTunerStolen(scanDevice)) {
				// tell the activity not to turn off the screen
				((BaseDeviceActivity)getActivity()).setScreenLocked(true, true);
				
				scanActive = true;
				scanDevice.setAutoscanListener(scanListener);
				foundChannelText.startFading();
			
				resultText.setText(StringRes.autotune_progress);
				progressBar.setProgress(0);
				progressBar.setVisibility(View.VISIBLE);
			
				spacingView.setVisibility(View.GONE);
				countryButton.setVisibility(View.GONE);
			
				scanButton.setText(getString(android.R.string.cancel));
				// The device scan starts later, from ScanCallback2: either after the confirm
				// dialog or directly when the parameters arrive.
				scanSession.loadChannels(new ScanCallback2(this));
			}
		}
	}
	
	
	@Override
	public void onPromptOpened() {
	}

	
	@Override
	public void onPromptConfirmed() {
		startScan();
	}

	
	@Override
	public void notifyScanStarted() {
	}

	
	/** There have been an error message received */
	@Override
	public void notifyScanError(int errorCode) {
		// Errors are shown only while no cancel has been requested.
		if ( false == cancelRequested ) {
			Toast.makeText(getActivity(), String.format("Autoscan Error: %d", errorCode),Toast.LENGTH_LONG).show();
		}	
	}

	
	/** The device has reported progress of the scan, update the ui accordingly. */
	@Override
	public void notifyScanProgress(int current, int max) {
		// Example: current 3 of max 12 gives 3 * 10000 / 12 = 2500, a quarter of the bar. The
		// product is int math, so current must stay below 214748.
		progressBar.setProgress( (current* 10000) / max);
	}

	
	/** Cancels the scan and forwards the event to the base class */
	@Override
	protected void onLeftButtonClicked(View v) {
		// Cancels with the results ignored before leaving the page.
		setCancelled(true);
		super.onLeftButtonClicked(v);
	}
	
	/** Starts the device scan with the given parameters. */
	protected void startScanWith(ParameterList channels) {
		ParameterList tuningParams = new ParameterList();
		
		// Adds the scan mode as a key/value pair, 0 for debug builds and 1 otherwise, only for
		// devices accepted by the SettingsDevice check.
		if ( true == SettingsDevice.isBritevanDevice(scanDevice) )  {
			tuningParams.add(ScanParameter.SCAN_MODE.swigValue());
			tuningParams.add( AppFlags.debugBuild == true ? 0 : 1);
		}
		
		// The country is read from Config when the command is sent.
		scanDevice.sendDeviceCommand(
				Config.country.get(),
				RequestType.CABLE,
				channels, tuningParams);
	}

	
	/** Requests to cancel the running scan.
	 * @param silent true = ignore the results, false = hide the scan button and restore the UI when the scan ends */
	public void setCancelled(boolean silent) {
		// Does nothing while no scan is running. With silent false the results are dropped but
		// onChannelsFound still restores the UI; with silent true onChannelsFound does nothing and
		// resetUi restores it.
		if (scanActive) {
			if(false == silent) scanButton.setVisibility(View.INVISIBLE);

			this.silentAbort = silent;
			this.cancelRequested = true;
		}
	}
	
	
	/** The scan has finished; store the found channels */
	@Override
	public void notifyChannelsFound(Channel[] channels) {
		// First thing to do is reset the scanDevice
		scanDevice.setAutoscanListener(null);
		
		foundChannelText.stopFading();
		// A cancel with silent true skips everything here, including the screen unlock.
		if ( false == silentAbort ) {
			progressBar.setProgress(progressBar.getMax());
			// cancelRequested set here means the scan button cancelled the scan: the channels are
			// discarded but the controls come back.
			if ( false == cancelRequested ) {
				final ChannelList channelLists = new ChannelList();
				for ( int i = 0; i < channels.length; ++i ) {
					channelLists.add(channels[i]);
				}
				channelLists.setCountry(Config.country.get());
				
				// Clear all channel sources before storing the new list
				for ( int i = 0; i < ChannelSources.sources.length; ++i ) {
					ChannelSources.sources[i].setChannelList((ChannelList)null);
				}
				ChannelSources.sources[0].setChannelList(channelLists);
				// Saved first, then the sessions are reloaded from the updated sources.
				ChannelSources.save();
				AppGlobals.loadSessions();
	    	
				resultText.setText(
						ArrayAdapters.getChannelCountText(getActivity(), channelLists.size()));
			}
			else {
		    	resultText.setText(String.format(getString(StringRes.autotune_explanation_before), getString(StringRes.app_name)));		    	
			}
				
			progressBar.setVisibility(View.INVISIBLE);
			scanButton.setText(getString(StringRes.scan_button_scan_all));
			scanButton.setVisibility(View.VISIBLE);
			spacingView.setVisibility(View.VISIBLE);
			countryButton.setVisibility(View.VISIBLE);
			
			scanActive = false;
			cancelRequested = false;
			
			((BaseDeviceActivity)getActivity()).setScreenLocked(false, true);
		}
	}

	
	@Override
	public void notifyNamesFound(String[] newItems) {
		foundChannelText.setTextItems(newItems);	
	}

	
	/** The user has done a choice in "Country" list. We make this our new country now. */
	void selectCountry(int index) {
		// index is a position in countryList.
		Country c = countryList.getCountry(index);
		
		Config.country.set(c.getCode());
		countryButton.setCompoundDrawablesWithIntrinsicBounds(c.getResId(), 0, 0, 0);
		countryButton.setText(c.getDisplayName());
	}

	
	/** Cancels the scan and goes back when the current device was removed. */
	@Override
	public void onDeviceRemoved(boolean wasCurrent) {
		if ( true == wasCurrent ) {
			setCancelled(true);
			goBack();
		}
	}

	
	@Override
	public boolean isCancelled() {
		// Reports the cancel-request flag; scanActive is what tracks a running scan.
		return cancelRequested;
	}
	

	
	@Override
	protected void animateSlideRight() {
		// Both directions use the same transition.
		animateSlideLeft();
	}
	
	
	@Override
	protected void animateSlideLeft() {
		// Custom transitions apply only to legacy devices; the flat layout keeps the default.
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
		// The popup is anchored to countryButton and is closed on rotation.
		countrySelector.hidePopup();
	}

	
	@Override
	public void onResume() {
		super.onResume();

		// Brings back the controls after a pending cancel and unlocks the screen.
		resetUi();
	}
	
	
	@Override
	public void onPause() {
		// Marks any running scan's results as ignored and closes the device dialog before the base
		// class runs.
		setCancelled(true);
		if (null != controller) {
			controller.dismissDialog();
		}
		super.onPause();
	}
	
}
