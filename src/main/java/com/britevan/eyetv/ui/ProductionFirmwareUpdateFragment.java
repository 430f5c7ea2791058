/*
 * Screen that lists nearby Wi-Fi networks whose names start with the current source address and
 * runs firmware check, update or tune actions on them. UI-thread code builds the list and starts a
 * FirmwareUpdateThread; that worker joins each device's network, waits for a device object, runs
 * the action and reports by copying the static updateInfo and posting an ItemStateRunnable. Static
 * volatile flags are shared with the worker: cancelRequested stops the per-device loop,
 * updateCancelled ends waits inside one device's action, and workerRunning blocks a second start.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.discovery.NetworkHelper;
import com.britevan.eyetv.devices.MeronDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.swig.DeviceEventType;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.portablelib.swig.FirmwareInfo;
import com.britevan.eyetv.ui.controls.ControlActionListener;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.SystemStatusItem;
import com.britevan.eyetv.ui.controls.UpdateState;
import com.britevan.eyetv.util.ListViewUtils;
import com.britevan.eyetv.util.NetworkUtils;
import com.britevan.eyetv.util.ThreadUtil;
import com.britevan.eyetv.CurrentState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductionFirmwareUpdateFragment extends BaseDeviceFragment implements ControlActionListener, ItemClickCallback {

    /**
     * Controller for the device list; onSetupUi creates it, and every list redraw and row lookup
     * goes through it.
     */
    protected StdListController listAdapter = null;
    /**
     * Rows shown in the list; showInitializingList and setupList rebuild it on the UI thread, and
     * the worker walks it when no single item is chosen.
     */
    protected List items = null;
    /**
     * Set from outside through setItemList; onResumeHook uses it without a null check, so
     * setItemList must run before the screen resumes.
     */
    protected StdListController itemList = null;
    /**
     * Bound to the looper of the thread that constructs the fragment; worker code posts every row
     * and caption change through it.
     */
    Handler handler = new Handler();
    /**
     * Set by cancel and cleared by startAction; the worker checks it between devices, so the
     * current device finishes its action first.
     */
    static volatile boolean cancelRequested = false;
    /**
     * Ends the waits inside a single device's action; doConnectAndAction clears it for each
     * device, and device events, cancel and row taps set it.
     */
    static volatile boolean updateCancelled = false;

    protected Button cancelButton = null;
    protected TextView captionView = null;
    /**
     * Label used in the cancelled message, set when an action is chosen.
     */
    protected String actionName = "";
    /**
     * Gates row taps in WifiDeviceClickListener and, in doFirmwareUpdate, makes a device needing
     * no update show FactoryReset instead of Updated.
     */
    protected boolean selectionEnabled = true;

    /**
     * True from startAction until the worker has handled its devices; while true, startAction and
     * updateList's delayed rebuild do nothing.
     */
    static volatile boolean workerRunning = false;
    /**
     * Last started update worker, kept so cancel and the next startAction can reach it.
     */
    FirmwareUpdateThread updateThread = null;
    /**
     * Holds the connection-wait thread started by a row tap.
     */
    Thread workerThread = null;

    // the update info is only modified in the worker thread
    // and copied for the UI thread
    static UpdateInfo updateInfo = new UpdateInfo();

    private static final String TAG = "FW UPDATE";

    public ProductionFirmwareUpdateFragment() {
        super(LayoutIds.frag_production_firmware_update);
    }

    /**
     * Shows a single placeholder row at once; callers start a Wi-Fi scan just before, and the
     * rebuild reads scan results 2000 ms later, but only when no worker is running, otherwise the
     * placeholder stays.
     */
    private void updateList() {
        Log.d(TAG, "\\ updateList");
        showInitializingList();
        if (false == workerRunning) {
            handler.postDelayed(new SetupListRunnable(this), 2000);
        }
        Log.d(TAG, "/ updateList");
      }

    /**
     * Called by the worker when it ends; the posted runnable sets controls on the UI thread from
     * workerRunning.
     */
    final void postToggleScan() {
        handler.post(new ToggleScanRunnable(this));
    }

    // UI thread
    private void showInitializingList() {
        items.clear();
        // Placeholder row with id 0 and no scan result attached.
        SystemStatusItem item = new SystemStatusItem(0, "Initializing...", "");
        items.add(item);
        item.applyInfo(UpdateState.Unknown);
        listAdapter.showList(items, ListViewUtils.assignViewTypes(items), 0);
    }

    // UI thread
    final void setupList() {
        Log.d(TAG, "\\ setupList");
        items.clear();
        listAdapter.showEmpty();

        List results = NetworkUtils.getScanResults();
        if (results != null) {
            for (Iterator iter = results.iterator(); iter.hasNext();) {
                ScanResult sr = (ScanResult) iter.next();
                if (true == NetworkUtils.startsWithAddress(CurrentState.currentSource, sr.SSID)) {
                    // items.size() before adding gives ids 0, 1, 2 and so on, matching the list
                    // positions that ItemStateRunnable and the worker use.
                    SystemStatusItem ei = new SystemStatusItem(items.size(), sr.SSID, "");
                    ei.applyInfo(UpdateState.Unknown);
                    ei.setScanResult(sr);
                    ei.setActionListener(this);
                    items.add(ei);
                }
            }
        }

        // Caption resets to '--' until a connection posts a device name.
        captionView.setText("--");
        listAdapter.showList(items, ListViewUtils.assignViewTypes(items), 0);
        Log.d(TAG, "/ setupList");
    }

    // UI thread
    void setControlsEnabled(boolean enabled) {
        // Cancel is enabled exactly when rows are disabled, e.g. passing false while a worker runs
        // turns cancel on and rows off.
        cancelButton.setEnabled(!enabled);
        // With itemList unset only the cancel button changes.
        if (null != itemList) {
            for (int i = 0; i < itemList.getCount(); i++) {
                itemList.getAdapter().getItemAt(i).setEnabled(enabled);
            }
        }
    }

    /*
     * Worker thread functions ***************************************
     */
    static void logBanner(String name) {
        Log.i(TAG, "----------------------------------------");
        Log.i(TAG, "| " + name);
        Log.i(TAG, "----------------------------------------");
    }

//Worker thread
	@Override
	public void onDeviceAttached(EyeTVDevice device) {
		// Reports a successful tune on the row being processed, then sets updateCancelled so the
		// tune action's wait loop in doConnectAndAction ends.
		device.getStatus();
		
		updateInfo.statusMessage = "Device successfully tuned";
		updateInfo.status = UpdateStatus.TuneOk;
		postItemUpdate(updateInfo);

        ProductionFirmwareUpdateFragment.updateCancelled = true;
	}

	//Worker thread
    @Override
    public void onDeviceProgress(EyeTVDevice device, int cmd, long value, double fVal) {
    	// Only firmware update progress events are kept; fVal is a fraction, and 1.0 ends the
    	// polling loop in doFirmwareUpdate.
    	if(cmd == DeviceEventType.progress.swigValue() && value == DeviceProperties.FIRMWARE_UPDATE) {
           	 updateInfo.progress = fVal;
    	} 
   }

	//Worker thread
    @Override
    public void onDeviceIntEvent(EyeTVDevice device, int cmd, long devProp, int intVal) {
   	 	// A factory reset progress event counts as complete, setting progress to 1.0.
   	 	if(cmd == DeviceEventType.progress.swigValue() && devProp == DeviceProperties.FACTORY_RESET){
   	 		updateInfo.progress = 1.0;
   	 	}
   }
    
    // Worker thread
    void doFirmwareUpdate(EyeTVDevice device, boolean checkOnly, boolean factoryReset) {
        // Reads the device's version info into the shared updateInfo and posts a status, then,
        // unless checkOnly, starts the firmware transfer or factory reset and polls progress until
        // it reaches 1.0 or updateCancelled is set; a cancel ends by closing and reopening the
        // device.
        Log.d(TAG, "\\ doFirmwareUpdate");

        FirmwareInfo devInfo = device.getDeviceInfo();
        
        updateInfo.currentVersion = devInfo.getCurrentVersion();
        updateInfo.targetVersion = devInfo.getTargetVersion();
        // An update needed gives UpdateRequired; otherwise selectionEnabled, true by default,
        // gives FactoryReset, and false gives Updated.
        updateInfo.status = true == devInfo.isUpdateRequired() ? UpdateStatus.UpdateRequired : selectionEnabled ? UpdateStatus.FactoryReset : UpdateStatus.Updated;
        updateInfo.inProgress = false;
        // Later messages go on this local copy, while the shared updateInfo.progress keeps being
        // written by the event callbacks.
        UpdateInfo info = new UpdateInfo(updateInfo);

        // check firmware update
        if (true == devInfo.isUpdateRequired() || true == factoryReset) {
            // Check-only posts the message 'Update required: <current> -> <target>' and does
            // nothing more to the device.
            if (checkOnly) {
                info.statusMessage = String.format("Update required: %s -> %s", devInfo.getCurrentVersion(), devInfo.getTargetVersion());
                postItemUpdate(info);
            } else { // do update

                logBanner("Update firmware version");

                if( true == factoryReset){
                	info.status = UpdateStatus.Unknown;
                    info.statusMessage = "Factory reset in progress...";
                    postItemUpdate(info);
                }
                else {
                	info.status = UpdateStatus.Unknown;
                	info.statusMessage = String.format("Updating: %s -> %s", devInfo.getCurrentVersion(), devInfo.getTargetVersion());
                }
                postItemUpdate(info);
                
                ThreadUtil.sleep(1000);

                // now update
                updateInfo.inProgress = true;
                // The string from getDeviceDetails is passed unchanged as the FIRMWARE_UPDATE
                // property value.
                String updateUrl = device.getDeviceDetails();
                
                if( true == factoryReset){
                	// Factory reset is a single property write, and progress is set to 1.0 at once
                	// so the result below reads as success.
                	device.setDeviceLong(DeviceProperties.FACTORY_RESET, 0L);
                	updateInfo.progress = 1.0;
                }
                else {
                	device.setDeviceString(DeviceProperties.FIRMWARE_UPDATE, updateUrl);
                	// Polls every 500 ms on progress written by onDeviceProgress, e.g. progress
                	// 0.5 gives 50 and posts '50%'.
                	while (!ProductionFirmwareUpdateFragment.updateCancelled && (updateInfo.progress < 1.0)) {
                		int progressPercent = (int) (updateInfo.progress * 100);
                		ThreadUtil.sleep(500);
                		info.status = UpdateStatus.Updating;
                        info.statusMessage = String.format("%d%%", progressPercent);
                		postItemUpdate(info);
                		Log.d(TAG, String.format("doFirmwareUpdate, progress:  %d%%", progressPercent));
                	}
                }

                updateInfo.inProgress = true;
                // Reaching 1.0 means success; leaving the loop through updateCancelled leaves
                // progress below 1.0 and reports failure.
                if (updateInfo.progress >= 1.0) {
                	info.statusMessage = "Device updated and rebooting...";
                } else {
                    info.statusMessage = "Update FAILED";
                }
                postItemUpdate(info);
            }
        } else {
            info.statusMessage = "Up to date: " + devInfo.getCurrentVersion();
            postItemUpdate(info);
        }

        // A cancel at any step closes and reopens the device and overwrites the row with
        // '<actionName> cancelled'.
        if (true == ProductionFirmwareUpdateFragment.updateCancelled) {
            device.closeDevice();
            device.initDevice();
            
            info.status = UpdateStatus.Unknown;
            info.statusMessage = actionName + " cancelled";
            postItemUpdate(info);
        }
        Log.d(TAG, "/ doFirmwareUpdate");
    }
    
    // UI thread
    void startAction(SystemStatusItem selectedItem, int actionCode){
        // Does nothing while a worker runs; otherwise cancels and stops any previous worker,
        // creates one for the given item or, with null, for all rows, and disables controls.
        if (false == workerRunning) {
            if (updateThread != null) {
                try{
                	// Any exception from cancel is swallowed so the restart still goes ahead.
                	updateThread.cancel();
                }catch(Exception e){ }
                ThreadUtil.stopThread(updateThread);
            }
            updateThread = new FirmwareUpdateThread(this, selectedItem, actionCode);
            workerRunning = true;
            setControlsEnabled(false);

            // Both flags are cleared after the old cancel set them and before start, otherwise the
            // new worker would post a quit and skip every device.
            cancelRequested = false;
            updateCancelled = false;
            updateThread.start();
        }
    }

    // Listener for clicks on the buttons
    // UI thread
    @Override
    public void onItemClick(ListItem item, View view) {
    	// Button rows carry their action code as id: 1 rescans, 2 checks, 3 updates and 5 tunes;
    	// other codes do nothing.
    	int code = (int) item.getId();

        switch(code) {
        	case 1:
        		ProductionFirmwareUpdateActivity.startWifiScan();
        		updateList();
        		actionName = "'Scan new devices'";
        		break;
        	case 2:
        		startAction(null, code);
        		actionName = "'Check firmware'";
        		break;
        	case 3:
        		startAction(null, code);
        		actionName = "'Update firmware'";
        		break;
        	case 5:
        		actionName = "'Tuning'";
        		startAction(null, code);
        		break;
        }
    }

    
    /**
     * Asks Wi-Fi to join the named network, then polls the current SSID once a second until it
     * matches or updateCancelled is set; either way the device name is posted to the caption, and
     * the caller blocks throughout.
     */
    void waitForConnection(UpdateInfo updInfo){
    	String deviceName = updInfo.deviceName;
        WifiManager wmgr = (WifiManager) EyeTVApp.getAppContext().getSystemService(Context.WIFI_SERVICE);
        // The scan list is read once and reused for every join retry.
        List results = NetworkUtils.getScanResults();
        
        int id = NetworkHelper.connectToNetwork(wmgr, results, deviceName, true);
        Log.d(TAG, String.format("  %s: wait for connection", deviceName));
       
        // Now we must wait for a valid connection
        while (true != ProductionFirmwareUpdateFragment.updateCancelled) {
            
        	// -1 from connectToNetwork counts as a failed join and is retried on each pass.
        	if (-1 == id) {
        		id = NetworkHelper.connectToNetwork(wmgr, results, deviceName, true);        		
        	}
        	String curName = NetworkUtils.getCurrentSsid();
            Log.d(TAG, String.format("  %s: waiting ... ('%s' connected)", deviceName, curName));
            if(deviceName.equals(curName)) {
            	break;
            }
            ThreadUtil.sleep(1000);
        }
    	// Posted even after a cancel, so the caption shows the device name whether or not it
    	// connected.
    	postConnectedStatus(updInfo);
    }    

    // UI thread
    public void setItemList(StdListController controller) {
        this.itemList = controller;
    }

    // Worker thread
    void doConnectAndAction(String deviceName, int position, int code) {
        // Handles one device: resets the shared updateInfo for its row, waits to join its network,
        // starts device discovery, polls for a current device, then runs the action for the code
        // (2 check, 3 update, 5 tune).
        Log.d(TAG, "\\ doConnectAndAction");

        logBanner("Connect to Wifi device");
        // Cleared for each device, so an updateCancelled set while handling the previous one, e.g.
        // by a successful tune, does not end this device's waits; stopping the whole run relies on
        // cancelRequested.
        updateCancelled = false;
        
        // Row position comes from the item id, which equals the list position.
        updateInfo.position = position;
        updateInfo.progress = 0.0;
        updateInfo.deviceName = deviceName;
        updateInfo.statusMessage = "Waiting for connection ...";
        updateInfo.status = UpdateStatus.Unknown;
        postItemUpdate(updateInfo);
        
        waitForConnection(updateInfo);
        Log.d(TAG, String.format("  %s: connected", deviceName));
        
        logBanner("Create device");
        MeronDevice.connectIfAvailable();
        
        long start = System.currentTimeMillis();
         
        boolean hasCurrentDevice = false;
        // Polls once a second for up to 10000 ms, e.g. a device seen on the third poll breaks out
        // near 3000 ms; if none appears the action is skipped.
        while ((true != ProductionFirmwareUpdateFragment.updateCancelled) && (System.currentTimeMillis() - start < 10000)) {
            ThreadUtil.sleep(1000);
            EyeTVDevice currentDevice = AppGlobals.getCurrentDevice();
            hasCurrentDevice = currentDevice != null;
            Log.d(TAG, String.format("  %s: Has current device = %d", deviceName, hasCurrentDevice ? 1 : 0));
            if (hasCurrentDevice) {
                break;
            }
        }

        logBanner("Check firmware version");
        if (hasCurrentDevice) {
            EyeTVDevice currentDevice = AppGlobals.getCurrentDevice();
            if (null != currentDevice) {
                updateInfo.statusMessage = "Connected";
                updateInfo.status = UpdateStatus.Unknown;
                postItemUpdate(updateInfo);

                switch(code) {
                	case 2:
                		doFirmwareUpdate(currentDevice, true, false);
                		break;
                	case 3:
                		doFirmwareUpdate(currentDevice, false, false);
                		break;
                	case 5:{
                		// Fixed test channel as JSON, parsed by Channel.fromJson and tuned with a
                		// 5000 ms limit.
                		String tuneString = "{\"broadcaster_id\":96,\"channel_index\":0,\"channel_number\":0,\"channel_number_minor\":0,\"name\":\"Das Erste\",\"original_netw_id\":8468,\"pids\":\"100-4,101-0,4370-1-de ,4371-1-mis,4372-2-de \",\"provname\":\"ARD\",\"service_id\":256,\"service_type\":1,\"transponder_id\":6144,\"tune_params\":{\"BandwidthKhz\":8000,\"FrequencyKhz\":690000,\"Type\":1}}";
                		// On failure the row shows TuneFailed and updateCancelled is set, so the
                		// wait below ends at once; on success the wait lasts until
                		// onDeviceAttached, cancel or a row tap sets updateCancelled.
                		if (!currentDevice.tuneChannelSync(Channel.fromJson(tuneString), 5000)) {
                			currentDevice.getStatus();
                			// Device didn't tune
                			updateInfo.statusMessage = "Device didn't tune";
                			updateInfo.status = UpdateStatus.TuneFailed;
                			postItemUpdate(updateInfo);

                            ProductionFirmwareUpdateFragment.updateCancelled = true;
                		}
                		while(false == ProductionFirmwareUpdateFragment.updateCancelled){
                			ThreadUtil.sleep(500);
                		}
                	}
                		break;
                }
            }
        }
        Log.d(TAG, "/ doFirmwareUpdate");
    }

    void postConnectedStatus(UpdateInfo info) {
        // The runnable reads deviceName when it runs, not when posted.
        handler.post(new StatusTextRunnable(this, info));
    }


    @Override
    public boolean onItemLongClick(ListItem arg0, View arg1) {
        // Long clicks are not consumed.
        return false;
    }
    
    // Listener for clicks on the list items
    // UI thread 
    @Override
    public void onControlAction(ListItem item, View view) {
    	// Row action taps: UpdateRequired starts an update of that single row, Updating sets
    	// updateCancelled to end that row's progress wait, and the other statuses only log, with
    	// FactoryReset also setting the action name.
    	SystemStatusItem selectedItem = (SystemStatusItem) item; 
       	UpdateStatus itemStatus = selectedItem.getStatus();
        
        switch(itemStatus) {
        case Unknown:
        	Log.i(TAG, "ProdState = New");
        	break;
		case UpdateRequired:
			actionName = "Update device";
        	Log.i(TAG, "ProdState = Update");
            startAction(selectedItem, 3);
            break;
        case FactoryReset:
			actionName = "Factory reset";
        	Log.i(TAG, "ProdState = FactoryReset");
            break;
        case Updated:
        	Log.i(TAG, "ProdState = Updated");
            break;
        case Updating:
        	Log.i(TAG, "ProdState = Updating");
        	ProductionFirmwareUpdateFragment.updateCancelled = true;
        	break;
        }
    }

    void postItemUpdate( UpdateInfo info) {
    	// Copied before posting so later worker changes to the shared updateInfo do not alter this
    	// post; the copy does not carry progress.
    	UpdateInfo copyInfo = new UpdateInfo(info);
        handler.post(new ItemStateRunnable(this, copyInfo));
    }


    // UI thread
    @Override
    public void onSetupUi() {
        super.onSetupUi();

        setCaptionResource(StringRes.device_info_firmware_name);
        setLeftButtonVisible(false);

        captionView = (TextView) findView(ViewIds.production_caption);
        // The caption stays hidden, though setupList and connection posts still write its text.
        captionView.setVisibility(View.GONE);

        cancelButton = (Button) findView(ViewIds.button_update_cancel);
        cancelButton.setOnClickListener(new CancelUpdateClickListener(this));

        // Row taps go to WifiDeviceClickListener; items is created here too, so updateList needs
        // onSetupUi to have run first.
        listAdapter = new StdListController(this.getActivity(), new ViewFinder(this), ViewIds.stdlist, new WifiDeviceClickListener(this));
        items = new ArrayList();
    }

    // UI thread
    @Override
    public void onResumeHook() {
        // Rebuilds the list and sets controls from workerRunning, so coming back during a running
        // update keeps rows disabled.
        super.onResumeHook();

        updateList();
        setControlsEnabled(!workerRunning);
        // selectItem(-1) clears any selection; itemList must already be set here.
        itemList.selectItem(-1);
    }

    // UI thread
    @Override
    public void onResume() {
        super.onResume();

        // Disables Config.wifiSwitch and starts a fresh scan before updateList schedules its
        // delayed read of scan results.
        Config.wifiSwitch.setEnabled(false);
        AppGlobals.updateNetwork(false, true, false);
        ProductionFirmwareUpdateActivity.startWifiScan();
        onResumeHook();
    }

    @Override
    public void onPause() {
        // Leaving the screen cancels the update worker; updateThread stays set, so the next
        // startAction also stops it.
        if (updateThread != null) {
            updateThread.cancel();
        }
        super.onPause();
    }
}
