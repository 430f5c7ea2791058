/*
 * Last setup screen: initView binds the finish and re-setup buttons to one shared
 * FinishButtonListener, sets up the secondary title bar and shifts three views down, and initData
 * then marks this fragment current in the host activity.
 */
package com.evmero.netstreamair.fragment;

import android.view.View;
import android.widget.Button;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.UiSettings;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.TitleBarAction;
import com.evmero.home.FragContainerActivity;
import com.evmero.netstream.util.DisplayUtil;
import com.evmero.netstream.util.Logger;

import java.util.EnumSet;

public class FinishFragment extends BaseFragment {
	Button resetupButton;
	Button finishButton;
	 /**
	  * Built in the field initializer with this, so both buttons share one listener that tells
	  * them apart by view id.
	  */
	 View.OnClickListener clickListener = new FinishButtonListener(this);
	
	public FinishFragment()
	{
		super(LayoutIds.at_netstream_finish_frag);
	}
	
	@Override
	public View initView() {
	View localView = getView();
	 resetupButton=(Button) localView.findViewById(ViewIds.resetup_Network);
	 resetupButton.setOnClickListener(clickListener);
	   finishButton=(Button) localView.findViewById(ViewIds.finish);
	   finishButton.setOnClickListener(clickListener);
	   // The title bar gets the MENU action only when flat UI is on, the native theme is off and
	   // the device is special; otherwise null is passed.
	   FlatUiUtils.setupTitleBarSecondary(
	            	this, true, false,"Netstream Air WiFi Setup",
	            	5,
	              ((!FeatureFlags.flatUiEnabled || UiSettings.nativeTheme.isEnabled() || !AppConfig.isSpecialDevice()) ? null : EnumSet.of(TitleBarAction.MENU)));
	   
	   // Each view moves down by a third of navBarHeightPx, using integer division. For
	   // example, 61 px gives 20 px.
	   DisplayUtil.adjustTopMargin(localView.findViewById(ViewIds.warnnig), FragContainerActivity.navBarHeightPx / 3);
	   DisplayUtil.adjustTopMargin(resetupButton, FragContainerActivity.navBarHeightPx / 3);
	   DisplayUtil.adjustTopMargin(finishButton, FragContainerActivity.navBarHeightPx / 3);
	return localView;
	
}
	@Override
	public void initData() {
		// super.initData runs before this fragment registers itself as current.
		super.initData();
		Logger.info(Logger.defaultTag, "NetStreamFinishFragment--initData");
		activity.setCurrentFragment(this);
	
  }
}
