/*
 * Builds a list of label and value rows describing the current device, where the device type picks
 * which rows appear, and adds a factory reset row when the feature flag allows it and the device
 * supports that property. The list is rebuilt whenever onResumeHook runs: on resume, on a long
 * event, when the current device is removed, when a device is added connected, and when the device
 * info or detail status changes. Clicking the reset row opens a question dialog whose
 * ResetConfirmListener sends FACTORY_RESET through setDeviceLong. The device answers with a
 * SET_LONG_RESULT int event, which opens a success or failure dialog. Each of these dialogs is
 * kept in the shared dialog field so that pausing or adding a device can close it.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.devices.base.DeviceSubtype;
import com.britevan.eyetv.devices.base.EmulatedDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.genericdevice.properties.DeviceInfo;
import com.britevan.eyetv.portablelib.swig.DeviceEventType;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.portablelib.swig.ResultCode;
import com.britevan.eyetv.ui.controls.InfoItem;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.TiledListItem;
import com.britevan.eyetv.ui.dialogs.MessageDialog;
import com.britevan.eyetv.util.DeviceUtils;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.ListViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Device Information Details.
 */
public class DeviceInfoFragment extends BaseDeviceFragment implements ItemClickCallback
	{
	/**
	 * Created in onSetupUi; populateDeviceInfo calls showList on it without a null check, so
	 * onSetupUi has to have run before any refresh reaches populateDeviceInfo.
	 */
	protected StdListController adapter;
	/**
	 * Holds only the most recently shown dialog (the reset question or a reset result), because
	 * each new dialog overwrites the reference; dismissDialog closes whichever one is stored here
	 * and then clears it.
	 */
	protected MessageDialog dialog = null;
	
	// ----------------------------------------------------
	// Setup the layout
	// ----------------------------------------------------
	public DeviceInfoFragment()
		{
		// The layout is fixed once, at construction: the flat list layout when AppConfig reports a
		// non-legacy device, otherwise the standard list layout.
		super(AppConfig.isNotLegacyDevice() ? LayoutIds.frag_stdlist_flat : LayoutIds.frag_stdlist);
		}

	// ----------------------------------------------------
	// Populate Information about the devices
	// ----------------------------------------------------
	private void populateDeviceInfo()
		{
		// Collect the items to show
		List<ListItem> items = new ArrayList<ListItem>();

		// Add all the required items
		if (device == null)
			items.add(TiledListItem.newItem(-1L, getString(StringRes.settings_no_devices_found), true, 0, 0, false));
		else if (device.getProgressState() <= 1)
			items.add(TiledListItem.newItem(-1L, getString(StringRes.connecting_status_msg_servers), true, 0, 0, false));
		else
			{
			// Reached only when a device exists and its progress state is above 1. Each listed
			// type code adds its own fixed set of rows; a code with no case, such as 1 or 8, falls
			// to the default branch, which shows the fullest set. For example, type 4 yields just
			// the tuner type row, plus the reset row if it qualifies below.
			switch (device.getDeviceType())
				{
				// Type 2 is the only branch that shows a battery row, placed after the IP address.
				case 2:
					{
					// Every info row gets id -1, so onItemClick sends clicks on these rows to its
					// default branch; only the reset row, with id 10, reacts to a click.
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_firmware_version),
							device.getStringProperty(DeviceProperties.FIRMWARE_VERSION), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_tuner_type),
							DeviceUtils.getDeliverySystems(device), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_ip_address),
							EmulatedDevice.getIpAddress(device), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.settings_battery),
							DeviceUtils.getBatteryText(device), false));
					break;
					}
				// Type 3 shows the serial number right after the firmware version, but has no
				// manufacturer or model rows.
				case 3:
					{
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_firmware_version),
							device.getStringProperty(DeviceProperties.FIRMWARE_VERSION), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_serial_no),
							device.getStringProperty(DeviceProperties.SERIAL_NUMBER), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_tuner_type),
							DeviceUtils.getDeliverySystems(device), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_ip_address),
							EmulatedDevice.getIpAddress(device), false));
					break;
					}
				// Type 4 shows only the tuner type.
				case 4:
					{
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_tuner_type),
							DeviceUtils.getDeliverySystems(device), false));
					break;
					}
				// Same rows as the start of the default branch minus serial, wifi and USB, with
				// the IP address placed before the MAC.
				case 5:
					{
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_manufacturer),
							SettingsDevice.getManufacturerOf(device), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_model),
							SettingsDevice.getModelOf(device), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_firmware_version),
							device.getStringProperty(DeviceProperties.FIRMWARE_VERSION), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_tuner_type),
							DeviceUtils.getDeliverySystems(device), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_ip_address),
							EmulatedDevice.getIpAddress(device), false));
					// Here the MAC row depends on isDeviceSupported, whereas the default branch
					// adds a MAC row with no such check.
					if (true == device.isDeviceSupported(DeviceProperties.MAC_ADDRESS))
						items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_mac_address),
								device.getStringProperty(DeviceProperties.MAC_ADDRESS), false));
					break;
					}
				case 6:
					{
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_firmware_version),
							device.getStringProperty(DeviceProperties.FIRMWARE_VERSION), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_tuner_type),
							DeviceUtils.getDeliverySystems(device), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_ip_address),
							EmulatedDevice.getIpAddress(device), false));
					break;
					}
				// Type 7 replaces the IP address row with the USB path row.
				case 7:
					{
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_firmware_version),
							device.getStringProperty(DeviceProperties.FIRMWARE_VERSION), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_tuner_type),
							DeviceUtils.getDeliverySystems(device), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_usb_path),
							DeviceSubtype.getUsbPath(device), false));
					break;
					}
				// Type 9 shows only firmware version and tuner type.
				case 9:
					{
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_firmware_version),
							device.getStringProperty(DeviceProperties.FIRMWARE_VERSION), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_tuner_type),
							DeviceUtils.getDeliverySystems(device), false));
					break;
					}
				// Adds nine rows in a fixed order: manufacturer, model, firmware, serial, tuner
				// type, wifi address, MAC, IP address and USB path. None of them depends on
				// isDeviceSupported.
				default:
					{
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_manufacturer),
							SettingsDevice.getManufacturerOf(device), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_model),
							SettingsDevice.getModelOf(device), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_firmware_version),
							device.getStringProperty(DeviceProperties.FIRMWARE_VERSION), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_serial_no),
							device.getStringProperty(DeviceProperties.SERIAL_NUMBER), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_tuner_type),
							DeviceUtils.getDeliverySystems(device), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_wifi_address),
							device.getStringProperty(DeviceProperties.WIFI_ADDRESS), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_mac_address), 
							device.getStringProperty(DeviceProperties.MAC_ADDRESS), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_ip_address), 
							EmulatedDevice.getIpAddress(device), false));
					items.add(InfoItem.newItem(-1L, 0, ViewIds.label, ViewIds.value, getString(StringRes.device_info_usb_path),
							DeviceSubtype.getUsbPath(device), false));
					break;
					}
				}

			// Set up the option to reset to factory settings
			if (!FeatureFlags.factoryResetDisabled)
				if (device.isDeviceSupported(DeviceProperties.FACTORY_RESET))
					items.add(TiledListItem.newItem(10, getString(StringRes.device_reset_to_factory), true, 0, 0, true));
			}

		// Assign view types and show the result
		adapter.showList(items, ListViewUtils.assignViewTypes(items), 0);
		}

	// ----------------------------------------------------
	// Dismiss the current dialog
	// ----------------------------------------------------
	public void dismissDialog()
		{
		// Clearing the field after dismissing makes a second call, such as onPause following
		// onDeviceAdded, do nothing.
		if (dialog != null)
			{
			// The reference is cleared only after dismiss returns, so the field never points at a
			// dialog that has already been closed.
			dialog.dismiss();
			dialog = null;
			}
		}

	// ----------------------------------------------------
	// Long property message received
	// ----------------------------------------------------
	@Override
	public void onDeviceLongEvent(EyeTVDevice d, int eventType, long value)
		{
		// Let the parent class forward events
		super.onDeviceLongEvent(d, eventType, value);

		// Trigger a resume hook
		onResumeHook();
		}	

	// ---------------------------------------------------------------------
	// Report the result of a factory reset
	// ---------------------------------------------------------------------
	@Override
	public void onDeviceIntEvent(EyeTVDevice d, int eType, long propertyId, int value)
		{
		// Let the parent class forward events
		super.onDeviceIntEvent(d, eType, propertyId, value);

		// Was this the result of the factory reset?
		if ((DeviceEventType.SET_LONG_RESULT.swigValue() == eType) && (DeviceProperties.FACTORY_RESET == propertyId))
			{
			// Show a confirmation that the reset finished
			if (ResultCode.SUCCESS.swigValue() == value)
				{
				// Show the confirmation that the reset is finished
				dialog = new MessageDialog(getActivity(),
					String.format(getString(StringRes.tivizen_settings_reset_done_title), d.getDeviceName()),  
					String.format(getString(StringRes.generic_firmware_update_done_explanation), d.getDeviceName()), false, true, false);
				// A FACTORY_RESET result follows the request sent by ResetConfirmListener. No
				// listener is set on this dialog, so its button only closes it; keeping it in the
				// field lets onPause and onDeviceAdded close it.
				dialog.addPositiveButton(StringRes.tivizen_settings_reset_done_button);
				}
			else
				{
				// Explain why the factory reset did not work
				dialog = new MessageDialog(getActivity(),
					getString(StringRes.tivizen_settings_reset_failed_title),
					String.format(getString(StringRes.tivizen_settings_reset_failed_message), d.getDeviceName()), false, true, false);
				// Any result value other than SUCCESS lands here, so every non-success code gets
				// the same failure text with the device name filled in.
				dialog.addPositiveButton(StringRes.tivizen_settings_reset_failed_button);
				}

			// Create the dialog and show it
			dialog.show();
			}
		}

	// ----------------------------------------------------
	// Handle status changes
	// ----------------------------------------------------
	@Override
	public void onDeviceStatusChange(EyeTVDevice d, int pId, DeviceInfo oldInfo, DeviceInfo newInfo)
		{
		// The parent sees every status change first; the list is rebuilt only for the two status
		// properties below, and all other property ids are ignored here.
		super.onDeviceStatusChange(d, pId, oldInfo, newInfo);

		// Device information changed?
		if ((DeviceProperties.DEVICE_INFO_STATUS == pId) ||
			(DeviceProperties.DEVICE_DETAIL_STATUS == pId))
			populateDeviceInfo();
		}

	// ---------------------------------------------------------------------
	// Handle item clicks
	// ---------------------------------------------------------------------
	@Override
	public void onItemClick(ListItem item, View v)
		{
		// Which item was clicked
		int id = (int)item.getId();
		// The list id is a long, and the cast keeps only the low 32 bits; the info rows carry -1
		// and reach the default branch.
		switch (id)
			{
			// The reset row is the only item created with id 10.
			case 10:
				// The reset row is only built when a device exists, but the device can go away
				// between building the list and the click; without a device, the click does
				// nothing.
				if (device != null)
					{
					// Ask if we should factory reset
					dialog = new MessageDialog(getActivity(), getString(StringRes.tivizen_settings_reset_title),
						getString(StringRes.tivizen_settings_reset_message_auto_connect), true, true, false);
					// The positive answer is the only one ResetConfirmListener acts on, by sending
					// FACTORY_RESET with value 0; the negative button leads to no device call.
					dialog.addPositiveButton(StringRes.tivizen_settings_reset_reset_button);
					dialog.addNegativeButton(StringRes.tivizen_settings_reset_cancel_button);
					// The listener holds this fragment and reads its device field at click time
					// rather than when the dialog is built.
					dialog.setMessageListener(new ResetConfirmListener(this));
					
					// Create the dialog and show it
					dialog.show();
					}
				// Any other id, including -1 from the info rows, leaves the screen unchanged.
				break;
			default:
				break;
			}
		}

	// ----------------------------------------------------
	// Don't handle long click
	// ----------------------------------------------------
	@Override
	public boolean onItemLongClick(ListItem item, View v)
		{
		// Don't care
		return false;
		} 

	// ---------------------------------------------------------------------
	// Gets called when a device was removed
	// ---------------------------------------------------------------------
	@Override
	public void onDeviceRemoved(boolean wasCurrent)
		{
		// Forward
		super.onDeviceRemoved(wasCurrent);

		// Will we need to resume again?
		if (true == wasCurrent)
			onResumeHook();
		}

	// ----------------------------------------------------
	// Handle an added device
	// ----------------------------------------------------
	@Override
	public void onDeviceAdded(boolean connected)
		{
		// Forward
		super.onDeviceAdded(connected);

		// Will we need to resume again?
		if (true == connected)
			{
			// Dismiss any open dialog
			dismissDialog();

			// Refresh the shown information
			onResumeHook();
			}
		}

	// ----------------------------------------------------
	// Setup the UI
	// ----------------------------------------------------
	@Override
	public void onSetupUi()
		{
		// Setup the UI
		super.onSetupUi();

		// Show the left button
		setLeftButtonVisible(true);

		// Create a list controller to fill the UI
		adapter = new StdListController(getActivity(), new ViewFinder(this), ViewIds.stdlist, this);
		}

	// ----------------------------------------------------
	// Hooked resume
	// ----------------------------------------------------
	@Override
	public void onResumeHook()
		{
		// Let the parent resume
		super.onResumeHook();

		// Set the caption
		String caption;
		// With a device, its name is inserted into the caption format; without one, a generic
		// caption is used instead.
		if (device != null)
			caption = String.format(getString(StringRes.settings_current_device_info), device.getDeviceName());
		else
			caption = getString(StringRes.settings_device_info);
		// The same caption string goes to both the fragment caption and the flat title bar, so the
		// two always match.
		setCaption(caption);
		// The title bar is set up on every resume hook, so a device name change shows up at the
		// next refresh.
		FlatUiUtils.setupTitleBar(this, true, false, caption, 5, null); 

		// Populate the device information
		populateDeviceInfo();
		}

	// ----------------------------------------------------
	// Resume
	// ----------------------------------------------------
	@Override
	public void onResume()
		{
		// Let the parent resume
		super.onResume();

		// Pass to hooked resumed
		onResumeHook();
		}

	// ---------------------------------------------------------------------
	// Close dialogs when pausing
	// ---------------------------------------------------------------------
	@Override
	public void onPause()
		{
		// Dismiss any open dialog
		dismissDialog();

		// Let the parent pause
		super.onPause();
		}
	}
