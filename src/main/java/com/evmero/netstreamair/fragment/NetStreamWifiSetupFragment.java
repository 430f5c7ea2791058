package com.evmero.netstreamair.fragment;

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
import com.evmero.netstream.util.DisplayUtil;

import java.util.EnumSet;

/**
 * Wi-Fi setup intro screen. Its only button leads to factory detection.
 */
public class NetStreamWifiSetupFragment extends BaseFragment{

	private Button nextButton;

	public NetStreamWifiSetupFragment() {
		super(AppConfig.isNotLegacyDevice() ? LayoutIds.at_netstream : LayoutIds.at_netstream);
	}

	@Override
	public View initView() {
		View view = getView();
		nextButton = (Button) view.findViewById(ViewIds.next);
		nextButton.setOnClickListener(new WifiSetupClickListener(this));
		EnumSet<TitleBarAction> actions = null;
		// The menu action appears only with the flat UI on, the native theme off and a special device.
		// Otherwise the actions stay null.
		if(FeatureFlags.flatUiEnabled && !UiSettings.nativeTheme.isEnabled() && AppConfig.isSpecialDevice()){
			actions = EnumSet.of(TitleBarAction.MENU);
		}
		FlatUiUtils.setupTitleBar(this, true, false, getHostActivity().getString(StringRes.netstream_air_wifi_setup),
				5, actions);

		// These ids are the same ones the wired connection fragment shifts.
		View scan_Hint_View=view.findViewById(ViewIds.ethanddeviceconnhint);
		View scan_Step_View=view.findViewById(ViewIds.ethVersionConnSteptwo);
		// Shifted by a third of navBarHeightPx, so 60 moves each view down by 20.
		DisplayUtil.adjustTopMargin(scan_Hint_View, FragContainerActivity.navBarHeightPx/3);
		DisplayUtil.adjustTopMargin(scan_Step_View, FragContainerActivity.navBarHeightPx/3);
		return view;
	}

}
