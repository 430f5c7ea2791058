/*
 * Shows a hint screen whose next button leads to the startup screen through
 * BModeHintClickListener. initView wires that button, sets up the secondary title bar and shifts
 * the two hint views and the button down by a third of the navigation bar height. initData then
 * registers the fragment as the activity's current fragment.
 */
package com.evmero.netstreamair.fragment;

import android.view.View;
import android.widget.Button;

import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.settings.UiSettings;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.TitleBarAction;
import com.evmero.home.FragContainerActivity;
import com.evmero.netstream.util.DisplayUtil;
import com.evmero.netstream.util.Logger;

import java.util.EnumSet;

public class NetStreamBModeHintFragment extends BaseFragment {
	Button nextButton;
	/**
	 * Public mode value, 1 by default; nothing in this class reads it.
	 */
	public int mode = 1;

	public NetStreamBModeHintFragment() {
		super(LayoutIds.at_netstream_nodevice_bmodehint_frag);
	}

	@Override
	public View initView() {
		View view = getView();

		// The cast and setOnClickListener assume the layout contains bt_next; without it
		// findViewById yields null and this call throws.
		nextButton = (Button)view.findViewById(ViewIds.bt_next);
		nextButton.setOnClickListener(new BModeHintClickListener(this));

		View scan_Hint_One_View=view.findViewById(ViewIds.intobmodehintone);
		View scan_Hint_TWO_View=view.findViewById(ViewIds.intobmodehinttwo);

		// Stays null unless all three conditions below hold, and then it holds only MENU.
		EnumSet<TitleBarAction> actions = null;
		if(FeatureFlags.flatUiEnabled && !UiSettings.nativeTheme.isEnabled() && AppConfig.isSpecialDevice()){
			actions = EnumSet.of(TitleBarAction.MENU);
		}
		FlatUiUtils.setupTitleBarSecondary(this, true, false, getHostActivity().getString(StringRes.wifi_version),
				5, actions);
		// All three views, including the button, move down by a third of navBarHeightPx. A
		// height of 90 gives 30.
		DisplayUtil.adjustTopMargin(scan_Hint_One_View, FragContainerActivity.navBarHeightPx/3);
		DisplayUtil.adjustTopMargin(scan_Hint_TWO_View, FragContainerActivity.navBarHeightPx/3);
		DisplayUtil.adjustTopMargin(nextButton, FragContainerActivity.navBarHeightPx/3);
		return view;
	}

	@Override
	public void initData() {
		super.initData();
		Logger.info(Logger.defaultTag,"NetStreaBModeHintOperFragment--initData");
	    activity.setCurrentFragment(this);
	}


}
