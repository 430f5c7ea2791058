/*
 * Drives the connection screen. A scan through the shared ScanManager reports to
 * ScanResultCallback2, whose success path asks deviceClient for the air mode. deviceClient replies
 * go to VersionRouteCallback2, which initData sets as the listener; it stores modeString and
 * passes handler7 to sendButtonValid. initView wires all four buttons to
 * ConnFragmentClickListener, and initData must run before startScanDevice because it fetches the
 * connector. Returning from another activity starts a new scan.
 */
package com.evmero.netstreamair.fragment;

import android.os.Bundle;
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

public class NetStreamEthVersionConnDeviceFragment extends BaseFragment{

	Button researchButton;
	Button wifiSettingButton;
	Button restoreButton;
	Button nextButton;

	/**
	 * Filled from getArguments() in initData; nothing else in this class reads it.
	 */
	Bundle arguments;

	/**
	 * Read by NetStreamConnFragmentHandler together with modeString when it handles a what of 1.
	 */
	public int mode = 1;


	/**
	 * NetStreamConnFragmentHandler: a what of 1 shows nextButton, and 2 hides nextButton and
	 * restoreButton.
	 */
	Handler handler7 = new NetStreamConnFragmentHandler(this);

	View.OnClickListener clickListener = new ConnFragmentClickListener(this);

	ScanListener scanCallback=new ScanResultCallback2(this);


	private ScanManager connector;

	public NetStreamEthVersionConnDeviceFragment() {
		super(AppConfig.isNotLegacyDevice() ?  LayoutIds.at_netstream_ethanddeviceconnhintoper_frag
				: LayoutIds.at_netstream_ethanddeviceconnhintoper_frag);
	}

	@Override
	public View initView() {
		View view = getView();

		researchButton = (Button)view.findViewById(ViewIds.research_device);
		wifiSettingButton = (Button)view.findViewById(ViewIds.wifi_setting);
		restoreButton = (Button)view.findViewById(ViewIds.restore_device);
		restoreButton.setOnClickListener(clickListener);
		nextButton = (Button)view.findViewById(ViewIds.bt_next);

		researchButton.setOnClickListener(clickListener);
		restoreButton.setOnClickListener(clickListener);
		wifiSettingButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);

		EnumSet<TitleBarAction> actions = null;
		if(FeatureFlags.flatUiEnabled && !UiSettings.nativeTheme.isEnabled() && AppConfig.isSpecialDevice()){
			actions = EnumSet.of(TitleBarAction.MENU);
		}
		FlatUiUtils.setupTitleBarSecondary(this, true, false, getHostActivity().getString(StringRes.connect_your_mobile_device_to_netstream_air),
				5, actions);

		View scan_Hint_View=view.findViewById(ViewIds.ethanddeviceconnhint);
		View scan_Step_View=view.findViewById(ViewIds.ethVersionConnSteptwo);
		// Integer division, so a navBarHeightPx of 150 moves each view down by 50 and one of 2
		// moves it by 0.
		DisplayUtil.adjustTopMargin(scan_Hint_View, FragContainerActivity.navBarHeightPx/3);
		DisplayUtil.adjustTopMargin(scan_Step_View, FragContainerActivity.navBarHeightPx/3);
		return view;
	}

	@Override
	public void initData() {
		super.initData();
		Logger.info(Logger.defaultTag,"NetStreamEthVersionConnDeviceFragment--initData");
		deviceClient.setListener(routeCallback);

		arguments = getArguments();

		// Both this fragment and NetStreamDetectDeviceFragment call setListener on the connector
		// returned by ScanManager.getInstance.
		connector =  ScanManager.getInstance(activity);
		connector.setListener(scanCallback);
	}


	 RalinkClientListener routeCallback  = new VersionRouteCallback2(this);



	@Override
	public void onActivityResultReceived() {
		super.onActivityResultReceived();
		startScanDevice();
	}

	public void startScanDevice() {
		Logger.info(Logger.defaultTag,"NetStreamWifiAndDeviceConnFragment--startScanDevice");
		// The progress dialog shown here stays up until ScanResultCallback2 hides it, on success
		// or on error.
		dialogManager.sendShowProgressHintDialog(handler, activity.getString(StringRes.scan_device_desc) , false);
		connector.startScan();
	}

	/**
	 * Defaults to "B"; VersionRouteCallback2 overwrites it with the third field of the version
	 * reply when that field exists.
	 */
	public String modeString="B";


	@Override
	public void onStart() {
		super.onStart();
	}
}
