/*
 * Shows a checkable list of connection targets: known EyeTV devices and, when the wifi flag is on,
 * nearby wifi networks whose SSID matches the current source. refreshDevices rebuilds the devices
 * list from empty and hands it to the list controller. onItemClick walks the same list, unchecking
 * every other row, and either joins the tapped network or makes the tapped device current. While
 * started with the wifi flag on, a ScanThread keeps calling postRefresh, which reruns
 * refreshDevices on the UI thread; onStop interrupts and joins that thread.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Toast;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.CurrentState;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.discovery.NetworkHelper;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.settings.DiscoveryStore;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.TiledListItem;
import com.britevan.eyetv.ui.controls.flat.RadioPreference;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.ListViewUtils;
import com.britevan.eyetv.util.NetworkUtils;
import com.britevan.eyetv.util.ThreadUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceListFragment extends BaseDeviceFragment implements ItemClickCallback {

    /** ListController */
    protected StdListController deviceList = null;

    /** Discovered EyeTV devices */
    protected List devices = null;

    /** Wifi scan thread */
    protected ScanThread scanThread = null;

    public DeviceListFragment() {
        // Non-legacy devices get the flat list layout, others the standard one.
        super(AppConfig.isNotLegacyDevice() ? LayoutIds.frag_stdlist_flat : LayoutIds.frag_stdlist);
    }

    final void refreshDevices() {
        // The list is rebuilt from empty each time, so repeated refreshes never duplicate rows.
        this.devices.clear();

        // If feature flag is enabled add any discovered wireless networks to devices list
        if (AppFlags.wifiEnabled == true) {
            WifiManager wifiManager = (WifiManager) EyeTVApp.getAppContext().getSystemService(Context.WIFI_SERVICE);
            if (null != wifiManager) {
                // startScan only requests a new scan; getScanResults returns the latest results
                // already available, so a new scan's networks may appear only on a later refresh.
                wifiManager.startScan();

                List<ScanResult> networks = wifiManager.getScanResults();
                // Discover available WIFI networks
                if (networks != null) {
                    String currentSsid = NetworkUtils.getCurrentSsid();
                    for (ScanResult network : networks) {
                        if (network == null) continue;
                        // Only networks whose SSID passes startsWithAddress against the current
                        // source are listed.
                        if (!NetworkUtils.startsWithAddress(CurrentState.currentSource, network.SSID)) {
                            continue; // skip it
                        }

                        // Check if the current SSID is same and add a checkmark in the tiled list item
                        ListItem item = TiledListItem.newItemWithExtra(0L, network.SSID, false, 0, NetworkUtils.isSameSsid(currentSsid, network.SSID) ? DrawableRes.tablecheckmark_sel : 0, true);
                        // Network rows get no setData call, unlike device rows; with the wifi flag
                        // on, onItemClick treats any row that is not a category four device as a
                        // network.
                        this.devices.add(item);
                    }
                }
            }
        }

        // Loop through all known EyeTV devices
        EyeTVDevice currentDevice = AppGlobals.getCurrentDevice();
        Iterator<EyeTVDevice> iterator = AppGlobals.getDevices().iterator();
        boolean displayDevice;
        while (iterator.hasNext()) {
            EyeTVDevice device = (EyeTVDevice) iterator.next();

            displayDevice = true;
            // With the wifi flag on, only category four devices are listed; with it off, every
            // known device is. Example: flag on, device A is category four and device B is not, so
            // the list holds the matching networks plus A.
            if (AppFlags.wifiEnabled == true) {
                displayDevice = false;
                if (device.isCategoryFour() == true) displayDevice = true;
            }
            if (displayDevice == true) {
                ListItem item = TiledListItem.newItemWithExtra(0L, device.getDeviceName(), false, 0, device.equals(currentDevice) ? DrawableRes.tablecheckmark_sel : 0, true);
                item.setData(device);
                this.devices.add(item);
            }
        }

        // Hands the combined list to the controller along with per-row view types from
        // ListViewUtils.
        this.deviceList.showList(this.devices, ListViewUtils.assignViewTypes(this.devices), 0);
    }

    void postRefresh() {
        // ScanThread calls this from its own thread, so the rebuild is posted to the UI thread,
        // where list views may be changed.
        getActivity().runOnUiThread(new RefreshRunnable(this));
    }

    public void startWifiScan() {
        // Each call starts a new thread; stopWifiScan stops only the one held in scanThread.
        this.scanThread = new ScanThread(this);
        this.scanThread.start();
    }

    public void stopWifiScan() {
        if (this.scanThread != null) {
            // The interrupt ends the ScanThread loop; the join waits up to the 2000 limit passed
            // before the reference is dropped.
            this.scanThread.interrupt();
            ThreadUtil.joinThread(this.scanThread, 2000);
            this.scanThread = null;
        }
    }

    @Override
    public void onItemClick(ListItem item, View view) {
        Iterator itemIter = this.devices.iterator();
        EyeTVDevice device;
        boolean isCategory4 = false, switchWifi = false;
        // Only the clicked row decides the action; every other row is just unchecked.
        while (itemIter.hasNext()) {
            ListItem curItem = (ListItem) itemIter.next();
            if (curItem != item) {
                this.setItemChecked(curItem, false);
                continue;
            }

            device = (EyeTVDevice) item.getData();

            // This is the item being clicked!
            isCategory4 = false;
            // A row whose data is null counts as not category four.
            if ((device != null) && (device.isCategoryFour() == true)) isCategory4 = true;

            switchWifi = false;
            // switchWifi needs all three: the wifi flag, a changed source and the wifiSwitch
            // setting enabled.
            if ((AppFlags.wifiEnabled == true) && (CurrentState.sourceChanged == true) && (Config.wifiSwitch.isEnabled() == true)) {
                // Wifi switch enabled and source changed
                switchWifi = true;
            }

            // With the wifi flag on, any row that is not a category four device is handled as a
            // wifi network named by the row's name; tapping the network already joined does
            // nothing.
            if ((AppFlags.wifiEnabled == true) && (isCategory4 == false)) {
                // Wifi network clicked
                // Check if the current SSID is same
                if (!NetworkUtils.isSameSsid(NetworkUtils.getCurrentSsid(), item.getName())) {
                    // Deselect iterated item
                    this.setItemChecked(curItem, false);

                    // Toast that we are connecting to the wifi network
                    Toast.makeText(getActivity(), String.format(getString(StringRes.frag_wifi_auto_connect_connecting_to), item.getName()), Toast.LENGTH_LONG).show();

                    String ssid = item.getName();

                    Config.lastWifi.set(ssid);
                    // Without the wifi switch, this code joins the network itself and records its
                    // name only when connectToNetwork returns an id other than -1. With the
                    // switch, it updates the network state and stops network monitoring instead.
                    if (switchWifi == false) {
                        AppGlobals.updateNetwork(true, false, false);

                        WifiManager wifiManager = (WifiManager) EyeTVApp.getAppContext().getSystemService(Context.WIFI_SERVICE);
                        if (null != wifiManager) {
                            int networkId = NetworkHelper.connectToNetwork(wifiManager, wifiManager.getScanResults(), ssid, true);
                            if (networkId != -1) {
                                AppGlobals.setNetworkName(ssid);
                            }
                        }
                    } else {
                        AppGlobals.updateNetwork(true, false, false);

                        // Stop network monitoring
                        AppGlobals.stopNetworkMonitoring();
                    }
                }
            } else {
                // Device clicked
                this.setItemChecked(curItem, true);
                // Tapping the current device only sets its checkmark; otherwise the device is
                // saved as the last device by type and name and made current.
                if (AppGlobals.getCurrentDevice() != device) {
                    if (switchWifi == true) {
                        AppGlobals.updateNetwork(true, false, true);
                    }
                    DiscoveryStore.lastDevice.save(device.getDeviceType(), device.getDeviceName());
                    AppGlobals.setCurrentDevice(device, true);
                }
            }
        }
    }

    /**
     * Moves the checkmark for either row kind: tiled rows swap their right icon, radio rows set
     * their checked state, and other kinds are left alone.
     */
    protected void setItemChecked(ListItem item, boolean checked) {
        if (item instanceof TiledListItem) {
            ((TiledListItem) item).setRightIcon((true == checked) ? DrawableRes.tablecheckmark_sel
                    : 0);
        } else if (item instanceof RadioPreference) {
            ((RadioPreference) item).setChecked(checked);
        }
    }

    @Override
    public void onDeviceRemoved(boolean wasCurrent) {
        // Removal and addition both rebuild the whole list; the flag argument is not used.
        this.onDeviceAdded(wasCurrent);
    }

    @Override
    public boolean onItemLongClick(ListItem item, View view) {
        return false;
    }

    @Override
    public void onDeviceAdded(boolean connected) {
        this.refreshDevices();
    }

    @Override
    public void onSetupUi() {
        super.onSetupUi();
        this.setCaptionResource(StringRes.settings_select_device);
        this.setLeftButtonVisible(true);
        FlatUiUtils.setupTitleBar(this, true, false, this.getString(StringRes.settings_select_device), 5, null);

        // refreshDevices and onItemClick use deviceList and devices, so both are created here
        // before any refresh.
        this.deviceList = new StdListController(this.getActivity(), new ViewFinder(this), ViewIds.stdlist, this);
        this.devices = new ArrayList();
    }

    @Override
    public void onResumeHook() {
        super.onResumeHook();
        this.refreshDevices();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reuses the resume hook to fill the list once before any scan thread starts.
        this.onResumeHook();

        // Start a thread that keeps refreshing the list
        if (AppFlags.wifiEnabled == true) this.startWifiScan();
    }

    @Override
    public void onStop() {
        // The scan thread is stopped before super.onStop, so the refresh loop ends as the fragment
        // stops.
        this.stopWifiScan();
        super.onStop();
    }
}
