/*
 * Base fragment that inflates the layout given to its constructor, sets up optional title-bar
 * buttons and a caption, and supplies empty device and UI-event callbacks for subclasses to
 * override. onActivityCreated does the setup: it finds the views, hides both buttons, attaches
 * click listeners, takes the current device from AppGlobals, then calls onSetupUi and
 * onLayoutReady. Back navigation pops one FragmentNavigator level; when the stack is empty it
 * finishes the activity or opens SettingsActivity. Slide animations play only on devices where
 * both AppConfig checks return false.
 */
package com.britevan.eyetv.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import com.britevan.eyetv.AnimationResources;
import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.base.DeviceListener;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.genericdevice.properties.DeviceInfo;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.TitleBarAction;
import com.britevan.eyetv.util.TitleBarActionListener;

public abstract class BaseDeviceFragment extends Fragment implements
		TitleBarActionListener, DeviceListener, UiEventListener {
	protected EyeTVDevice device;
	/**
	 * Layout resource from the constructor, inflated in onCreateView.
	 */
	private int layoutId;
	/**
	 * Kept from onCreateView so findView can look up views without getView().
	 */
	private View rootView;

	protected Button leftButton;
	protected Button rightButton;
	protected TextView caption;

	public BaseDeviceFragment(int layout) {
		layoutId = layout;
	}

	public void onLayoutReady() {

	}

	public void onBackPressed() {
		goBack();
	}

	public void onNextPressed() {
		goBackOrSettings();
	}

	public void popBackStackLevel() {
		getFragmentHelper().popBackStackLevel();
	}

	public void goBack() {
		// With a non-empty back stack one level is popped; otherwise the host activity finishes.
		// The slide-right animation runs either way.
		if (getFragmentHelper().getBackStackCount() > 0) {
			getFragmentHelper().popBackStackLevel();
		} else {
			FragmentActivity activity = this.getActivity();
			activity.finish();
		}
		animateSlideRight();
	}

	public void goBackOrSettings() {
		if (getFragmentHelper().getBackStackCount() > 0) {
			getFragmentHelper().popBackStackLevel();
		} else {
			// When the stack is empty, SettingsActivity is opened through
			// ActivityUtils.showFragmentSafe instead of finishing.
			ActivityUtils.showFragmentSafe(getHostActivity(),
					SettingsActivity.class, null, 0, 2);
		}
		animateSlideRight();
	}

	protected FragmentNavigator getFragmentHelper() {
		return FragmentNavigator.forFragment(this);
	}

	public FragmentContainer getHostActivity() {
		// The host activity must implement FragmentContainer, or this cast throws
		// ClassCastException.
		return (FragmentContainer) this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(layoutId, container, false);
		return rootView;
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		Animation animation = null;
		// Only on exit, while scanning, on a legacy device: the "none" animation is loaded and the
		// scanning flag is cleared. Every other case falls back to the default animation.
		if (true == AppGlobals.getScanning()) {
			if (false == enter) {
				if (true != AppConfig.isNotLegacyDevice()) {
					int resId = AnimationResources.none;
					AppGlobals.setScanning(false);
					animation = AnimationUtils.loadAnimation(getActivity(), resId);
				}
			}
		}
		if (null == animation) {
			animation = super.onCreateAnimation(transit, enter, nextAnim);
		}
		return animation;
	}

	protected void onLeftButtonClicked(View view) {
		goBack();
	}

	protected void setViewVisible(View view, boolean visible) {
		if (null != view) {
			// Hidden views use GONE, so they take no layout space; a null view is ignored.
			view.setVisibility(true == visible ? View.VISIBLE : View.GONE);
		}
	}

	protected void setTextOrEmpty(TextView view, String text) {
		if (null != view) {
			// Null text becomes an empty string; a null view is ignored.
			view.setText(null == text ? "" : text);
		}
	}

	// overridden from TitleBarActionListener
	@Override
	public void onActionClick(TitleBarAction action, View view) {
		// Placeholder toast that subclasses replace by overriding.
		Toast.makeText(getActivity(), "nothing here yet", Toast.LENGTH_SHORT).show();
	}

	// overridden from DeviceListener
	@Override
	public void onDeviceAttached(EyeTVDevice device) {

	}

	@Override
	public void onDeviceRangeEvent(EyeTVDevice device, int eventType,
			int property, int value, int rangeMax) {

	}

	@Override
	public void onDeviceLongEvent(EyeTVDevice device, int eventType,
			long property) {

	}

	@Override
	public void onDeviceProgress(EyeTVDevice device, int eventType,
			long property, double progress) {

	}

	@Override
	public void onDeviceIntEvent(EyeTVDevice device, int eventType,
			long property, int value) {

	}

	@Override
	public void onDeviceStringEvent(EyeTVDevice device, int eventType,
			long property, String text) {

	}

	@Override
	public void onDeviceFlagEvent(EyeTVDevice device, int eventType,
			long property, boolean value) {

	}

	@Override
	public void onDeviceStatusEvent(EyeTVDevice device, int eventType,
			long property, DeviceInfo info) {

	}

	@Override
	public void onDeviceStatusChange(EyeTVDevice device, int eventType,
			DeviceInfo oldInfo, DeviceInfo newInfo) {

	}

	public void setActivityScreenLock(boolean value, boolean reset) {
		FragmentActivity activity = getActivity();
		if (null != activity) {
			// Only a BaseDeviceActivity host receives the call; any other host ignores it.
			if (activity instanceof BaseDeviceActivity) {
				((BaseDeviceActivity) activity)
						.setScreenLocked(value, reset);
			}
		}
	}

	@Override
	public void onIndexChanged(int index) {

	}

	protected void onRightButtonClicked(View view) {

	}

	@Override
	public void onDeviceLongEventIgnored(EyeTVDevice device, int eventType,
			long property) {

	}

	@Override
	public void onDeviceRemoved(boolean wasCurrent) {

	}

	@Override
	public void onFlagPairChanged(boolean flag1, boolean flag2) {

	}

	public void setRightButtonText(String text) {
		setTextOrEmpty(rightButton, text);
	}

	public void setCaption(String text) {
		// The beta suffix from ActivityUtils is added to every caption.
		setTextOrEmpty(caption, text + ActivityUtils.getBetaSuffix());
	}

	@Override
	public void onTextChanged(String text) {

	}

	public void setDevice(EyeTVDevice value) {
		device = value;
	}

	public View findView(int id) {
		View result;
		// Uses the view inflated in onCreateView when there is one, otherwise the fragment's
		// current view.
		if (null != rootView) {
			result = rootView.findViewById(id);
		} else {
			result = getView().findViewById(id);
		}
		return result;
	}

	protected void animateSlideRight() {
		if (true != AppConfig.isLargeScreen()) {
			if (true != AppConfig.isNotLegacyDevice()) {
				getActivity().overridePendingTransition(
						AnimationResources.sliderightshow,
						AnimationResources.sliderighthide);
			}
		}
	}

	@Override
	public void onDeviceAdded(boolean connected) {

	}

	public void setCaptionResource(int resourceId) {
		String textId = getString(resourceId);
		setCaption(textId);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		animateSlideLeft();
		ServerReporter.logDebug("BasicFragment", getClass().getName()
				+ ": onActivityCreated");

		leftButton = (Button) findView(ViewIds.btn_left);
		rightButton = (Button) findView(ViewIds.btn_right);
		caption = (TextView) findView(ViewIds.caption);

		// Both buttons start hidden; subclasses show them in onSetupUi or onLayoutReady.
		setLeftButtonVisible(false);
		setRightButtonVisible(false);

		if (rightButton != null) {
			rightButton
					.setOnClickListener(new RightButtonClickListener(this));
		}
		if (leftButton != null) {
			leftButton.setOnClickListener(new LeftButtonClickListener(this));
		}

		// The device is set before onSetupUi so subclasses can use it there.
		setDevice(AppGlobals.getCurrentDevice());

		onSetupUi();
		onLayoutReady();
		// Clears the scanning flag once setup is done, after onCreateAnimation may already have
		// read it.
		AppGlobals.setScanning(false);
	}

	public void setRightButtonResource(int resourceId) {
		String text = getString(resourceId);
		setTextOrEmpty(rightButton, text);
	}

	public void onSetupUi() {

	}

	public void onResumeHook() {

	}

	public void setLeftButtonVisible(boolean visible) {
		// While remoteControlEnabled is set the left button is always hidden.
		if (!FeatureFlags.remoteControlEnabled) {
			setViewVisible(leftButton, visible);
		} else {
			setViewVisible(leftButton, false);
		}

	}

	public void setRightButtonVisible(boolean visible) {
		// While remoteControlEnabled is set this call does nothing, so the right button keeps its
		// current visibility.
		if (!FeatureFlags.remoteControlEnabled) {
			setViewVisible(rightButton, visible);
		}
	}

	protected void animateSlideLeft() {
		if (true != AppConfig.isLargeScreen()) {
			if (true != AppConfig.isNotLegacyDevice()) {
				getActivity().overridePendingTransition(
						AnimationResources.slideleftshow,
						AnimationResources.slidelefthide);
			}
		}
	}
}
