/*
 * Builds the DVB-S scan setup screen: a country row, one checkbox row per satellite slot, an LNB
 * settings row and buttons that launch the scan activity. onSetupUi shows the four popup panels,
 * resolves the shared satellite registry, wires the buttons and progress dialog, then fills the
 * lists; onResume refills the satellite and LNB lists. Slot state lives in
 * Config.satellitePositions and Config.satelliteEnabled, which loadSatellites checks against the
 * registry into diseqPositions, and updateScanButtons derives button enablement from them.
 * Auto-detect streams from the device and, on the finished progress event, rewrites those Config
 * arrays and reloads the list.
 */
package com.britevan.eyetv.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.Country;
import com.britevan.eyetv.CountryList;
import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.SatelliteList;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.devices.SettingType;
import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.devices.base.DeviceEventListener;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.genericdevice.GenericDeviceListener;
import com.britevan.eyetv.portablelib.genericdevice.properties.DeviceInfo;
import com.britevan.eyetv.portablelib.swig.AutodetectProgress;
import com.britevan.eyetv.portablelib.swig.DetectedSatelliteList;
import com.britevan.eyetv.portablelib.swig.SatelliteChannel;
import com.britevan.eyetv.ui.controls.CheckBoxItem;
import com.britevan.eyetv.ui.controls.InfoItem;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.PopupPanel;
import com.britevan.eyetv.ui.controls.TiledListItem;
import com.britevan.eyetv.ui.controls.flat.CheckBoxPreference;
import com.britevan.eyetv.ui.dialogs.ChoiceDialog;
import com.britevan.eyetv.ui.dialogs.CountryDialog;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.DeviceUtils;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.InternetCheckTask;
import com.britevan.eyetv.util.NetworkUtils;
import com.britevan.eyetv.util.ArrayAdapters;
import com.britevan.eyetv.util.TitleBarAction;

//------------------------------------------------------------------------------
/*!\file AutoscanDvbsFragment2.java
 * \class AutoscanDvbsFragment2
 *
 * \brief class to scan for DVB-S TV channels
 */
//------------------------------------------------------------------------------

public class AutoscanDvbsFragment2 extends BaseDeviceFragment
																		implements CompoundButton.OnCheckedChangeListener, DeviceEventListener, ItemClickCallback
{
	//------------
	// Interface
	//------------

	public AutoscanDvbsFragment2()
	{
		// Picks the flat layout for non-legacy devices and the older layout otherwise;
		// loadSatellites makes the same choice between CheckBoxPreference and CheckBoxItem rows.
		super(AppConfig.isNotLegacyDevice()? LayoutIds.frag_autoscan_dvbs_config_flat : LayoutIds.frag_autoscan_dvbs_config);
	}

	//------------------
	// Instance Members
	//------------------

	private Handler uiHandler = new Handler();

	/**
	 * Assigned in onSetupUi; updateScanButtons dereferences it, so loadSatellites must not run
	 * before onSetupUi has found the button.
	 */
	private Button scanButton;

	/**
	 * Opens the same scan activity as scanButton but with isDownload true in the arguments; it is
	 * always enabled or disabled together with scanButton.
	 */
	Button downloadButton;

	/**
	 * Gates startAutodetect: only when true does it attach the listener and start streaming,
	 * otherwise the dialog shows the not-connected message. Being package-private, it can be set
	 * from this package.
	 */
	boolean scanRunning = false;

	/**
	 * Each panel is bound to its list and caption views in onSetupUi; the id of every item added
	 * to these panels selects the branch in onItemClick (0 country, 1-4 slots, 5 auto-detect, 6
	 * LNB, 7 and 8 scan or download).
	 */
	protected PopupPanel countryList = PopupPanel.createPanel(true, false);
	protected PopupPanel satelliteList = PopupPanel.createPanel(true, false);
	protected PopupPanel lnbSettingsList = PopupPanel.createPanel(true, false);
	protected PopupPanel scanList = PopupPanel.createPanel(true, false);

	/**
	 * Country lookup table; loadCountries searches it by code and CountryDialog lists it.
	 */
	CountryList countryDatabase = new CountryList(true);
	/**
	 * Resolved in onSetupUi from AppGlobals, or created and stored there, so loadSatellites and
	 * onItemClick see a non-null registry once setup has run.
	 */
	SatelliteList satelliteRegistry = null;

	/**
	 * Created in onSetupUi; startAutodetect shows it, and finishAutoscan and onStop dismiss it.
	 */
	private ProgressDialog progressDialog = null;

	/**
	 * Wraps this fragment and is handed to the device as its satellite listener during
	 * auto-detect; finishAutoscan detaches it.
	 */
	private GenericDeviceListener deviceListener = new GenericDeviceListener(this);

	/**
	 * One entry per satellite slot, true when the slot's stored orbital position matches a
	 * registry satellite. loadSatellites() indexes it by LnbMode.getSlotCount(), so that
	 * count must not exceed 4.
	 */
	private boolean [] diseqPositions = new boolean[4];

	/**
	 * Shows a single row for the configured country, falling back to the "DE" entry when the
	 * stored code is not found; if neither resolves, the panel is left empty.
	 */
	final void loadCountries()
	{
		Country entry = countryDatabase.findCountry(Config.country.get());
		if(entry == null)
		{
			entry = countryDatabase.findCountry("DE");
		}

		countryList.clearItems();

		if(entry != null)
		{
			// Item id 0 routes taps on this row to the country dialog in onItemClick.
			countryList.addItem(TiledListItem.newItem(0, entry.getDisplayName(), false, entry.getResId(), 0, true));
		}

		countryList.refresh(false);
	}

	/**
	 * Rebuilds the slot rows with ids 1 to slot count, plus the auto-detect row with id 5, then
	 * refreshes button state. A stored orbital position matching a registry satellite names the
	 * row and marks the slot in diseqPositions; a position of 0 or an unknown one keeps the "not
	 * set" label and leaves the slot unmarked.
	 */
	final void loadSatellites()
	{
		satelliteList.clearItems();

	// display satellite parameters

		for (int x = 0; x < com.britevan.eyetv.system.control.LnbMode.getSlotCount(); x++)
		{
			diseqPositions[x] = false;

			String satelliteName = getString(StringRes.satellite_not_set);
			int orbitalPosition = Config.satellitePositions.get(x);

			// Non-positive values mean no satellite is assigned, so the registry lookup is
			// skipped.
			if(orbitalPosition > 0)
			{
				for(int y = 0; y < satelliteRegistry.satellites.size(); y++)
				{
					// The first registry entry with the same orbital position wins.
					if(satelliteRegistry.satellites.get(y).getOrbitalPosition() == orbitalPosition)
					{
						satelliteName = satelliteRegistry.satellites.get(y).getDisplayName();
						diseqPositions[x] = true;

						break;
					}
				}
			}

			// Clears the stored enabled flag for any slot without a matching satellite; the AND
			// never turns a slot on. Example: enabled true but position 0 gives true & false =
			// false, which is saved back.
			Config.satelliteEnabled.set(x, Config.satelliteEnabled.get(x) & diseqPositions[x]);

			// With remote control enabled every slot checkbox is disabled; otherwise a slot is
			// tappable only if it resolved to a registry satellite.
			boolean enabled = (true == FeatureFlags.remoteControlEnabled)? false : diseqPositions[x];

			ListItem item;

			if(AppConfig.isNotLegacyDevice())
			{
				// Row id x + 1 maps slots 0..3 to ids 1..4, which onItemClick and onCheckedChanged
				// convert back; the label is the DeviceUtils.labels entry at the slot index.
				item = new CheckBoxPreference(x + 1, satelliteName, "", 0, String.format("  %s  ", DeviceUtils.labels[x]), true, enabled,
								Config.satelliteEnabled.get(x));

				((CheckBoxPreference)item).setOnCheckedChangeListener(this);
			}
			else
			{
				item = new CheckBoxItem(x + 1, String.format(" %s   ", DeviceUtils.labels[x]) + satelliteName, enabled,
						Config.satelliteEnabled.get(x));

				((CheckBoxItem)item).setCheckedListener(this);
			}

			satelliteList.addItem(item);
		}

	// add auto-detect satellites option

		satelliteList.addItem(
			TiledListItem.newItem(5, getString(StringRes.scan_dvbs_auto_detect_satellites), true, 0, 0, true)
			);

		satelliteList.refresh(false);

		// Runs after the enabled flags were corrected above, so the buttons reflect the saved
		// state.
		updateScanButtons();
	}

	/**
	 * Replaces the LNB panel with one row, id 6, showing the controller's LNB type text; tapping
	 * it opens the LNB setup screen.
	 */
	private void showLnbSettings(DeviceSettingsController settingsHelper)
	{
		lnbSettingsList.clearItems();
		lnbSettingsList.addItem(InfoItem.newItem(6, DrawableRes.chevron, ViewIds.label, ViewIds.value, settingsHelper.getLnbTypeText(), "", true));
		lnbSettingsList.refresh(false);
	}

	/**
	 * Acts only for devices SettingsDevice recognises and when the LNB flag is on. Requests LNB
	 * settings and shows them at once if already received; otherwise the row appears later from
	 * onDeviceStatusEvent when the property arrives.
	 */
	private void loadLnbSettings()
	{
		if(true == SettingsDevice.isBritevanDevice(device)  &&  AppFlags.lnbSettingsEnabled)
		{
			final SettingsDevice settingsDevice = SettingsDevice.asSettingsDevice(device);
			if(settingsDevice != null)
			{
				final DeviceSettingsController settingsHelper = settingsDevice.getSettingsHelper();
				settingsHelper.requestLnbSettings();

				if(true == settingsHelper.isSettingReceived(SettingType.LnbSettings))
				{
					showLnbSettings(settingsHelper);
				}
			}
		}
	}

	/**
	 * Empties the scan options panel and refreshes it with true, unlike the other panels, which
	 * refresh with false.
	 */
	private void loadScanOptions()
	{
		scanList.clearItems();
		scanList.refresh(true);
	}

	/**
	 * Enables both buttons when at least one slot qualifies: with remote control on, any slot
	 * resolved to a registry satellite; otherwise any slot whose stored enabled flag is set.
	 * Example: flags false, true, false, false enable them.
	 */
	private void updateScanButtons()
	{
		boolean enable = false;

		if(true == FeatureFlags.remoteControlEnabled)
		{
			for (int x = 0; x < 4; x++)
			{
				enable |= diseqPositions[x];
			}
		}
		else
		{
			for (int x = 0; x < 4; x++)
			{
				enable |= Config.satelliteEnabled.get(x);
			}
		}

		scanButton.setEnabled(enable);
		downloadButton.setEnabled(enable);
	}

	/**
	 * Only on large screens: lays the satellite_scan container out side by side in landscape and
	 * stacked in portrait; any other orientation value leaves it unchanged.
	 */
	private void applyOrientation(int orientation)
	{
		if(true == AppConfig.isLargeScreen())
		{
			LinearLayout layout = (LinearLayout)findView(ViewIds.satellite_scan);

			if(orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				layout.setOrientation(LinearLayout.HORIZONTAL);
			}
			else if(orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				layout.setOrientation(LinearLayout.VERTICAL);
			}
		}
	}

	//----------------------------------
	// Title bar
	//----------------------------------

	@Override public void onActionClick(TitleBarAction action, View view)
	{
		// The menu's only entry is auto-detect, handled by AutoscanMenuItemListener.
		if(TitleBarAction.MENU == action)
		{
			PopupMenu menu = ArrayAdapters.createPopupMenu(getActivity(), view, 80);
			menu.getMenu().add(getString(StringRes.scan_dvbs_auto_detect_satellites));
			menu.setOnMenuItemClickListener(new AutoscanMenuItemListener(this));
			menu.show();
		}
	}

	//----------------------------------
	// DeviceEventListener implementation
	//----------------------------------

	@Override public void onDeviceStatusEvent(EyeTVDevice device, int event, long arg, DeviceInfo deviceStatus)
	{
		// Non-settings devices and status events without a string value are ignored. Otherwise the
		// property string goes to the settings controller, and the LNB row is redrawn once LNB
		// settings are marked received, completing the request made in loadLnbSettings.
		final SettingsDevice settingsDevice = SettingsDevice.asSettingsDevice(device);
		if(settingsDevice != null)
		{
			final String propstring = deviceStatus.getStringValue();

			if(propstring != null)
			{
				final DeviceSettingsController settingsHelper = settingsDevice.getSettingsHelper();
				if(settingsHelper != null)
				{
					settingsHelper.onDeviceProperty(device, propstring);

					if(true == settingsHelper.isSettingReceived(SettingType.LnbSettings))
					{
						showLnbSettings(settingsHelper);
					}
				}
			}
		}
	}

	@Override public void onAutodetectProgress(AutodetectProgress progress)
	{

ServerReporter.logError("MM TEST", String.format("MM TEST ==== %d/%d %d/%d %d/%d %d/%d %d %d ====", progress.getPosition(), progress.getPositionCount(), progress.getSatelliteIndex(), progress.getSatelliteCount(), progress.getTransponderIndex(), progress.getTransponderCount(), progress.getStepIndex(), progress.getStepCount(), progress.getSatellites().size(), progress.isFinished() ? 1 : 0));


		// On the finished event the detected list replaces the whole slot configuration: every
		// slot is zeroed and disabled first, so slots not reported stay empty, then each detected
		// satellite is written to its slot and enabled.
		if(true == progress.isFinished())
		{
		// clear out old satellite list

			for(int x = 0; x < Config.satellitePositions.getCount(); x++)
			{
				Config.satellitePositions.set(x, 0);
				Config.satelliteEnabled.set(x, false);
			}

		// read in all satellites

			DetectedSatelliteList satellites = progress.getSatellites();

			for(int x = 0; x < satellites.size(); x++)
			{
				SatelliteChannel satellite = satellites.get(x);

				// satellite.getPosition() serves as the slot index into both Config arrays.
				Config.satellitePositions.set(satellite.getPosition(), satellite.getOrbitalPosition());
				Config.satelliteEnabled.set(satellite.getPosition(), true);
			}

		// update UI

			loadSatellites();

			// Clears the text before finishAutoscan dismisses the dialog and starts the
			// WorkerThread.
			progressDialog.setMessage("");
			finishAutoscan();
		}
		else
		{
			// While detection runs, the message names the slot being probed by its DeviceUtils
			// label.
			progressDialog.setMessage(String.format(getString(StringRes.sat_autoscan_progress_autodetect), DeviceUtils.labels[progress.getPosition()]));
		}
	}

	//-------------------------------
	// ItemClickCallback Implementation
	//-------------------------------

	@Override public void onItemClick(ListItem item, View view)
	{
		// Item ids assigned when the panels were filled select the action.
		final int id = (int)item.getId();

		switch(id)
		{
			case 0:
			{
				final CountryDialog dialog = new CountryDialog(getActivity(), countryDatabase, Config.country.get());

				dialog.setListener(new CountrySelectListener(this));
				dialog.show();

				break;
			}

			case 1:
			case 2:
			case 3:
			case 4:
			{
				// Converts row id 1..4 back to slot index 0..3.
				final int id2 = id - 1;

				final int orbitalPosition = Config.satellitePositions.get(id2);

				// An unset slot preselects choice 0 and a satellite at registry index i preselects
				// i + 1; for example, registry index 2 preselects choice 3.
				int index = 0;

				if(orbitalPosition > 0)
				{
					final int registryIndex = satelliteRegistry.indexOfOrbitalPosition(orbitalPosition);

					index = registryIndex + 1;
				}

				final ChoiceDialog dialog = new ChoiceDialog(getActivity(), getString(StringRes.scan_dvbs_select_satellite), satelliteRegistry.getNames(), index);

				// SettingSelectListener receives the slot index under which the chosen satellite
				// is stored.
				dialog.setListener(new SettingSelectListener(this, id2));

				dialog.show();

				break;
			}

			case 5:
			{
				startAutodetect();

				break;
			}

			case 6:
			{
				// Opens the LNB setup screen for the row added by showLnbSettings.
				ActivityUtils.showFragment(getHostActivity(), Netstream4SatTunerLNBSetupActivity.class, null,  0, 0);

				break;
			}

			case 7:
			{
				// false launches a scan and the next case passes true for a download; both carry
				// diseqPositions through buildArguments.
				ActivityUtils.startActivityWithFlags(getActivity(), AutoscanDVBSActivity.class, buildArguments(false), 0);
				break;
			}

			case 8:
			{
				ActivityUtils.startActivityWithFlags(getActivity(), AutoscanDVBSActivity.class, buildArguments(true), 0);
				break;
			}
		}
	}

	@Override public boolean onItemLongClick(ListItem item, View view)
	{
		// Long presses are not consumed.
		return false;
	}

	//----------------------------------
	// BaseDeviceFragment implementation
	//----------------------------------

	@Override public void onSetupUi()
	{
		super.onSetupUi();

		setCaptionResource(StringRes.caption_autoscan_dvbs_config);

		setLeftButtonVisible(true);

		FlatUiUtils.setupTitleBar(this, true, false, getString(StringRes.caption_autoscan_dvbs_config), 5, null);

		// Applies the current orientation at setup; onConfigurationChanged reapplies it on
		// rotation.
		this.applyOrientation(EyeTVApp.getResources2().getConfiguration().orientation);

	// setup list of countries

		countryList.show(getActivity(), this, ViewIds.country_list, ViewIds.country_caption);

	// setup list of satellites

		satelliteList.show(getActivity(), this, ViewIds.satellites_list, ViewIds.satellites_caption);

	// setup list of lnb settings
		lnbSettingsList.show(getActivity(), this, ViewIds.lnb_settings_list, ViewIds.lnb_settings_caption);

	// setup list of scan options
		scanList.show(getActivity(), this, ViewIds.scan_list, ViewIds.scan_caption);

	// init members
		if(satelliteRegistry == null)
		{
			// Reuses the app-wide satellite registry when present, else creates one and publishes
			// it so later screens share the same instance.
			satelliteRegistry = AppGlobals.getCurrentInfo();
			if(satelliteRegistry == null)
			{
				satelliteRegistry = new SatelliteList();

				AppGlobals.setCurrentInfo(satelliteRegistry);
			}
		}

		// The buttons must be bound before loadSatellites runs below, because its
		// updateScanButtons call sets their enabled state.
		scanButton = (Button)findView(ViewIds.button_scan);
		scanButton.setOnClickListener(new AutoscanLaunchClickListener(this));

		downloadButton = (Button)findView(ViewIds.button_download);
		downloadButton.setOnClickListener(new OpenDvbsListener(this));

		// Touching outside does not cancel this spinner; cancelling goes to CancelListener and the
		// negative button to DismissClickListener.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);

		progressDialog.setOnCancelListener(new CancelListener(this));
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DismissClickListener(this));

		// Order matters: the panels were shown and the registry resolved above before these calls
		// fill them.
		loadCountries();
		loadSatellites();
		loadLnbSettings();
		loadScanOptions();

		// Runs the internet check once at setup as well as on each resume hook.
		onResumeHook();

	}

	/**
	 * Starts an InternetCheckTask against NetworkUtils.probeUri, with ScanCallback receiving the
	 * result.
	 */
	@Override public void onResumeHook()
	{
	// initialize internet connection indicator

		new InternetCheckTask(0L, new ScanCallback(this)).execute(new Uri[]{NetworkUtils.probeUri});
	}

	//------------
	// Scan Logic
	//------------

	protected void startAutodetect()
	{
		// Does nothing without a device. Otherwise shows the dialog at the first slot label and
		// locks the screen; detection results then arrive in onAutodetectProgress.
		if(device != null)
		{
			progressDialog.setMessage(String.format(getString(StringRes.sat_autoscan_progress_autodetect), DeviceUtils.labels[0]));
			progressDialog.setTitle(getString(StringRes.caption_autoscan_dvbs_config));

			progressDialog.show();

			if(scanRunning)
			{
				device.setSatelliteListener(deviceListener);
				device.startStreaming();
			}
			else
			{
				progressDialog.setMessage(getString(StringRes.nsurlerrornotconnectedtointernet));
			}

			setActivityScreenLock(true, false);
		}
	}

	//-------------
	// Setup Device
	//-------------

	protected void finishAutoscan()
	{
		// Detaches the satellite listener so no further progress events arrive, then starts a
		// WorkerThread; the dismissal and screen unlock below run even without a device.
		if(device != null)
		{
			device.setSatelliteListener(null);

			new WorkerThread(this).start();
		}

		progressDialog.dismiss();

		super.setActivityScreenLock(false, false);
	}

	/**
	 * diseqPositions marks which slots resolved to registry satellites in the last loadSatellites
	 * call; isDownload selects the download variant of the scan activity.
	 */
	protected Bundle buildArguments(boolean downloadTask)
	{
		Bundle bundle = new Bundle();
		bundle.putBooleanArray("useDiseqPos", diseqPositions);
		bundle.putBoolean("isDownload", downloadTask);
		return bundle;
	}

	//---------------------------------------------
	// Progress indicator
	//---------------------------------------------

	void setProgressVisible(boolean visible)
	{
		// Maps the flag to View constants and posts the change through uiHandler, so callers on a
		// background thread do not touch views directly.
		int progressValue = visible? View.VISIBLE : View.GONE;
		uiHandler.post(new DownloadButtonRunnable(this, progressValue));
	}

	//------------------------------------------------------------
	// OnCheckedChangeListener implementation (from toggle button)
	//------------------------------------------------------------

	@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Checkbox ids 1..4 map to slots 0..3; with remote control on, toggles are ignored and
		// Config stays untouched.
		if(false == FeatureFlags.remoteControlEnabled)
		{
			int id = buttonView.getId();

			switch(id)
			{
				case 1:
				{
					Config.satelliteEnabled.set(0, isChecked);

					break;
				}

				case 2:
				{
					Config.satelliteEnabled.set(1, isChecked);

					break;
				}

				case 3:
				{
					Config.satelliteEnabled.set(2, isChecked);

					break;
				}

				case 4:
				{
					Config.satelliteEnabled.set(3, isChecked);

					break;
				}
			}

			updateScanButtons();
		}
	}

	//----------
	// Lifecycle Events
	//----------

	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		// Keeps the large-screen layout in step with rotation.
		this.applyOrientation(newConfig.orientation);
	}

	@Override public void onResume()
	{
		super.onResume();

		// Reloads in case slot or LNB settings changed while another screen, such as LNB setup,
		// was in front.
		loadSatellites();
		loadLnbSettings();
	}

	@Override public void onStop()
	{
		super.onStop();

		// Ends any running auto-detect when leaving the screen: the listener is detached and the
		// dialog closed.
		finishAutoscan();

		progressDialog.dismiss();
	}

}
