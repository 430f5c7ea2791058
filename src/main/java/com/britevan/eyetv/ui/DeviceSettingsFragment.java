/*
 * Shows a device's settings as a list and sends taps on its rows to dialogs or other screens. Each
 * device event it reacts to, and each dialog listener that applies a change, calls onResumeHook,
 * which sets the caption and rebuilds the rows from the current device. For type 5 devices the
 * rebuild shows only a waiting row and requests all settings. Incoming string and status events
 * feed the settings controller, and once it reports everything loaded the refreshTimer poller is
 * scheduled; its tick fills in the real rows through addDeviceItems. The row ids given when items
 * are built are the ones onItemClick switches on.
 */
package com.britevan.eyetv.ui;

import android.text.InputType;
import android.view.View;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.DrawableIds;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.PollCallback;
import com.britevan.eyetv.Poller;
import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.genericdevice.properties.DeviceInfo;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.portablelib.swig.ProductType;
import com.britevan.eyetv.ui.controls.ImageInfoItem;
import com.britevan.eyetv.ui.controls.InfoItem;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.TiledListItem;
import com.britevan.eyetv.ui.dialogs.ChoiceDialog;
import com.britevan.eyetv.ui.dialogs.NetworkSettingsDialog;
import com.britevan.eyetv.ui.dialogs.TextInputDialog;
import com.britevan.eyetv.ui.dialogs.TranscoderProfileDialog;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.DeviceUtils;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.ListViewUtils;

import java.util.ArrayList;
import java.util.Vector;

public class DeviceSettingsFragment extends BaseDeviceFragment implements ItemClickCallback {
	/**
	 * Created in onSetupUi; rebuildItems and addDeviceItems both show their rows through it, so
	 * setup must have run before any rebuild.
	 */
	protected StdListController listAdapter;
	/**
	 * Stays null until a type 5 device is rebuilt, and each such rebuild replaces it with a new
	 * Poller. The event handlers schedule it only when it is set.
	 */
	protected Poller refreshTimer = null;

	public DeviceSettingsFragment() {
		// Uses the flat list layout unless AppConfig reports a legacy device.
		super( AppConfig.isNotLegacyDevice() ? LayoutIds.frag_stdlist_flat : LayoutIds.frag_stdlist );
	}

	@Override
	public void onSetupUi() {
		super.onSetupUi();
		// Passing this fragment as the callback makes row taps arrive in onItemClick and
		// onItemLongClick.
		listAdapter = new StdListController( getActivity(), new ViewFinder( this ), ViewIds.stdlist, this );
		setLeftButtonVisible( true );
	}

	@Override
	public void onResumeHook() {
		super.onResumeHook();

		String caption;
		// A remote device gets its name formatted into the caption. A local device, or no device
		// at all, gets the generic settings title.
		if( device != null && device.isRemoteDevice() ) {
			caption = String.format( getString( StringRes.settings_devices_settings ), device.getDeviceName() );
		} else {
			caption = getString( StringRes.settings_section_name );
		}

		setCaption( caption );
		FlatUiUtils.setupTitleBar( this, true, false, caption, 5, null );
		// Each caller of onResumeHook gets a full rebuild of the rows, not a partial update.
		rebuildItems();
	}

	@Override
	public void onResume() {
		super.onResume();
		onResumeHook();
	}

	@Override
	public void onDeviceAdded( boolean connected ) {
		super.onDeviceAdded( connected );
		// Only an addition that comes with a connection refreshes; a device added while
		// disconnected leaves the list as it is.
		if( true == connected ) {
			onResumeHook();
		}
	}

	@Override
	public void onDeviceRemoved( boolean wasCurrent ) {
		super.onDeviceRemoved( wasCurrent );
		// Only removing the current device refreshes, because the rows describe that device alone.
		if( true == wasCurrent ) {
			onResumeHook();
		}
	}

	@Override
	public void onDeviceStatusChange( EyeTVDevice dev, int id, DeviceInfo oldStatus, DeviceInfo newStatus ) {
		super.onDeviceStatusChange( dev, id, oldStatus, newStatus );

		// Only battery level and charging state changes refresh, since those are the live values
		// the battery row shows.
		if( DeviceProperties.BATTERY_LEVEL == id || DeviceProperties.CHARGING_STATE == id ) {
			onResumeHook();
		}
	}

	@Override
	public void onDeviceRangeEvent( EyeTVDevice dev, int id, int min, int max, int value ) {
		super.onDeviceRangeEvent( dev, id, min, max, value );
		if( id != min ) {
			onResumeHook();
		}
	}
	
	@Override
	public void onDeviceStringEvent( EyeTVDevice dev, int id, long deviceId, String stringValue ) {
		// String events carry JSON commands for the settings controller. Devices that are not
		// settings devices, or that have no controller, are ignored.
		SettingsDevice settingsDevice = SettingsDevice.asSettingsDevice( dev );
		if( settingsDevice != null ) {
			DeviceSettingsController deviceSettings = settingsDevice.getSettingsHelper();
			if( deviceSettings != null ) {
				deviceSettings.onDeviceJsonCommand( dev, stringValue );
				// Any event may be the one that completes the settings, so each one checks; the
				// poller is scheduled only after the controller reports all settings loaded.
				if( true == deviceSettings.isAllSettingsLoaded() && refreshTimer != null ) {
					refreshTimer.schedule();
				}
			}
		}
	}
	
	@Override
	public void onDeviceStatusEvent( EyeTVDevice dev, int id, long deviceId, DeviceInfo status ) {
		SettingsDevice settingsDevice = SettingsDevice.asSettingsDevice( dev );
		if( settingsDevice != null ) {
			// Only status events that carry a string value are passed on as properties; the others
			// are dropped.
			String stringValue = status.getStringValue();
			if( stringValue != null ) {
				DeviceSettingsController deviceSettings = settingsDevice.getSettingsHelper();
				if( deviceSettings != null ) {
					deviceSettings.onDeviceProperty( dev, stringValue );
					if( true == deviceSettings.isAllSettingsLoaded() && refreshTimer != null ) {
						refreshTimer.schedule();
					}
				}
			}
		}
	}
	
	private void addDeviceItems( EyeTVDevice dev ) {
		// Returns without touching the list if the fragment has no activity or the device went
		// away before the poller ticked. The dev argument is only checked here; the rows come from
		// the fragment's device field.
		if( getActivity() == null || dev == null || device == null ) {
			return;
		}

		final ArrayList<ListItem> items = new ArrayList<ListItem>();
		final SettingsDevice settingsDevice = SettingsDevice.asSettingsDevice( device );
		// These capability flags mark the three product types that never get the LNB or transcoder
		// rows.
		final boolean isNetstream4Sat = device.hasCapability( ProductType.NETSTREAM_4SAT.swigValue() );
		final boolean isNatskin = device.hasCapability( ProductType.NATSKIN.swigValue() );
		final boolean isNatstream3Tc = device.hasCapability( ProductType.NATSTREAM_3TC.swigValue() );

		if( settingsDevice != null ) {
			DeviceSettingsController deviceSettings = settingsDevice.getSettingsHelper();
			if( deviceSettings != null ) {
				listAdapter.showEmpty();
				// Ids 15, 12, 13, 14 and 6 match the cases in onItemClick. The value column shows
				// the controller's current label, network mode text and LNB type text.
				items.add( InfoItem.newItem( 15L, DrawableIds.chevron, ViewIds.label, ViewIds.value,
						getString( StringRes.ns4sat_device_settings_device_name ), deviceSettings.deviceLabel, true ) );

				items.add( InfoItem.newItem( 12L, DrawableIds.chevron, ViewIds.label, ViewIds.value,
						getString( StringRes.ns4sat_network_settings ), deviceSettings.getNetworkModeText(), true ) );

				// The LNB row needs LNB_SETUP support and a device that is none of the three
				// excluded products.
				if( !isNatstream3Tc && !isNatskin &&!isNetstream4Sat && device.isDeviceSupported( DeviceProperties.LNB_SETUP ) ) {
					items.add( InfoItem.newItem( 13L, DrawableIds.chevron, ViewIds.label, ViewIds.value,
							getString( StringRes.ns4sat_tuner_lnb_setup ), deviceSettings.getLnbTypeText(), true ) );
				}
				// The transcoder row also needs the feature flag. It shows no value, and tapping
				// it opens the transcoder profile dialog through showResetDialog.
				if( !isNatstream3Tc && !isNatskin && !isNetstream4Sat && device.isDeviceSupported( DeviceProperties.TRANSCODER ) && FeatureFlags.transcoderSettingsEnabled ) {
					items.add( InfoItem.newItem( 14L, DrawableIds.chevron, ViewIds.label, ViewIds.value,
							getString( StringRes.ns4sat_transcoder_settings ), "", true ) );
				}
				items.add( InfoItem.newItem( 6L, DrawableIds.chevron, ViewIds.label, ViewIds.value,
						String.format( getString( StringRes.settings_current_device_info ), device.getDeviceName() ), "", true ) );
			} else {
				// A settings device without a controller gets a single row with id -1, which
				// onItemClick ignores.
				items.add( TiledListItem.newItem( -1L, "Error", true, 0, 0, false ) );
			}
			// Reached only for settings devices; for any other device the waiting row from
			// rebuildItems stays on screen.
			listAdapter.showList( items, ListViewUtils.assignViewTypes( items ), 0 );
		}
	}
	
	protected void showDeviceNameDialog() {
		// Needs both a settings device and its controller. The dialog is filled in with the
		// controller's current label, and DeviceNameClickListener writes the result back.
		SettingsDevice dev = SettingsDevice.asSettingsDevice( device );
		if( dev != null ) {
			DeviceSettingsController devSettings = dev.getSettingsHelper();
		
			if( devSettings != null ) {
				final SettingsDevice settingsDevice = dev;
				final TextInputDialog alert = new TextInputDialog(
					getActivity(),
					getString( StringRes.ns4sat_device_settings_device_name_change ),
					devSettings.deviceLabel,
					getString( StringRes.ns4sat_device_settings_device_name ),
					InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
				);
				alert.setListener( new DeviceNameClickListener( this, settingsDevice, alert ) );
				alert.show();
			}
		}
	}

	protected void showShutdownTimeoutDialog() {
		final DeviceSettingsFragment parent = this;
		if( device != null ) {
			// Reads the current timeout so that the matching choice can be checked when the dialog
			// opens.
			int timeout = device.getIntProperty( DeviceProperties.SHUTDOWN_TIMEOUT );

			// The listener gets this same array, so a chosen index maps back to its value; for
			// example, index 2 sends 30.
			final int[] arrTimeoutValues = new int[] { 5, 10, 30, 0 };
			Vector<String> timeoutEntries = new Vector<String>();
			// Stays -1, and is passed to the dialog as -1, when the device's timeout matches none
			// of the four values, for example 15; a timeout of 10 gives index 1.
			int checkedIndex = -1;
			for( int i = 0; i < arrTimeoutValues.length; i++ ) {
				timeoutEntries.add( DeviceUtils.formatTimeout( arrTimeoutValues[i] ) );
				if( arrTimeoutValues[i] == timeout ) {
					checkedIndex = i;
				}
			}

			ChoiceDialog dlg = new ChoiceDialog(
				getActivity(),
				getString( StringRes.settings_shutdown_timeout ),
				timeoutEntries,
				checkedIndex
			);

			dlg.setListener( new ShutdownTimeoutClickListener( parent, arrTimeoutValues ) );
			dlg.show();
		}
	}
	
	protected void showNetworkSettingsDialog() {
		SettingsDevice dev = SettingsDevice.asSettingsDevice( device );
		if( dev != null ) {
			DeviceSettingsController devSettings = dev.getSettingsHelper();
		
			if( devSettings != null ) {
				final SettingsDevice settingsDevice = dev;
				// The dialog is built from the controller's networkSettings. Its listener later
				// saves into that same object and validates it before anything is sent.
				final NetworkSettingsDialog alert = new NetworkSettingsDialog( getActivity(), devSettings.networkSettings );
				alert.setListener( new NetworkSettingsClickListener( this, devSettings, alert, settingsDevice ) );
				alert.show();
			}
		}
	}
	
	protected void showResetDialog() {
		SettingsDevice settingsDevice = SettingsDevice.asSettingsDevice( device );
		if( settingsDevice != null ) {
			// This is row 14's action. Its listener stores the chosen transcoder profile and
			// rebuilds the list.
			final TranscoderProfileDialog alert = new TranscoderProfileDialog( getActivity(), settingsDevice.getSettingsHelper() );
			alert.setListener( new DeviceResetClickListener( this, alert ) );
			alert.show();
		}
	}
	
	@Override
	public void onItemClick( ListItem item, View v ) {
		final long itemId = item.getId();
		// The row ids come from rebuildItems and addDeviceItems. Placeholder rows with id -1 and
		// the battery row with id 4 fall through to default and do nothing.
		switch( (int) itemId ) {
			case 2: {
				showShutdownTimeoutDialog();
				break;
			}
			case 6: {
				ActivityUtils.showFragment( getHostActivity(), DeviceInfoActivity.class, null, 0, 0 );
				break;
			}
			case 11: {
				ActivityUtils.showFragment( getHostActivity(), Netstream4SatDeviceSettingsActivity.class, null, 0, 0 );
				break;
			}
			case 15: {
				showDeviceNameDialog();
				break;
			}
			case 12: {
				showNetworkSettingsDialog();
				break;
			}
			case 13: {
				ActivityUtils.showFragment( getHostActivity(), Netstream4SatTunerLNBSetupActivity.class, null, 0, 0 );
				break;
			}
			case 14: {
				showResetDialog();
				break;
			}
			default: {
				break;
			}
		}
	}
	
	@Override
	public boolean onItemLongClick( ListItem item, View v ) {
		return false;
	}

	private void rebuildItems() {
		final ArrayList<ListItem> items = new ArrayList<ListItem>();

		// Checked in this order: no device, then a progress state of 1 or lower, which shows the
		// connecting message, then the device type.
		if( device == null ) {
			items.add( TiledListItem.newItem( -1L, getString( StringRes.settings_no_devices_found ), true, 0, 0, false ) );
		} else if( device.getProgressState() <= 1 ) {
			items.add( TiledListItem.newItem( -1L, getString( StringRes.connecting_status_msg_servers ), true, 0, 0, false ) );
		} else {
			switch( device.getDeviceType() ) {
				// Type 2 always gets a text battery row, without checking for battery support.
				case 2: {
					items.add( InfoItem.newItem( 2L, DrawableIds.chevron, ViewIds.label, ViewIds.value,
							getString( StringRes.settings_shutdown_timeout ), DeviceUtils.getTimeoutText( device ), true ) );
	
					items.add( InfoItem.newItem( 4L,
										0, ViewIds.label, ViewIds.value,
										getString( StringRes.settings_battery ),
										DeviceUtils.getBatteryText( device ), true ) );
	
					items.add( InfoItem.newItem( 6L, DrawableIds.chevron, ViewIds.label, ViewIds.value,
							String.format( getString( StringRes.settings_current_device_info ), device.getDeviceName() ), "", true ) );
					break;
				}
				case 6: {
					items.add( InfoItem.newItem( 2L, DrawableIds.chevron, ViewIds.label, ViewIds.value,
							getString( StringRes.settings_shutdown_timeout ), DeviceUtils.getTimeoutText( device ), true ) );
			
					// Type 6 shows battery only when BATTERY_LEVEL is supported. Legacy devices
					// get an image row drawn by BatteryIndicatorBinder; other devices get a text
					// row.
					if( device.isDeviceSupported( DeviceProperties.BATTERY_LEVEL ) ) {
						if( AppConfig.isNotLegacyDevice() ) {
							items.add( InfoItem.newItem( 4L,
									0, ViewIds.label, ViewIds.value,
									getString( StringRes.settings_battery ),
									DeviceUtils.getBatteryText( device ), true ) );
						} else {
							items.add( new ImageInfoItem( 4L,
											getString( StringRes.settings_battery ),
											new BatteryIndicatorBinder( this ) ) );
						}
					}
	
					items.add( InfoItem.newItem( 6L, DrawableIds.chevron, ViewIds.label, ViewIds.value,
							String.format( getString( StringRes.settings_current_device_info ), device.getDeviceName() ), "", true ) );
					break;
				}
				case 5: {
					// Each rebuild of a type 5 device requests all settings again and replaces
					// refreshTimer, so every onResumeHook from a listener starts a new load behind
					// the waiting row.
					SettingsDevice settingsDevice = SettingsDevice.asSettingsDevice( device );
					if( settingsDevice != null ) {
						items.add( TiledListItem.newItem( -1L, getString( StringRes.connecting_status_msg_servers ), true, 0, 0, false ) );
						settingsDevice.getSettingsHelper().requestAllSettings();
						// The device items are shown once all settings have arrived
						refreshTimer = new Poller( new ConnectTimeoutCallback( this, settingsDevice ), 500 );
					} else {
						items.add( TiledListItem.newItem( -1L, "Not supported", true, 0, 0, false ) );
					}
					break;
				}
				default: {
					// Any other device type gets no rows.
					break;
				}
			}
		}

		// The list is shown even when it is empty, so a device of an unhandled type clears the
		// previous rows.
		listAdapter.showList( items, ListViewUtils.assignViewTypes( items ), 0 );
	}
	
	/**
	 * Tick handler for refreshTimer. It replaces the waiting row with the rows built from the
	 * loaded settings controller.
	 */
	static class ConnectTimeoutCallback implements PollCallback {
		final SettingsDevice device;
		final DeviceSettingsFragment owner;
		
		ConnectTimeoutCallback( DeviceSettingsFragment parent, SettingsDevice device ) {
			this.owner  = parent;
			this.device = device;
		}
		
		@Override
		public boolean onPollTick( Poller p ) {
			owner.addDeviceItems( device );
			return false;
		}
	}
	
}
