/*
 * Keeps one current device for the activity, lets that device report events back, and runs a
 * firmware-update flow through modal dialogs. onCreate and onResume take
 * AppGlobals.getCurrentDevice() through setDevice, and onResume registers the activity for UI
 * events. onPause detaches the device and hands null to AppGlobals.addEventListener. onStart runs
 * the unsupported-device check, then the USB issue check, then tryShowFirmwareUpdate, so the
 * blocking dialogs come first and hold back the firmware prompt. The update goes from the prompt,
 * to FirmwareUpdateChoiceListener, to a progress dialog fed by onDeviceProgress, to a result
 * dialog built in onDeviceIntEvent. Each dialog field holds the last instance so finish and
 * dismissFirmwareDialogs can close it.
 */
package com.britevan.eyetv.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.FeatureFlags2;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.discovery.UsbDeviceManager;
import com.britevan.eyetv.devices.base.DeviceListener;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.genericdevice.DeviceEventListener;
import com.britevan.eyetv.portablelib.genericdevice.properties.DeviceInfo;
import com.britevan.eyetv.portablelib.swig.DeviceEventType;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.portablelib.swig.FirmwareInfo;
import com.britevan.eyetv.ui.dialogs.FirmwareUpdateDialog;
import com.britevan.eyetv.ui.dialogs.MessageDialog;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.NetworkUtils;

public abstract class BaseDeviceActivity extends FragmentActivity
		implements DeviceListener, UiEventListener {
	/**
	 * Current device, readable by subclasses and by FirmwareUpdateChoiceListener; assign it only
	 * through setDevice so the listener moves with it.
	 */
	protected EyeTVDevice device;

	private AlertDialog unsupportedDialog;
    private AlertDialog samsungIssueDialog;
	private AlertDialog errorDialog;
	private MessageDialog firmwareAvailableDialog;
	/**
	 * Package-private because FirmwareUpdateChoiceListener creates and assigns it;
	 * onDeviceProgress updates it and dismissFirmwareDialogs nulls it.
	 */
	FirmwareUpdateDialog progressDialog;
	private MessageDialog firmwareResultDialog;
	/**
	 * Stored keep-screen-on state, written only when setScreenLocked gets reset true and
	 * re-applied by onResume.
	 */
	private boolean screenLocked = false;
	/**
	 * True from the first firmware progress event until the firmware result event; read through
	 * isFirmwareUpdating.
	 */
	private boolean firmwareUpdating = false;
	/**
	 * One listener object, built with this activity, handed to every device that setDevice
	 * attaches.
	 */
	protected DeviceEventListener deviceListener = new DeviceEventListener(this);
	/**
	 * When false, checkUnsupportedDevice, checkSamsungUsb and tryShowFirmwareUpdate do nothing.
	 */
	protected boolean dialogsEnabled = true;

	public void setOrientation(int orientation) {
		// The orientation is requested only when both AppConfig checks return false; otherwise the
		// call has no effect.
		if (true != AppConfig.isLargeScreen()) {
			if (true != AppConfig.isNotLegacyDevice()) {
				setRequestedOrientation(orientation);
			}
		}
	}

	@Override
	public void onDeviceAttached(EyeTVDevice device) {

	}

	@Override
	public void onDeviceRangeEvent(EyeTVDevice device, int eventType,
			int property, int value, int rangeMax) {

	}

	@Override
	public void onDeviceLongEvent(EyeTVDevice device, int eventType,
			long property) {
		// Any long event re-runs the firmware check; showFirmwareUpdateDialog returns early if a
		// prompt is already showing, so no second prompt appears.
		tryShowFirmwareUpdate();
	}

	@Override
	public void onDeviceProgress(EyeTVDevice device, int eventType,
			long property, double progress) {
		if (DeviceEventType.PROPERTY_CHANGED.swigValue() == eventType) {
			if (property == DeviceProperties.FIRMWARE_UPDATE) {
				firmwareUpdating = true;
				if (null != progressDialog) {
					// Progress is scaled by 100 and rounded, e.g. 0.456 gives round(45.6) = 46
					// percent.
					long percent = Math.round(progress * 100);
					progressDialog.setProgress((int) percent);
				}
			}
		}
	}

	@Override
	public void onDeviceIntEvent(EyeTVDevice device, int eventType,
			long property, int result) {
		// When both flags are true the event is ignored, so no result dialog appears and
		// firmwareUpdating keeps its value.
		if ((true == AppFlags.firmwareUpdateDisabled)
				&& (true == FeatureFlags2.firmwareUpdateSupported))
			return;

		if (DeviceEventType.PROPERTY_CHANGED.swigValue() == eventType) {
			if (property == DeviceProperties.FIRMWARE_UPDATE) {
				// Passing true also closes an earlier result dialog before a new one replaces it.
				dismissFirmwareDialogs(true);
				firmwareUpdating = false;
				// reset is false, so keep-screen-on is released but the stored screenLocked is
				// left as it was.
				setScreenLocked(false, false);
				// A result of 0 counts as success; any other value is shown in the failure text as
				// a format argument.
				if (result == 0) {
					// Success
					firmwareResultDialog = new MessageDialog(
							this,
							getString(StringRes.generic_firmware_update_done_message),
							String.format(
									getString(StringRes.generic_firmware_update_done_explanation),
									device.getDeviceName()), false, true, false);
					firmwareResultDialog
							.addPositiveButton(StringRes.generic_firmware_update_done_button);
					// After a successful update the device is removed from the discovered devices,
					// with false as the second argument.
					AppGlobals.removeDiscoveredDevice(device, false);
				} else {
					// Fail
					firmwareResultDialog = new MessageDialog(
							this,
							getString(StringRes.generic_firmware_update_failed_message),
							String.format(
									getString(StringRes.generic_firmware_update_failed_explanation),
									device.getDeviceName(), result), false,
							true, false);
					firmwareResultDialog
							.addPositiveButton(StringRes.generic_firmware_update_done_button);
				}
				// Both branches assign firmwareResultDialog, so it is never null here.
				firmwareResultDialog.show();
			}
		}
	}

	@Override
	public void onDeviceStatusEvent(EyeTVDevice device, int eventType,
			long property, DeviceInfo info) {
	}

	@Override
	public void onDeviceStringEvent(EyeTVDevice device, int eventType,
			long property, String text) {
		// no base scrutinization required
	}

	@Override
	public void onDeviceFlagEvent(EyeTVDevice device, int eventType,
			long property, boolean value) {
		// no base scrutinization required
	}

	@Override
	public void onDeviceStatusChange(EyeTVDevice device, int eventType,
			DeviceInfo oldInfo, DeviceInfo newInfo) {
		// no base scrutinization required
	}

	protected void showFirmwareUpdateDialog(FirmwareInfo fwInfo) {
		// Returns with no dialog when there is no info, a prompt is already showing, or no device
		// is set.
		if (null == fwInfo)
			return;

		if (true == isFirmwareDialogShowing()) {
			return;
		}
		if (null == device)
			return;
		// Show Question Dialog
		String title = "";
		String ssid = "";
		// In device-only mode the title slot is empty and the SSID slot gets the device name;
		// otherwise the title is the device name and the SSID is the current network's.
		if (true == AppFlags.deviceOnlyMode) {
			ssid = device.getDeviceName();
			title = "";
		} else {
			title = device.getDeviceName();
			ssid = NetworkUtils.getCurrentSsid();
		}
		firmwareAvailableDialog = new MessageDialog(this, String.format(
				getString(StringRes.generic_firmware_update_available), title,
				ssid), String.format(
				getString(StringRes.generic_firmware_update_available_explanation),
				device.getDeviceName(), fwInfo.getVersion()), true, true, false);
		firmwareAvailableDialog
				.addPositiveButton(StringRes.generic_firmware_update_upload_button);
		firmwareAvailableDialog
				.addNegativeButton(StringRes.generic_firmware_update_cancel_button);
		// Not cancelable, so the user has to pick upload or cancel, and
		// FirmwareUpdateChoiceListener handles both.
		firmwareAvailableDialog.setCancelable(false);
		firmwareAvailableDialog
				.setMessageListener(new FirmwareUpdateChoiceListener(this));
		firmwareAvailableDialog.show();
	}

	public void setScreenLocked(boolean value, boolean reset) {
		// With reset false only the window flag changes, which lets callers release the screen for
		// a moment without losing the state onResume restores.
		if (true == reset) {
			screenLocked = value;
		}
		ActivityUtils.setKeepScreenOn(getWindow(), value);
	}

	@Override
	public void onIndexChanged(int index) {
		// Each index value chooses one check to re-run: the unsupported-device dialog, re-reading
		// the current device, or the USB issue dialog. Other values are ignored.
		switch (index) {
		case 0x10000001:
			checkUnsupportedDevice();
			break;
		case 0x10000004:
			setDevice(AppGlobals.getCurrentDevice());
			break;
        case 0x10000005:
            checkSamsungUsb();
            break;
		}
	}

	public void setDevice(EyeTVDevice value) {
		// Setting the same device again does nothing; otherwise the old device gets a null
		// listener before the new one gets deviceListener, so only one device holds it at a time.
		if (device != value) {
			// remove from Old Device
			if (null != device) {
				device.setDeviceListener((DeviceListener) null);
			}
			device = value;
			if (null != device) {
				device.setDeviceListener(deviceListener);
			}
		}
	}

	@Override
	public void onDeviceLongEventIgnored(EyeTVDevice device, int eventType,
			long property) {
	}

	public void showErrorDialog(String value) {
		// While the unsupported dialog or another error dialog is showing, the message is dropped,
		// not queued.
		if (true == isUnsupportedDialogShowing()) {
			return;
		}
		if (true == isErrorDialogShowing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(value);

		// A null click listener just closes the dialog.
		builder.setPositiveButton(getString(android.R.string.ok), null);
		builder.setCancelable(false);
		errorDialog = builder.create();
		// show it
		errorDialog.show();
	}

	@Override
	public void onDeviceRemoved(boolean wasCurrent) {
		// Only the current device matters; firmware prompt and progress are closed, but the result
		// dialog stays (false) so the outcome remains visible.
		if (true == wasCurrent) {
			setDevice(null);
			dismissFirmwareDialogs(false);
		}
	}

	@Override
	public void onFlagPairChanged(boolean value1, boolean value2) {

	}

	@Override
	public void onTextChanged(String value) {
		// Every text event from AppGlobals is shown as an error message.
		showErrorDialog(value);
	}

	protected void dismissFirmwareDialogs(boolean resultToo) {
		if (null != firmwareAvailableDialog) {
			firmwareAvailableDialog.dismiss();
			firmwareAvailableDialog = null;
		}
		if (null != progressDialog) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// The result dialog is kept unless resultToo is true.
		if ((null != firmwareResultDialog) && (true == resultToo)) {
			firmwareResultDialog.dismiss();
			firmwareResultDialog = null;
		}
	}

	@Override
	public void onDeviceAdded(boolean connected) {
		// On connect the current device is fetched again; if no update prompt is shown, old
		// firmware dialogs, the result dialog included, are closed.
		if (true == connected) {
			setDevice(AppGlobals.getCurrentDevice());
			if (false == tryShowFirmwareUpdate()) {
				dismissFirmwareDialogs(true);
			}
		}
	}

	@Override
	public void finish() {
		// Every dialog is closed before super.finish() so none is left on a window that is going
		// away; onFinishCleanup runs last.
		dismissUnsupportedDialog();
        dismissSamsungUsbIssue();
		dismissFirmwareDialogs(true);
		if (null != errorDialog) {
			errorDialog.dismiss();
			errorDialog = null;
		}
		super.finish();
		onFinishCleanup();
	}

	/**
	 * Default orientation that onCreate applies through setOrientation; subclasses override it.
	 */
	protected int getOrientation() {
		return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
	}

	protected boolean isFullscreen() {
		return false;
	}

	public FragmentNavigator getFragmentHelper() {
		return FragmentNavigator.forActivity(this);
	}

	protected void checkSamsungUsb() {
		if (dialogsEnabled) {
			if (true == AppGlobals.hasSamsungUsbIssue()) {
				showSamsungUsbIssue();
			} else {
				dismissSamsungUsbIssue();
			}
		}
	}

	protected void showSamsungUsbIssue() {
		if (true == isSamsungUsbIssueShowing()) {
			return;
		}
		if (true == isErrorDialogShowing()) {
			return;
		}
		String alertText = getString(StringRes.samsung_usb_issue_text);
		// Fallback name used in the message when no device is set.
		String deviceName = "EyeTV Micro";
		if (null != device) {
			deviceName = device.getDeviceName();
		}
		String infoString = String.format(alertText, deviceName);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle(android.R.string.dialog_alert_title);
		builder.setMessage(infoString);
		// The positive button opens the device-info settings screen; the negative one only closes
		// the dialog.
		builder.setPositiveButton(getString(StringRes.button_open_settings),
				new OpenSettingsClickListener(this));
		builder.setNegativeButton(getString(android.R.string.ok), null);
		samsungIssueDialog = builder.create();
		// show it
		samsungIssueDialog.show();
	}

	protected void dismissSamsungUsbIssue() {
		if (null != samsungIssueDialog) {
			samsungIssueDialog.dismiss();
			samsungIssueDialog = null;
		}
	}

	protected boolean isSamsungUsbIssueShowing() {
		if (null != samsungIssueDialog) {
			return samsungIssueDialog.isShowing();
		}
		return false;
	}

	protected void checkUnsupportedDevice() {
		// Shows the dialog while AppGlobals.isUnsupportedDevice() is true and closes it otherwise;
		// skipped when dialogsEnabled is false.
		if (dialogsEnabled) {
			if (true == AppGlobals.isUnsupportedDevice()) {
				showUnsupportedDialog();
			} else {
				dismissUnsupportedDialog();
			}
		}
	}

	protected void showUnsupportedDialog() {
		if (true == isUnsupportedDialogShowing()) {
			return;
		}
		if (true == isErrorDialogShowing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(StringRes.msg_usb_device_not_supported));
		// Not cancelable, so OK, which finishes the activity, is the only way to close it.
		builder.setPositiveButton(getString(android.R.string.ok),
				new FinishClickListener(this));
		builder.setCancelable(false);
		unsupportedDialog = builder.create();
		// show it
		unsupportedDialog.show();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-applies the height of both title bars after a configuration change.
		FlatUiUtils.applyActionBarHeight(this, ViewIds.titlebar_flat);
		FlatUiUtils.applyActionBarHeight(this, ViewIds.titlebar_flat_bottom);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate() inflates any views.
		applyTheme();
		super.onCreate(savedInstanceState);
		// The device is set before onSetupViews so subclass view setup can read it.
		setDevice(AppGlobals.getCurrentDevice());
		onSetupViews();
		setOrientation(getOrientation());
		FlatUiUtils.setWindowFullscreen(getWindow(), isFullscreen());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Each new intent goes to UsbDeviceManager.checkIntent2.
		UsbDeviceManager.checkIntent2(intent);
	}

	@Override
	protected void onPause() {
		// Keep-screen-on is cleared while paused without touching screenLocked, so onResume can
		// restore it.
		setScreenLocked(false, false);
		// Passes null in place of this activity, undoing the registration made in onResume.
		AppGlobals.addEventListener((UiEventListener) null);
		setDevice(null);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setScreenLocked(screenLocked, false);
		setDevice(AppGlobals.getCurrentDevice());
		AppGlobals.addEventListener(this);
		FlatUiUtils.applyActionBarHeight(this, ViewIds.titlebar_flat);
		FlatUiUtils.applyActionBarHeight(this, ViewIds.titlebar_flat_bottom);
	}

	@Override
	protected void onStart() {
		super.onStart();
		checkUnsupportedDevice();
		checkSamsungUsb();
		tryShowFirmwareUpdate();
	}

	protected void dismissUnsupportedDialog() {
		// close it
		if (null != unsupportedDialog) {
			unsupportedDialog.dismiss();
			unsupportedDialog = null;
		}
	}

	protected boolean isUnsupportedDialogShowing() {
		if (null != unsupportedDialog) {
			return unsupportedDialog.isShowing();
		}
		return false;
	}

	protected boolean isErrorDialogShowing() {
		if (null != errorDialog) {
			return errorDialog.isShowing();
		}
		return false;
	}

	protected boolean tryShowFirmwareUpdate() {
		// A false return means no prompt was shown; onDeviceAdded then closes leftover firmware
		// dialogs.
		if (true == AppFlags.firmwareUpdateDisabled)
			return false;

		// No Update check if certain Dialogs are showing
		if (!(dialogsEnabled && (!isUnsupportedDialogShowing())
				&& (!isErrorDialogShowing()) && (!isSamsungUsbIssueShowing())
				&& (!isErrorDialogShowing()))) {
			return false;
		}

		// A device is needed and its progress state must be above 1, e.g. 2 passes but 0 or 1 do
		// not.
		boolean canUpdate = (null != device)
				&& (device.getProgressState() > 1);
		if (false == canUpdate) {
			return false;
		}

		// FirmwareUpdateChoiceListener calls AppGlobals.setDebug(true) on either button, and while
		// getDebug() is true this check stops here.
		if (true == AppGlobals.getDebug()) {
			return false;
		}

		FirmwareInfo fwInfo = device.getDeviceInfo();

		// true is returned only when the info exists and reports an update.
		if (null != fwInfo) {
			if (true == fwInfo.isUpdateAvailable()) {
				showFirmwareUpdateDialog(fwInfo);
				return true;
			}
		}
		return false;
	}

	protected boolean isFirmwareDialogShowing() {
		if (null != firmwareAvailableDialog) {
			return firmwareAvailableDialog.isShowing();
		}
		return false;
	}

	public boolean isFirmwareUpdating() {
		return firmwareUpdating;
	}

	protected void onSetupViews() {

	}

	protected void onFinishCleanup() {
	}

	protected void applyTheme() {
		// Legacy devices keep the manifest theme.
		if (AppConfig.isNotLegacyDevice()) {
			int themeId = FlatUiUtils.getCurrentThemeResId();
			setTheme(themeId);
		}
	}
}
