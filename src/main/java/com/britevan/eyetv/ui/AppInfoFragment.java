package com.britevan.eyetv.ui;

import android.widget.TextView;

import com.britevan.eyetv.AppResources;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.util.ActivityUtils;

/**
 * The About screen: the app's name, its version and build, and the copyright line. Taps on the
 * build number are counted by DebugTapListener.
 */
public class AppInfoFragment extends BaseDeviceFragment
{
	int tapCount = 0;

	public AppInfoFragment()
	{
		super(LayoutIds.frag_app_info);
	}

	@Override
	public void onSetupUi()
	{
		setCaptionResource(StringRes.settings_about_app);
		setTextOrEmpty((TextView) findView(ViewIds.text_slogan), getString(AppResources.app_name));
		setTextOrEmpty((TextView) findView(ViewIds.text_build_number), ActivityUtils.getVersionString());
		setTextOrEmpty((TextView) findView(ViewIds.text_copyright), getString(StringRes.about_copyright));
		findView(ViewIds.text_build_number).setOnClickListener(new DebugTapListener(this));
	}
}
