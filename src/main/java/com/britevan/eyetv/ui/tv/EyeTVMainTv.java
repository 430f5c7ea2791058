/*
 * Shows live TV from the current device on a render view. onCreate inflates one of two layouts and
 * takes the PlayerController from the renderer view's tag. onResume then shows a no-device
 * message, shows tuning progress or starts playback, and onDeviceRangeEvent does the same as the
 * device's state changes. Playback wires the device's player to the controller and tunes the first
 * channel of session 0. onPause stops and detaches the controller and releases the device's
 * player, so each resume builds it again.
 */
package com.britevan.eyetv.ui.tv;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.base.DeviceStatusText;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.portablelib.PlayerController;
import com.britevan.eyetv.portablelib.swig.PlayerConstants;
import com.britevan.eyetv.ui.BaseDeviceActivity;
import com.britevan.eyetv.util.StringUtils;
import com.britevan.eyetv.util.TrackUtils;

public class EyeTVMainTv extends BaseDeviceActivity {
	protected View fragmentView;
	protected View messageControl;
	protected TextView messageView;
	protected ProgressBar progressBar;
	protected View rendererView = null;
	protected PlayerController player = null;
	protected ChannelList channelList;

	protected void showProgress(int progressState, int progress, int maxProgress) {
		if (messageControl == null) {
			return;
		}
		if (progressBar != null) {
			// A maxProgress of 0 or less leaves the bar's earlier max and progress in place, but
			// the bar is still made visible.
			if (maxProgress > 0) {
				progressBar.setMax(maxProgress);
				progressBar.setProgress(progress);
			}
			progressBar.setVisibility(View.VISIBLE);
		}
		if (messageView != null) {
			String text = DeviceStatusText.getStatusText(progressState);
			messageView.setText(StringUtils.toDisplayText(text));
		}
		messageControl.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDeviceRangeEvent(EyeTVDevice device, int whatHappened, int state, int progress, int progressMax) {
		super.onDeviceRangeEvent(device, whatHappened, state, progress, progressMax);
		// Only the exact state 3 starts playback here, whereas onResume starts it for any state of
		// 3 or more.
		if (state == 3) {
			startPlayback();
		} else {
			showProgress(state, progress, progressMax);
		}
	}

	@Override
	public void onDeviceRemoved(boolean wasCurrent) {
		super.onDeviceRemoved(wasCurrent);
	}

	protected void showMessage(String msg) {

		// Hiding the bar keeps a plain message from appearing beside a progress indicator.
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}

		if (messageControl != null) {
			if (messageView != null) {
				messageView.setText(StringUtils.toDisplayText(msg));
			}
			messageControl.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.usesLegacyRender() ? LayoutIds.tv_main_surfaceview : LayoutIds.tv_main_surfacetexture);
		fragmentView = findViewById(ViewIds.frag_tv_activity);
		messageControl = findViewById(ViewIds.message_control);
		messageView = (TextView) findViewById(ViewIds.message);
		progressBar = (ProgressBar) findViewById(ViewIds.channel_progress);

		rendererView = findViewById(ViewIds.opengl_renderer);
		// The renderer view must carry its PlayerController as its tag; a null tag leaves player
		// null, and onPause then fails on player.stop().
		player = (PlayerController) rendererView.getTag();
		setScreenLocked(true, true);
	}

	@Override
	protected void onPause() {
		// The controller is stopped and unhooked from the device before the device releases its
		// player.
		player.stop();
		player.attachDevice((EyeTVDevice) null);
		if (device != null) {
			device.releasePlayer();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (device == null) {
			showMessage(getString(StringRes.no_devices_found));
		} else {
			int deviceProgressState = device.getProgressState();
			if (deviceProgressState < 3) {
				showProgress(deviceProgressState, device.getProgress(), device.getMaxProgress());
			} else {
				startPlayback();
			}
		}

	}

	protected void startPlayback() {
		hideMessage();
		channelList = AppGlobals.getSession(0);
		if (channelList == null) {
			showMessage("No channel list");
		} else {
			// The device's player is initialised before the controller attaches to it, and
			// rendering starts before the first channel is tuned, unmuted and resumed.
			device.initPlayer(PlayerConstants.PLAY_QUALITY_HQ, TrackUtils.isLandscape(getResources()), null);
			player.attachDevice(device);

			player.prepare();
			player.startRendering();

			device.tuneChannel2(channelList.get(0), false, true);
			device.getState();
			device.setPlayerMute(false);
			device.resumePlayer();
		}
	}

	protected void hideMessage() {
		if (messageControl != null) {
			messageControl.setVisibility(View.GONE);
		}
	}

}
