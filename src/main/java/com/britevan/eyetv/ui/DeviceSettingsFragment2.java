/*
 * Shows the settings of the current device as a list and lets the user edit them through dialogs.
 * onResumeHook sets the caption and rebuilds the list through populateDeviceSettings. It runs on
 * each resume, on device add, removal and range events, and from DeviceNameListener after a
 * rename. Tapping the name or PIN row opens a TextInputDialog or ChangePinDialog, and that
 * dialog's listener writes the result into the device's DeviceSettingsController. onSetupUi must
 * run before any of these, since it creates the list controller they draw into.
 */
package com.britevan.eyetv.ui;

import android.text.InputType;
import android.view.View;

import com.britevan.eyetv.DeviceSettingsController;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.ui.controls.InfoItem;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.TiledListItem;
import com.britevan.eyetv.ui.dialogs.ChangePinDialog;
import com.britevan.eyetv.ui.dialogs.TextInputDialog;
import com.britevan.eyetv.util.ListViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceSettingsFragment2 extends BaseDeviceFragment implements ItemClickCallback
{
    //--------------------------------------------------------------------------
    protected StdListController adapter;
    //--------------------------------------------------------------------------
    public DeviceSettingsFragment2()
    {
        super(LayoutIds.frag_stdlist);
    }
    //--------------------------------------------------------------------------
    private void populateDeviceSettings()
    {
        // Builds one of four states: a no-device message, a connecting message, the two editable
        // rows, or an empty list when the device is not a Britevan device or has no settings
        // helper.
        List<ListItem> settingsItems = new ArrayList<ListItem>();
        
        if (null == this.device)
        {
            settingsItems.add(new TiledListItem(-1, this.getString(StringRes.settings_no_devices_found), true, 0, 0));
        }
        else if (this.device.getProgressState() <= 1)
        {
            settingsItems.add(new TiledListItem(-1, this.getString(StringRes.connecting_status_msg_servers), true, 0, 0));
        }
        else if (SettingsDevice.isBritevanDevice(this.device))
        {
            DeviceSettingsController deviceHelper = ((SettingsDevice)this.device).getSettingsHelper();
            if (null != deviceHelper)
            {
                // Row ids 0 and 1 are what onItemClick switches on to pick the name dialog or the
                // PIN dialog.
                settingsItems.add(new InfoItem(0, DrawableRes.chevron, ViewIds.label, ViewIds.value,
                                               this.getString(StringRes.ns4sat_device_settings_device_name), deviceHelper.deviceLabel));
                // The PIN itself is never shown; the value column always holds four asterisks.
                settingsItems.add(new InfoItem(1, DrawableRes.chevron, ViewIds.label, ViewIds.value,
                                               this.getString(StringRes.ns4sat_device_settings_pin), "****"));
            }
        }
        
        // assignViewTypes returns how many distinct view types the items use, and that number is
        // passed on to the list as its view type count.
        int viewTypeCount = ListViewUtils.assignViewTypes(settingsItems);
        this.adapter.showList(settingsItems, viewTypeCount, 0);
    }
    //--------------------------------------------------------------------------
    @Override
    public void onDeviceRangeEvent(EyeTVDevice device, int event, int count, int firstIndex, int lastIndex)
    {
        super.onDeviceRangeEvent(device, event, count, firstIndex, lastIndex);
        // Refreshes the caption and list whenever event differs from count; when they are equal,
        // only the base class handles the event.
        if (event != count)
        {
            this.onResumeHook();
        }
    }
    //--------------------------------------------------------------------------
    @Override
    public void onItemClick(ListItem item, View view)
    {
        // Repeats the state checks from populateDeviceSettings, so a tap made while there is no
        // device, the device is still connecting, or no settings helper exists opens nothing.
        if ((null != this.device) && (this.device.getProgressState() > 1) && SettingsDevice.isBritevanDevice(this.device) && SettingsDevice.isBritevanDevice(this.device))
        {
            DeviceSettingsController deviceHelper = ((SettingsDevice)this.device).getSettingsHelper();
            
            if (null != deviceHelper)
            {
                // Ids other than 0 and 1, such as the -1 of the message rows, fall through with no
                // action.
                switch ((int)item.getId())
                {
                    case 0:
                    {
                        DeviceNameListener listener;
                        // The dialog is prefilled with the current label and asks for plain text
                        // with auto-complete.
                        TextInputDialog deviceNameDialog = new TextInputDialog(this.getActivity(), this.getString(StringRes.ns4sat_device_settings_device_name_change), deviceHelper.deviceLabel, this.getString(StringRes.ns4sat_device_settings_device_name), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                        // The listener keeps the dialog so that it can read the entered text when
                        // the positive button is pressed.
                        listener = new DeviceNameListener(this, deviceHelper, deviceNameDialog);
                        deviceNameDialog.setListener(listener);
                        deviceNameDialog.show();
                        break;
                    }
                    case 1:
                    {
                        PinListener listener;
                        // The current lnbDescription is handed to the dialog, and the numeric
                        // password input type masks the digits.
                        ChangePinDialog changePinDialog = new ChangePinDialog(this.getActivity(), deviceHelper.lnbDescription, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                        listener = new PinListener(this, deviceHelper, changePinDialog);
                        changePinDialog.setListener(listener);
                        changePinDialog.show();
                        break;
                    }
                }
            }
        }
    }
    //--------------------------------------------------------------------------
    @Override
    public boolean onItemLongClick(ListItem item, View view)
    {
        // not implemented
        return false;
    }
    //--------------------------------------------------------------------------
    @Override
    public void onDeviceRemoved(boolean wasCurrent)
    {
        super.onDeviceRemoved(wasCurrent);
        // Only losing the device this screen shows needs a refresh; other removals leave the list
        // as it is.
        if (true == wasCurrent)
        {
            this.onResumeHook();
        }
    }
    //--------------------------------------------------------------------------
    @Override
    public void onDeviceAdded(boolean connected)
    {
        super.onDeviceAdded(connected);
        // Refreshes once the added device is connected, which replaces the no-device or connecting
        // message.
        if (true == connected)
        {
            this.onResumeHook();
        }
    }
    //--------------------------------------------------------------------------
    @Override
    public void onSetupUi()
    {
        super.onSetupUi();
        
        this.setLeftButtonVisible(true);
        // The fragment itself is the click callback, so taps on rows reach onItemClick.
        this.adapter = new StdListController(this.getActivity(), new ViewFinder(this), ViewIds.stdlist, this);
    }
    //--------------------------------------------------------------------------
    @Override
    public void onResumeHook()
    {
        super.onResumeHook();
        
        // The caption names the device when there is one and falls back to the generic settings
        // title otherwise.
        this.setCaption((null != this.device) ? String.format(this.getString(StringRes.settings_devices_settings), this.device.getDeviceName())
                                        : this.getString(StringRes.settings_section_name));
        this.populateDeviceSettings();
    }
    //--------------------------------------------------------------------------
    @Override
    public void onResume()
    {
        super.onResume();
        
        // Refreshes the caption and list on every onResume().
        this.onResumeHook();
    }
    //--------------------------------------------------------------------------
}
