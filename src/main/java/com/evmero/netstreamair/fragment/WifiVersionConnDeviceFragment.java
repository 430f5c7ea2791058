/*
 * Screen that scans for the device, reads its version and lets the user go on, restore the device
 * or open Wi-Fi settings. The constructor wires four helpers that all point back at this fragment.
 * WifiVersionConnHandler sets button visibility and WifiVersionConnClickListener handles clicks.
 * WifiVersionConnCallback takes device-client replies and ScanResultListener takes scan results.
 * initData registers the last two with ScanManager and deviceClient; onResume then starts a scan,
 * which needs the scanManager set there.
 */
package com.evmero.netstreamair.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.UiSettings;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.TitleBarAction;
import com.evmero.home.FragContainerActivity;
import com.evmero.netstream.model.RalinkClientListener;
import com.evmero.scan.net.ScanListener;
import com.evmero.scan.net.ScanManager;
import com.evmero.netstream.util.DisplayUtil;
import com.evmero.netstream.util.Logger;

import java.util.EnumSet;

public class WifiVersionConnDeviceFragment extends BaseFragment{

	/**
	 * 1 is the only value WifiVersionConnHandler checks before hiding the next and restore
	 * buttons.
	 */
	public int connectionMode = 1;
	Button wifiSettingButton;
	Button researchDeviceButton;
	Button restoreDeviceButton;
	Button btNextButton;
	Handler buttonHandler = null;  
	View.OnClickListener clickListener=null;
	/**
	 * Stays B until a version reply of three or more lines replaces it; the next button branches
	 * on B or A.
	 */
	public String version="B";
	RalinkClientListener routeCallback=null;
	private ScanManager scanManager;
	ScanListener scanListener=null;
    public WifiVersionConnDeviceFragment(){
    	super(LayoutIds.at_netstream_wifianddeviceconnhintoper_frag);
    	buttonHandler = new WifiVersionConnHandler(this);
    	clickListener=new WifiVersionConnClickListener(this);
    	routeCallback = new WifiVersionConnCallback(this);
    	scanListener=new ScanResultListener(this);
    }

	@Override
	public View initView() {
		// Reads views from getView(), so the layout must already be inflated. All four buttons
		// share one listener that switches on view id.
		View root=getView();
		researchDeviceButton = (Button) root.findViewById(ViewIds.research_device);
    	wifiSettingButton = (Button) root.findViewById(ViewIds.wifi_setting);
    	restoreDeviceButton = (Button) root.findViewById(ViewIds.restore_device);
    	btNextButton = (Button) root.findViewById(ViewIds.bt_next);
    	researchDeviceButton.setOnClickListener(clickListener);
    	btNextButton.setOnClickListener(clickListener);
    	wifiSettingButton.setOnClickListener(clickListener);
    	restoreDeviceButton.setOnClickListener(clickListener);
    	
		// The menu button shows only when flat UI is on, the native theme is off and the
		// device is special. Otherwise leftViews is null.
		EnumSet<TitleBarAction> leftViews = (FeatureFlags.flatUiEnabled && !UiSettings.nativeTheme.isEnabled() && AppConfig.isSpecialDevice()) ? EnumSet.of(TitleBarAction.MENU) : null;
    	FlatUiUtils.setupTitleBarSecondary(this, true, false, getHostActivity().getString(StringRes.connect_your_mobile_device_to_netstream_air), 5, leftViews);
    	
    	View wifiVersionConnLayout=root.findViewById(ViewIds.wifianddeviceconnhint);
    	View wifiVersionConnStepLayout=root.findViewById(ViewIds.wifiVersionConnStep);
    	// Integer division: a navBarHeightPx of 100 gives a top margin of 33.
    	DisplayUtil.adjustTopMargin(wifiVersionConnLayout,FragContainerActivity.navBarHeightPx/3);
    	DisplayUtil.adjustTopMargin(wifiVersionConnStepLayout,FragContainerActivity.navBarHeightPx/3);

    	return root;
	}

	@Override
	public void initData() {
		super.initData();
    	Logger.info(Logger.defaultTag, "NetStreamWifiVersionConnDeviceFragment--initData");
		activity.setCurrentFragment(WifiVersionConnDeviceFragment.this);
		scanManager = ScanManager.getInstance(activity);
		scanManager.setListener(scanListener);
		// From here deviceClient replies, including the air-mode reply requested after a scan
		// connects, reach routeCallback.
		deviceClient.setListener(routeCallback);
	}
	@Override
	public void onResume(){
		super.onResume();
		// Each resume rescans, so returning from Wi-Fi settings checks the device again.
		startScanDevice();
	}

	public void startScanDevice(){
		Logger.info(Logger.defaultTag,"NetStreamWifiAndDeviceConnFragment--startScanDevice");
		// ScanResultListener hides this dialog again: directly on error, through
		// ConnSuccessRunnable2 on connection.
		dialogManager.sendShowProgressHintDialog(handler,activity.getString(StringRes.scan_device_desc),false);
		scanManager.startScan();
	}

}
