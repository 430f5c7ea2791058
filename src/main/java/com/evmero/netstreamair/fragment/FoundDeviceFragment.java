/*
 * Shows the found-device screen with restore, Wi-Fi setup and exit-recovery buttons. initView
 * binds the buttons to one FoundDeviceClickListener and picks the hint text, image and Wi-Fi
 * button visibility from whether wifiVersionChecker reports route support. initData then makes
 * this fragment current and registers routeCallback on the deviceClient shared through
 * BaseFragment, so its error, empty, authorization and reboot replies are handled by
 * FoundDeviceRouteCallback.
 */
package com.evmero.netstreamair.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.UiSettings;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.TitleBarAction;
import com.evmero.home.FragContainerActivity;
import com.evmero.adapter.FullListenerAdapter;
import com.evmero.netstream.util.DisplayUtil;
import com.evmero.netstream.util.Logger;

import java.util.EnumSet;

public class FoundDeviceFragment extends BaseFragment {
	Button restoreButton;
	Button setupWifiButton;
	Button exitRecoveryButton;
	ImageView deviceImage;
	/**
	 * One listener serves all three buttons; it branches on the clicked view's id.
	 */
	View.OnClickListener clickListener = new FoundDeviceClickListener(this);
	/**
	 * Kept in a field so that initData hands this same instance to deviceClient.
	 */
	FullListenerAdapter routeCallback = new FoundDeviceRouteCallback(this);
	private TextView hintText;
	/**
	 * Set from wifiVersionChecker in initView; here it only decides which layout branch runs.
	 */
	private boolean wifiVersion = false;
	public FoundDeviceFragment()
	{
		super(LayoutIds.at_netstream_founddevice_frag);
	}

	@Override
	public View initView()
	{
		 EnumSet<TitleBarAction> tbActions;
		 View localView = getView();
		 deviceImage = ((ImageView) localView.findViewById(ViewIds.img_found_device));
		 restoreButton = ((Button) localView.findViewById(ViewIds.restore_Device));
		 setupWifiButton = ((Button) localView.findViewById(ViewIds.setup_Wifi));
		 exitRecoveryButton = ((Button) localView.findViewById(ViewIds.exit_Recovery_mode));
		 hintText = ((TextView) this.findView(ViewIds.found_device_hint));
		 restoreButton.setOnClickListener(clickListener);
		 setupWifiButton.setOnClickListener(clickListener);
		 exitRecoveryButton.setOnClickListener(clickListener);
		 // MENU is added only when flat UI is on, the native theme is off and the device is
		 // special; otherwise the title bar gets null.
		 tbActions = FeatureFlags.flatUiEnabled && !UiSettings.nativeTheme.isEnabled() && AppConfig.isSpecialDevice() ? EnumSet.of(TitleBarAction.MENU) :null;
		 FlatUiUtils.setupTitleBarSecondary(this, true, false,getHostActivity().getString(StringRes.netstream_air_wifi_setup),
                5, tbActions);
		 wifiVersion  =  wifiVersionChecker.isRouteSupported();
		 Logger.info(Logger.defaultTag, "NetStreamFoundDeviceFragment--initView wifiVersion=" + wifiVersion);
		 if (wifiVersion)
		 {
			 Logger.info(Logger.defaultTag, "NetStreamFoundDeviceFragment -- initView  -- wifiVersion = " + wifiVersion);
			 // The exit-recovery text is set the same way in both branches; only the Wi-Fi button,
			 // hint and image differ.
			 exitRecoveryButton.setText(StringRes.exit_Recovery_mode);
			 // 0 is View.VISIBLE: with route support the Wi-Fi setup button, the found_device_wifi
			 // image and the first hint are shown.
			 setupWifiButton.setVisibility(0);
			 hintText.setText(StringRes.found_device_hintone);
			 deviceImage.setBackgroundDrawable(activity.getResources().getDrawable(DrawableRes.found_device_wifi));
		 }
		 else
		 {
		     Logger.info(Logger.defaultTag, "NetStreamFoundDeviceFragment -- initView  -- wifiVersion = " + wifiVersion);
		     exitRecoveryButton.setText(StringRes.exit_Recovery_mode);
			 // 8 is View.GONE, so the Wi-Fi setup button takes no space; the found_device_eth
			 // image and the second hint are shown instead.
			 setupWifiButton.setVisibility(8);
		     hintText.setText(StringRes.found_device_hinttwo);
		     deviceImage.setBackgroundDrawable(activity.getResources().getDrawable(DrawableRes.found_device_eth));
		 }
		 // Both margins shift by a third of navBarHeightPx, using integer division.
		 DisplayUtil.adjustTopMargin(localView.findViewById(ViewIds.found_device), FragContainerActivity.navBarHeightPx / 3);
		 DisplayUtil.adjustTopMargin(deviceImage, FragContainerActivity.navBarHeightPx / 3);
		return localView;
	}

	@Override
	public void initData()
	{
		super.initData();
		Logger.info(Logger.defaultTag, "NetStreamFoundDeviceFragment--initData");
		activity.setCurrentFragment(this);
		deviceClient.setListener(routeCallback);
        
	}
}
