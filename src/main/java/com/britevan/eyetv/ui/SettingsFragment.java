/*
 * Builds the main settings screen as three popup panels, for channel, device and app options, and
 * routes taps on their rows to the matching screen, dialog or setting toggle. Each row carries a
 * numeric id chosen in a build method, and onItemClick switches on that same id, so the two must
 * stay in step. onResumeHook clears and rebuilds all three panels from the current device,
 * AppGlobals sessions, feature flags and stored settings. It runs on resume, after a device is
 * added or removed, after a changed range event, after each toggle, and from dialog listeners once
 * a value is saved.
 */
package com.britevan.eyetv.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.FeatureFlags2;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.portablelib.swig.TunerStandard;
import com.britevan.eyetv.settings.AppSettings;
import com.britevan.eyetv.settings.UiSettings;
import com.britevan.eyetv.settings.devices.DeviceSelection;
import com.britevan.eyetv.ui.controls.InfoItemWithIcon;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.PopupPanel;
import com.britevan.eyetv.ui.controls.TiledListItem;
import com.britevan.eyetv.ui.controls.flat.DetailItem;
import com.britevan.eyetv.ui.dialogs.AutoConnectDialog;
import com.britevan.eyetv.ui.dialogs.TimeshiftBufferDialog;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.ArrayAdapters;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.LocaleUtils;
import com.britevan.eyetv.util.TitleBarAction;
import com.britevan.eyetv.util.TrackUtils;
import com.evmero.netstreamair.fragment.NetStreamAirActivity;

import java.util.EnumSet;

public class SettingsFragment extends BaseDeviceFragment implements ItemClickCallback
{
    /**
     * Holds rows 10 and 11, or a single loading row with id -1 while channels are not ready.
     */
    protected PopupPanel            channelSection  = PopupPanel.create(true, false);
    /**
     * Holds rows 20 to 23: device info or device settings, device selection, and NetStream Air
     * setup.
     */
    protected PopupPanel            deviceSection   = PopupPanel.create(true, false);
    /**
     * Holds rows 31 to 40 for app options; the about row (40) is always added last.
     */
    protected PopupPanel            appSection      = PopupPanel.create(true, false);

    public SettingsFragment()
    {
        // Non-legacy devices get the flat layout; all others get the older layout.
        super(AppConfig.isNotLegacyDevice() ? LayoutIds.frag_settings_flat : LayoutIds.frag_settings);
    }

    private void buildChannelSection()
    {
        this.channelSection.clear();
        // Without a device the channel section stays empty. A busy player, or a progress state of
        // 1 or less, also leaves it empty.
        if (this.device != null) {
            int state = this.device.getProgressState();
            if (!this.device.isPlayerBusy() && state > 1) {
                // A state above 2 shows the scan and edit rows. A state of exactly 2 shows only a
                // loading row with id -1, which onItemClick ignores.
                if (state > 2) {
                    int channelCount = 0;
                    // Sums the sizes of all sessions and skips null entries. For example, sessions
                    // of 30 and 12 channels give 42, shown as the edit row detail "42" followed by
                    // the channel label.
                    for (int i = 0; i < AppGlobals.getSessionCount(); ++i) {
                        ChannelList channelList = AppGlobals.getSession(i);
                        if (channelList != null) {
                            channelCount += channelList.size();
                        }
                    }
                    this.channelSection.add(InfoItemWithIcon.create(11L, getString(StringRes.settings_scan_channels), "", true, true));
                    // The flag can hide the edit row, but the scan row is always present once the
                    // state is above 2.
                    if (!FeatureFlags.channelListEditingHidden) {
                        this.channelSection.add(InfoItemWithIcon.create(10L, getString(StringRes.settings_edit_channel_list), String.format("%d %s", channelCount, this.getString(StringRes.settings_section_channel)), true, true));
                    }
                }
                else if (AppConfig.isNotLegacyDevice()) {
                    this.channelSection.add(new DetailItem(-1L, getString(StringRes.channels_loading_status), "", 0, "", true, false));
                }
                else {
                    this.channelSection.add(new TiledListItem(-1L, getString(StringRes.channels_loading_status), true, 0, 0));
                }
            }
        }
        this.channelSection.refresh(true);
    }

    private void buildDeviceSection() {
        this.deviceSection.clear();
        // Requires a device with a progress state above 1. Devices with their own settings get row
        // 21; others get the info-only row 20.
        if (this.device != null && this.device.getProgressState() > 1) {
            if (this.device.hasDeviceSettings()) {
                this.deviceSection.add(InfoItemWithIcon.create(21L, String.format(getString(StringRes.settings_devices_settings), this.device.getDeviceName()), "", true, true));
            }
            else {
                this.deviceSection.add(InfoItemWithIcon.create(20L, String.format(getString(StringRes.settings_current_device_info), this.device.getDeviceName()), "", true, true));
            }
        }
        // Selection appears when switching is possible: no current device but at least one known,
        // or a current device plus at least one other, or when the flag forces it. For example, a
        // single device that is current gives no row unless deviceSelectionAlwaysShown is set.
        if ((this.device == null && AppGlobals.getDeviceCount() > 0) || (this.device != null && AppGlobals.getDeviceCount() > 1) || FeatureFlags.deviceSelectionAlwaysShown) {
            if (AppConfig.isNotLegacyDevice()) {
                // The flat layout shows the device names as the row detail; the legacy row has an
                // empty detail.
                this.deviceSection.add(InfoItemWithIcon.create(22L, getString(StringRes.settings_select_device), DeviceSelection.getDeviceNames(), true, true));
            }
            else {
                this.deviceSection.add(InfoItemWithIcon.create(22L, getString(StringRes.settings_select_device), "", true, true));
            }
        }
        String s = this.getHostActivity().getString(StringRes.appicon_label);
        // The NetStream Air row needs both the flag and an app icon label equal to "Netstream",
        // ignoring case.
        if (FeatureFlags.netstreamAirSetupEnabled && s.equalsIgnoreCase("Netstream")) {
            this.deviceSection.add(InfoItemWithIcon.create(23L, this.getHostActivity().getString(StringRes.netstream_air_wifi_setup), "", true, true));
        }
        this.deviceSection.refresh(true);
    }

    private void buildAppSection() {
        this.appSection.clear();
        if (FeatureFlags.timeshiftEnabled) {
            // The label starts as the off text. When sizes are shown, it becomes the buffer value
            // divided by 1024 (integer division, so 524288 gives 512). On non-legacy devices,
            // TrackUtils' label replaces it again.
            String onOffLabel = this.getString(StringRes.timeshift_off);
            if (AppConfig.isTimeshiftSizeShown()) {
                onOffLabel = String.format(this.getString(StringRes.timeshift_format_megabytes_integer), AppSettings.timeshiftBuffer.get() / 1024);
            }
            String timeshiftLabel = onOffLabel;
            if (AppConfig.isNotLegacyDevice()) {
                timeshiftLabel = TrackUtils.getTimeshiftLabel(AppSettings.timeshiftBuffer.get());
            }
            if (!FeatureFlags.timeshiftSettingHidden) {
                this.appSection.add(InfoItemWithIcon.create(31L, this.getString(StringRes.settings_timeshiftbuffer), timeshiftLabel, true, true));
            }
        }
        // The On/Off details are read from stored settings at build time, so any toggle must
        // rebuild this section before its label changes.
        if (FeatureFlags.backgroundPlaybackEnabled) {
            this.appSection.add(InfoItemWithIcon.create(32L, this.getString(StringRes.settings_play_in_background), LocaleUtils.getOnOffLabel(AppSettings.playInBackground), true, true));
        }
        if (FeatureFlags.wifiAutoConnectEnabled) {
            this.appSection.add(InfoItemWithIcon.create(33L, this.getString(StringRes.frag_settings_auto_connect), LocaleUtils.getOnOffLabel(AppSettings.autoConnect), true, true));
        }
        // The parental restriction row is added only when TrackUtils.isBrazil returns true.
        if (TrackUtils.isBrazil()) {
            this.appSection.add(InfoItemWithIcon.create(34L, this.getString(StringRes.par_cntrl_restrictions), LocaleUtils.getOnOffLabel(AppSettings.parentalRestrictions), true, true));
        }
        if (AppConfig.isHardwareDecodingAvailable()) {
            this.appSection.add(InfoItemWithIcon.create(36L, this.getString(StringRes.settings_enable_hardware_decoding), LocaleUtils.getOnOffLabel(AppSettings.hardwareDecoding), true, 0, true));
        }
        // Row 37 is offered only with the native theme on. With it off, onSetupUi offers the same
        // screen through the title-bar menu, so at most one of the two entry points is shown.
        if (FeatureFlags.advancedSettingsEnabled && UiSettings.nativeTheme.isEnabled() && AppConfig.isAdvancedSettingsAvailable()) {
            this.appSection.add(InfoItemWithIcon.create(37L, this.getString(StringRes.settings_advanced_settings), "", true, true));
        }
        this.appSection.add(InfoItemWithIcon.create(40L, this.getString(StringRes.settings_about_app), "", true, true));
        this.appSection.refresh(true);
    }

    @Override
    public void onActionClick(TitleBarAction titleBarAction, View view) {
        // Only the MENU action, which onSetupUi enables when the native theme is off, opens a
        // popup. That popup has one item with id 0, which AdvancedMenuItemListener maps to
        // advanced settings.
        if (TitleBarAction.MENU == titleBarAction) {
            PopupMenu popupMenu = ArrayAdapters.createPopupMenu(this.getHostActivity(), view, 80);
            popupMenu.getMenu().add(0, 0, 0, this.getString(StringRes.settings_advanced_settings));
            popupMenu.setOnMenuItemClickListener(new AdvancedMenuItemListener(this));
            popupMenu.show();
        }
    }

    @Override
    public void onDeviceRangeEvent(EyeTVDevice eyeTVDevice, int oldValue, int newValue, int minValue, int maxValue) {
        super.onDeviceRangeEvent(eyeTVDevice, oldValue, newValue, minValue, maxValue);
        // Rebuilds only on a real change, so events that repeat the same value cause no rebuild.
        if (oldValue != newValue) {
            this.onResumeHook();
        }
    }

    @Override
    public void onItemClick(ListItem listItem, View view) {
        // Default for the two toggle rows; it is set to false when the setting is currently on, so
        // each click inverts the stored value.
        boolean newValue = true;
        // Ids match those assigned in the build methods. The loading row's -1 and any unknown id
        // fall to default.
        switch ((int)listItem.getId()) {
            default: {
                break;
            }
            case 21: {
                // Row 21 opens device settings only while a device is present; otherwise the click
                // does nothing.
                if (this.device != null) {
                    if (SettingsDevice.isBritevanDevice(this.device)) {
                        ActivityUtils.showFragment(this.getHostActivity(), DeviceSettingsActivity.class, null, 0, 0);
                        break;
                    }
                    ActivityUtils.showFragment(this.getHostActivity(), DeviceSettingsActivity.class, null, 0, 0);
                    break;
                }
                break;
            }
            case 11: {
                // The scan screen is chosen by tuner capability in priority order: DVB-C first,
                // then DVB-S configuration, otherwise DVB-T. A device reporting both C and S gets
                // the DVB-C scan.
                if (this.device != null) {
                    if (this.device.hasCapability(TunerStandard.DVB_C.swigValue())) {
                        ActivityUtils.startActivity(this.getHostActivity(), AutoscanDVBCActivity.class);
                        break;
                    }
                    if (this.device.hasCapability(TunerStandard.DVB_S.swigValue())) {
                        ActivityUtils.showFragment(this.getHostActivity(), AutoscanDVBSConfigActivity.class, null, 0, 0);
                        break;
                    }
                    ActivityUtils.startActivity(this.getHostActivity(), AutoscanDVBTActivity.class);
                    break;
                }
                break;
            }
            case 10: {
                // With more than one session, the user first picks which list to sort. With one
                // session or none, list 0 is opened directly.
                if (AppGlobals.getSessionCount() > 1) {
                    ActivityUtils.showFragment(this.getHostActivity(), SortChannelsFavoritesListActivity.class, null, 0, 0);
                    break;
                }
                SortChannelsFragment.launchSortActivity(this.getHostActivity(), 0);
                break;
            }
            case 20: {
                ActivityUtils.showFragment(this.getHostActivity(), DeviceInfoActivity.class, null, 0, 0);
                break;
            }
            case 22: {
                ActivityUtils.showFragment(this.getHostActivity(), SelectDeviceActivity.class, null, 0, 0);
                break;
            }
            case 32: {
                if (AppSettings.playInBackground.isEnabled()) {
                    newValue = false;
                }
                AppSettings.playInBackground.setEnabled(newValue);
                // The rebuild updates the row's On/Off detail to the value just stored.
                this.onResumeHook();
                break;
            }
            case 23: {
                ActivityUtils.showFragment(this.getHostActivity(), NetStreamAirActivity.class, null, 0, 0);
                break;
            }
            case 40: {
                // Non-legacy devices show the about screen as a fragment; legacy devices start it
                // as an activity.
                if (AppConfig.isNotLegacyDevice()) {
                    ActivityUtils.showFragment(this.getHostActivity(), AppInfoActivity.class, null, 0, 0);
                    break;
                }
                ActivityUtils.startActivity(this.getHostActivity(), AppInfoActivity.class);
                break;
            }
            case 31: {
                // The dialog starts at the stored buffer size. ValueDialogListener saves the
                // chosen size and rebuilds the lists only on the positive button.
                TimeshiftBufferDialog timeshiftBufferDialog = new TimeshiftBufferDialog(this.getHostActivity(), AppSettings.timeshiftBuffer.get());
                timeshiftBufferDialog.setListener(new ValueDialogListener(this, timeshiftBufferDialog));
                timeshiftBufferDialog.show();
                break;
            }
            case 33: {
                // Non-legacy devices toggle auto-connect in a dialog whose listener saves the
                // value and rebuilds the lists. Legacy devices open the full Wi-Fi auto-connect
                // screen instead.
                if (AppConfig.isNotLegacyDevice()) {
                    AutoConnectDialog autoConnectDialog = new AutoConnectDialog(this.getHostActivity(), AppSettings.autoConnect.isEnabled());
                    autoConnectDialog.setListener(new AutoConnectDialogListener(this, autoConnectDialog));
                    autoConnectDialog.show();
                    break;
                }
                ActivityUtils.showFragment(this.getHostActivity(), WifiAutoConnectActivity.class, null, 0, 0);
                break;
            }
            case 34: {
                ActivityUtils.showFragment(this.getHostActivity(), ParentalControlActivity.class, null, 0, 0);
                break;
            }
            case 36: {
                if (AppSettings.hardwareDecoding.isEnabled()) {
                    newValue = false;
                }
                AppSettings.hardwareDecoding.setEnabled(newValue);
                this.onResumeHook();
                break;
            }
            case 37: {
                // This opens the same screen that the title-bar menu reaches through
                // AdvancedMenuItemListener.
                ActivityUtils.showFragment(this.getHostActivity(), SettingsAdvancedActivity.class, null, 0, 0);
                break;
            }
        }
    }

    @Override
    public void onDeviceRemoved(boolean wasCurrent) {
        super.onDeviceRemoved(wasCurrent);
        // Removing a device can change the channel rows, the device rows and the selection row, so
        // all sections are rebuilt.
        this.onResumeHook();
    }

    @Override
    public boolean onItemLongClick(ListItem listItem, View view) {
        return false;
    }

    @Override
    public void onDeviceAdded(boolean connected) {
        super.onDeviceAdded(connected);
        // A newly added device can make the selection row or the device rows appear, so all
        // sections are rebuilt.
        this.onResumeHook();
    }

    @Override
    public void onSetupUi() {
        super.onSetupUi();
        this.setCaptionResource(StringRes.settings_section_name);
        // The left button is hidden on large screens, and the same condition is passed to
        // setupTitleBar.
        this.setLeftButtonVisible(!AppConfig.isLargeScreen());
        EnumSet<TitleBarAction> enumSet = null;
        // enumSet stays null unless the flag, the availability check and a disabled native theme
        // all hold; only then is the MENU action requested.
        if (FeatureFlags.advancedSettingsEnabled && !UiSettings.nativeTheme.isEnabled() && AppConfig.isAdvancedSettingsAvailable()) {
            enumSet = EnumSet.of(TitleBarAction.MENU);
        }
        FlatUiUtils.setupTitleBar(this, !AppConfig.isLargeScreen(), false, this.getString(StringRes.settings_section_name), 5, enumSet);
        this.channelSection.attach(this.getHostActivity(), this, ViewIds.channels_list, ViewIds.channels_list_caption);
        this.deviceSection.attach(this.getHostActivity(), this, ViewIds.device_list, ViewIds.device_list_caption);
        this.appSection.attach(this.getHostActivity(), this, ViewIds.app_settings_list, ViewIds.app_settings_list_caption);
    }

    @Override
    public void onResumeHook() {
        super.onResumeHook();
        this.buildChannelSection();
        this.buildDeviceSection();
        this.buildAppSection();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows are rebuilt before any session work. When live mode is required, sessions are
        // stopped, loaded again and live mode is switched back on, in that order.
        this.onResumeHook();
        if (true == FeatureFlags2.liveModeRequired) {
            AppGlobals.stopSessions();
            AppGlobals.loadSessions();
            AppGlobals.setLiveMode(true);
        }
    }
}
