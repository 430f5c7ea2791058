/*
 * Runs a terrestrial channel scan on the current device: the user picks a country, starts an
 * autoscan, watches progress and found names, and on success the found channels become the first
 * channel source's list. The scan button's action depends on scanStatus, which startScan,
 * abortScan and notifyChannelsFound move between states. Cancelling never stops the device
 * directly: abortScan only raises scanCancelRequested, and the UI is restored later in
 * notifyChannelsFound or, after a silent abort, in resetScanUi on resume. onLayoutReady assigns
 * the views and the scan listener that every later method uses, so it must run first.
 */
package com.britevan.eyetv.ui;

import android.content.res.Configuration;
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
import com.britevan.eyetv.Country;
import com.britevan.eyetv.CountryList;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.FeatureFlags2;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.ChannelSources;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.devices.base.ScanDeviceListener;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.portablelib.swig.ParameterList;
import com.britevan.eyetv.portablelib.swig.RequestType;
import com.britevan.eyetv.ui.controls.FadingTextView;
import com.britevan.eyetv.ui.dialogs.CountryDialog;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.ArrayAdapters;
import com.britevan.eyetv.util.FlatUiUtils;

public class AutoscanDVBTFragment extends BaseDeviceFragment implements ScanDeviceListener, DeviceStolenListener {
	/**
	 * Taken once from AppGlobals at construction; it is package-visible so CountryChangeListener
	 * can reconfigure the same device.
	 */
	EyeTVDevice scanDevice = null;
    /**
     * Built lazily by updateCountry; CountryChangeListener looks countries up by dialog position,
     * so the dialog must list them in this list's order.
     */
    CountryList countries = null;
	private ProgressBar progressBar = null;
	protected ImageView logo = null;
	private Button scanButton = null;
	private Button countryButton = null;
	private View spacingView = null;
	private TextView resultsText = null;
	private FadingTextView foundChannelText = null;
	private PinDialog countryDialog = null;
	private ScanEventHandler scanListener;
	/**
	 * Set by abortScan and cleared only by a non-silent completion in notifyChannelsFound or by
	 * resetScanUi.
	 */
	private boolean scanCancelRequested = false;
	/**
	 * When true, notifyChannelsFound leaves the UI untouched and scanCancelRequested stays set, so
	 * resetScanUi does the restoring on the next resume.
	 */
	private boolean silentAbort = false;
	/**
	 * Read by ScanButtonListener to decide what a click does.
	 */
	ScanStatus scanStatus = ScanStatus.scanStatusInit;
    /**
     * Created on the first startScan and reused for later scans.
     */
    protected DeviceStolenController stolenController = null;

	public AutoscanDVBTFragment() {
		super(AppConfig.isNotLegacyDevice() ? LayoutIds.frag_autoscan_dvbt_flat : LayoutIds.frag_autoscan_dvbt);
		scanDevice  = AppGlobals.getCurrentDevice();
	}

	/**
	 * Restores the idle UI only when a cancel is still pending, which is the case after a silent
	 * abort (e.g. from onPause) whose completion skipped the UI; the screen is unlocked either
	 * way.
	 */
	private void resetScanUi() {
	    if (true == scanCancelRequested) {
            scanDevice.setAutoscanListener((ScanDeviceListener) null);
            foundChannelText.stopFading();
            scanCancelRequested = false;
            silentAbort = false;
            scanStatus = ScanStatus.scanStatusInit;

            progressBar.setVisibility(View.INVISIBLE);
            scanButton.setText(getString(StringRes.scan_button_scan_all));
            scanButton.setVisibility(View.VISIBLE);
            spacingView.setVisibility(View.VISIBLE);
            countryButton.setVisibility(View.VISIBLE);
	    }
        ((BaseDeviceActivity) getActivity()).setScreenLocked(false, true);
	}

	/**
	 * Builds the country list once: Mexico mode wins over USA mode, and each of these lists holds
	 * a single country; otherwise the full list is used. When the stored code finds no entry, for
	 * example a code absent from the list, "DE" is looked up instead.
	 */
	final void updateCountry() {
		Country country;
		if (countries == null) {
			if (AppFlags.mexicoMode) {
				countries = new CountryList(false);
				countries.addCountry("MX", DrawableRes.country_mx);
			} else if (FeatureFlags2.usaMode) {
				countries = new CountryList(false);
				countries.addCountry("US", DrawableRes.country_us);
			} else {
				countries = new CountryList(true);
			}
		}
		country = countries.findCountry(Config.country.get());
		if (country == null) {
			country = countries.findCountry("DE");
		}
		showCountry(country);
	}

	/**
	 * Item 1 is selected before leaving; abortScan(true) only acts if a scan is still marked as
	 * started.
	 */
	final void openChannelList() {
		com.britevan.eyetv.settings.selection.ChannelSelection.setSelectedItem(1);

		abortScan(true);
        ActivityUtils.replaceActivity(getActivity(), EyeTVMain.class);
	}

	@Override
	public void onLayoutReady() {
		setCaptionResource(StringRes.caption_autoscan);
		setLeftButtonVisible(true);

		FlatUiUtils.setupTitleBar(this, true, false, getString(StringRes.caption_autoscan), 5, null);

		scanButton = (Button) findView(ViewIds.button_scan);
		scanButton.setText(getString(StringRes.scan_button_scan_all));
		scanStatus = ScanStatus.scanStatusInit;
		if (scanButton != null) {
			scanButton.setOnClickListener(new ScanButtonListener(this));
		}

		spacingView = findView(ViewIds.button_spacing);
		countryButton = (Button) findView(ViewIds.button_country);
		countryButton.setOnClickListener(new CountryButtonListener(this));
		updateCountry();

		progressBar = (ProgressBar) findView(ViewIds.progress);
		progressBar.setVisibility(View.INVISIBLE);
		// A 10000-step bar matches the scaling in notifyScanProgress, giving hundredths of a
		// percent.
		progressBar.setMax(10000);
		progressBar.setProgress(0);

        logo =(ImageView)findView(ViewIds.scanlogo);
        FlatUiUtils.setIconVisibility(getResources().getConfiguration().orientation,logo);

		resultsText = (TextView) findView(ViewIds.scan_results);
		resultsText.setText(String.format(getString(StringRes.autotune_explanation_before), getString(StringRes.app_name)));

		foundChannelText = (FadingTextView) findView(ViewIds.scan_found_channel);
		foundChannelText.setText("");

		// startScan hands this handler to the device, so a scan cannot be started before this line
		// has run.
		scanListener = new ScanEventHandler(this);
	}

	@Override
	public void onPromptOpened() {}

	/**
	 * Confirming the prompt goes straight into a scan.
	 */
	@Override
	public void onPromptConfirmed() {
		startScan();
	}

	/**
	 * The dialog opens with the stored country code preselected; CountryChangeListener applies the
	 * choice.
	 */
	protected void showCountryPicker() {
		CountryDialog dialog = new CountryDialog(getActivity(), countries, Config.country.get());
		dialog.setListener(new CountryChangeListener(this));
		dialog.show();
	}

	/**
	 * Starts only when a device exists and checkTunerStolen returns true; the screen is locked,
	 * the country controls are hidden, the button turns into Cancel, and an AUTOSCAN request goes
	 * out with the stored country code and two empty parameter lists.
	 */
	protected void startScan() {
		if (scanDevice != null) {
            if(stolenController == null) {
                stolenController = new DeviceStolenController(getActivity(), this, scanDevice);
            }

            if(stolenController.checkTunerStolen(scanDevice) == true) {
        		((BaseDeviceActivity) getActivity()).setScreenLocked(true, true);
        		scanStatus = ScanStatus.scanStatusStarted;
        		scanDevice.setAutoscanListener(scanListener);
        		foundChannelText.startFading();
        		resultsText.setText(StringRes.autotune_progress);
        		progressBar.setProgress(0);
        		progressBar.setVisibility(View.VISIBLE);
        		spacingView.setVisibility(View.GONE);
        		countryButton.setVisibility(View.GONE);
        		scanButton.setText(getString(android.R.string.cancel));
        		// The listener is attached before the command is sent, so callbacks raised by the
        		// scan reach this fragment.
        		scanDevice.sendDeviceCommand(Config.country.get(), RequestType.AUTOSCAN, new ParameterList(), new ParameterList());
            }
		}
	}

	@Override
	public void notifyScanStarted() {}

	@Override
	public void notifyScanError(int errorCode) {
		// Errors during a requested cancel are expected and are not shown.
		if (!scanCancelRequested) {
			Toast.makeText(getActivity(), String.format("Autoscan Error: %d", errorCode), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void notifyScanProgress(int step, int maxSteps) {
		// Scales to the 0..10000 bar; e.g. step 3 of 12 gives 30000 / 12 = 2500, a quarter of the
		// bar.
		progressBar.setProgress((step * 10000) / maxSteps);
	}

    @Override
    protected void onLeftButtonClicked(View v)
    {
		// The scan is abandoned silently so no completion callback updates this screen while it
		// goes back.
		abortScan(true);
        super.onLeftButtonClicked(v);
    }

	void showCountry(Country c) {
		countryButton.setCompoundDrawablesWithIntrinsicBounds(c.getResId(), 0, 0, 0);
		countryButton.setText(c.getDisplayName());
	}

	/**
	 * Only acts while a scan is running. Nothing is sent to the device; isCancelled() reports the
	 * request. A silent abort makes onScanComplete skip every UI update. A non-silent abort hides
	 * the button until completion restores it.
	 */
	public void abortScan(boolean silent) {
		if (ScanStatus.scanStatusStarted == scanStatus) {
			if (!silent) {
				scanButton.setVisibility(View.INVISIBLE);
			}

			silentAbort = silent;
			scanStatus = ScanStatus.scanStatusInit;
			scanButton.setText(getString(StringRes.scan_button_scan_all));
			// Status returns to Init at once, so ScanButtonListener treats the next click as a new
			// scan request even before the device completes.
			scanCancelRequested = true;
		}
	}

	@Override
	public void notifyChannelsFound(Channel[] channels) {
		// The listener is detached and the name animation stopped on every completion, including a
		// silent abort.
		scanDevice.setAutoscanListener((ScanDeviceListener) null);
		foundChannelText.stopFading();
		if (!silentAbort) {
			progressBar.setProgress(progressBar.getMax());

			// Only a scan that finished without a cancel request replaces channel data.
			if (!scanCancelRequested) {
				ChannelList newList = new ChannelList();
				for (int i = 0; i < channels.length; i++) {
					newList.add(channels[i]);
				}
				newList.setCountry(Config.country.get());
				// Every source loses its list and only source 0 gets the new one; e.g. with three
				// sources, sources 1 and 2 end up with no list. The result is saved and sessions
				// reloaded.
				for (int i = 0; i < ChannelSources.sources.length; i++) {
					ChannelSources.sources[i].setChannelList((ChannelList) null);
				}
				ChannelSources.sources[0].setChannelList(newList);
				ChannelSources.save();
				AppGlobals.loadSessions();

				resultsText.setText(ArrayAdapters.formatChannelCount(getActivity(), newList.size()));
				// The status chosen here sets the next click: ChannelFound opens the channel list,
				// NoChannels rescans.
				if (newList.size() > 0) {
					scanButton.setText(getString(StringRes.autoscan_done_button));
					scanStatus = ScanStatus.scanStatusChannelFound;
				} else {
					scanButton.setText(getString(StringRes.autotune_rescan));
					scanStatus = ScanStatus.scanStatusNoChannels;
				}
			} else {
				resultsText.setText(String.format(getString(StringRes.autotune_explanation_before), getString(StringRes.app_name)));
			}
			progressBar.setVisibility(View.INVISIBLE);
			scanButton.setVisibility(View.VISIBLE);
			spacingView.setVisibility(View.VISIBLE);
			countryButton.setVisibility(View.VISIBLE);
			// Cleared here so isCancelled reports false for the next scan.
			scanCancelRequested = false;
            ((BaseDeviceActivity) getActivity()).setScreenLocked(false, true);
		}
	}

	@Override
	public void notifyNamesFound(String[] channelNames) {
		foundChannelText.setTextItems(channelNames);
	}

	/**
	 * Shows a button-less countdown dialog while the device reboots for a new country; a
	 * non-positive timeout property falls back to 10 seconds and the countdown dismisses the
	 * dialog when it runs out.
	 */
	protected void promptCountryReboot(EyeTVDevice device) {
		int timeout = device.getIntProperty(DeviceProperties.COUNTRY_SWITCH_TIMEOUT);
		if (timeout <= 0) {
			timeout = 10;
		}
		this.countryDialog = new PinDialog(getActivity(), new NoOpDialogListener(this), false);
		this.countryDialog.setCaption(getString(StringRes.switch_country_code_message));
		this.countryDialog.setOkVisible(false);
		this.countryDialog.setCancelVisible(false);
		this.countryDialog.setProgressVisible(true);
		this.countryDialog.setEditorActionEnabled(true);
		this.countryDialog.setCanceledOnTouchOutside(false);
		this.countryDialog.startCountdown(timeout, true);
		this.countryDialog.show();
	}

	@Override
	public void onDeviceRemoved(boolean wasCurrent) {
		// Only removing the current device reacts: the reboot dialog closes, the scan stops
		// silently and the fragment goes back.
		if (wasCurrent) {
			if (countryDialog != null) {
				countryDialog.dismiss();
			}
			abortScan(true);
			goBack();
		}
	}

    @Override
    public boolean isCancelled() {
		return this.scanCancelRequested;
	}

    /**
     * Both directions use the same transition.
     */
    @Override
    protected void animateSlideRight(){
        animateSlideLeft();
    }

    @Override
    protected void animateSlideLeft() {
        // Transitions are only overridden on legacy devices; large screens grow and shrink from
        // the middle, others use the horizontal variants.
        if(!AppConfig.isNotLegacyDevice()){
            if (AppConfig.isLargeScreen()) {
                getActivity().overridePendingTransition(AnimationResources.grow_from_middle, AnimationResources.shrink_to_middle);
            } else {
                getActivity().overridePendingTransition(AnimationResources.grow_from_middle_horizontal, AnimationResources.shrink_to_middle_horizontal);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        FlatUiUtils.setIconVisibility(newConfig.orientation, logo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleans up after a silent abort made in onPause.
        resetScanUi();
    }

    @Override
    public void onPause() {
        // A silent abort here means a completion arriving while paused skips the UI, and
        // resetScanUi restores it on resume.
        abortScan(true);
        if (stolenController != null) {
            stolenController.dismissDialog();
        }
        super.onPause();
    }
}
