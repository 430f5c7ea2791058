package com.evmero.netstreamair.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.UiSettings;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.TitleBarAction;
import com.evmero.device.DeviceInfo;
import com.evmero.home.FragContainerActivity;
import com.evmero.adapter.RouterListenerAdapter;
import com.evmero.netstream.model.RalinkClientWrap;
import com.evmero.netstream.util.DisplayUtil;
import com.evmero.netstream.util.Logger;

import java.util.EnumSet;

/**
 * Shows device details at the end of setup. Device info is fetched first, then the version.
 * Replies come through routeCallback, and handler2 fills the labels.
 */
public class VersionFragment extends BaseFragment{
	
	TextView deviceNameText;
	TextView ipText;
	TextView macText;
	TextView tunerText;
	TextView systemVerText;
	Button nextButton;
	public Handler handler2 = new VersionInfoHandler(this);
	View.OnClickListener clickListener = new VersionClickListener(this);
	DeviceInfo deviceInfo = new DeviceInfo();
	RouterListenerAdapter routeCallback = new VersionRouteCallback(this);
	
	
	public  VersionFragment() {
		super(LayoutIds.at_netstream_getversion_frag);
		
	}
	
	@Override
	public View initView() {
		 View localView = getView();
		 deviceNameText = ((TextView) localView.findViewById(ViewIds.deviceName));
		 ipText = ((TextView) localView.findViewById(ViewIds.Ip));
		 macText = ((TextView) localView.findViewById(ViewIds.Mac));
		 tunerText = ((TextView) localView.findViewById(ViewIds.Tuner));
		 systemVerText = ((TextView) localView.findViewById(ViewIds.SystemVer));
		 nextButton = ((Button) localView.findViewById(ViewIds.bt_next));
		 nextButton.setText(StringRes.setting_finish);
		 // 0 is View.VISIBLE.
		 nextButton.setVisibility(0);
		 nextButton.setOnClickListener(clickListener);
		 EnumSet tbActions = FeatureFlags.flatUiEnabled && !UiSettings.nativeTheme.isEnabled() && AppConfig.isSpecialDevice() ? EnumSet.of(TitleBarAction.MENU) : null;
		 FlatUiUtils.setupTitleBarSecondary(this, true, false,getHostActivity().getString(StringRes.netstream_air_device_is_ready),
				 5, tbActions);
		 DisplayUtil.adjustTopMargin(nextButton, FragContainerActivity.navBarHeightPx / 3);
	return localView;
	}

	@Override
	public void initData()
	{
		super.initData();
		Logger.info(Logger.defaultTag, "NetStreamStartUserFragment--initData");
		activity.setCurrentFragment(this);
		// Reset to -1, which matches neither branch in retryOperation(), so it repeats nothing until a new
		// operation is recorded.
		RalinkClientWrap.currentOperation = -1;
		deviceClient.setListener(routeCallback);
		// Starts the chain. The device info reply triggers the version request.
		deviceClient.getDeviceInfo(handler);
	}
	@Override
    public void retryOperation()
    {
	  super.retryOperation();
	  // Picks the request to repeat from currentOperation. 13 repeats the device info request and 0
	  // repeats the version request. Any other value does nothing beyond super.retryOperation().
	  if (RalinkClientWrap.currentOperation == 13)
	  {
		 deviceClient.getDeviceInfo(handler);
		 return;
	  }
	  if (RalinkClientWrap.currentOperation == 0)
	  {
		deviceClient.getRalinkVersion(handler);
	     return;
    }
  }
}
