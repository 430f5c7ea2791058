/*
 * A playback ViewPager that turns paging into channel changes through PlayViewActivity and the
 * adapter's recording page. setup must be called before any touch or paging call, because every
 * method after it uses the activity or the adapter it stores. hideControls pauses playback and
 * records the current and selected channels. advancePage tunes the channel for the page reached
 * and recentres the pager on page 1. No touch is handled while a recording is running.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.recording.RecordingState;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.util.FlatUiUtils;

public class PlayViewPager extends ViewPager
{
	/**
	 * Page 1 is the centre. advancePage treats any other value as a move to a neighbour and passes
	 * page == 0 to getAdjacentChannel.
	 */
	int pageIndex = 0;
	private GestureHandler gestureHandler;
	private PlayViewPagerAdapter pagerAdapter;
	PlayViewActivity playActivity;

	int pendingPage = -1;

	protected boolean scrollLocked = false;

	/**
	 * Non-legacy devices replace this with 1.25 times the action bar height; for example, a 56 px
	 * bar gives 70.
	 */
	protected int swipeThreshold = 200;

	public PlayViewPager (Context context, AttributeSet attrs)
	{
		super (context, attrs);

		this.setOnPageChangeListener (new PlayViewPageChangeListener (this));

		// Legacy devices keep the default threshold and get no touch listener.
		if (!AppConfig.isNotLegacyDevice())
			return;

		swipeThreshold = (int) (1.25 * FlatUiUtils.getActionBarHeight (context));

		setOnTouchListener (new PlayViewTouchListener (this));
	}

	public void setup (GestureHandler gestureHandler, PlayViewActivity playActivity, PlayViewPagerAdapter adapter)
	{
		this.gestureHandler = gestureHandler;
		this.playActivity = playActivity;
		this.pagerAdapter = adapter;

		setAdapter (this.pagerAdapter);
	}

	public void hideControls ()
	{
		playActivity.cancelPendingTune ();

		pagerAdapter.recordingPage.suspendPanels ();

		playActivity.setPaused (true);

		// Stores the current and selected channels as the pending pair that advancePage later
		// compares against.
		playActivity.setPendingChannels (playActivity.getCurrentChannel (), playActivity.getSelectedChannel ());

		playActivity.cancelHideTimer ();
		playActivity.hideControls ();
	}

	public void advancePage ()
	{
		int page = pageIndex;
		Channel channel = playActivity.getPendingChannel ();

		// Off-centre, the neighbour channel is loaded into the recording page and the pager jumps
		// back to page 1 without animation.
		if (page != 1)
		{
			channel = playActivity.getAdjacentChannel (page == 0);

			pagerAdapter.recordingPage.updateChannel (channel, true, true);
			pagerAdapter.recordingPage.resumeView ();

			setCurrentItem (1, false);
		}

    	// On page 1 the channel equals the pending one, so nothing is updated and the pending next
    	// channel is used below.
    	if (channel != playActivity.getPendingChannel ())
    	{
    		playActivity.setPendingChannels (channel, channel);
    		pagerAdapter.updateChannels (playActivity.getPreviousChannel (), playActivity.getNextChannel ());
    	}

    	Channel nextChannel = (channel == playActivity.getPendingChannel ()) ? playActivity.getPendingNextChannel (): channel;

		// The tune is delayed rather than immediate, and cancelPendingTune in hideControls cancels
		// pending tunes.
		playActivity.tuneChannelDelayed (channel, nextChannel, 1000);
	}

	@Override
	public boolean onInterceptTouchEvent (MotionEvent ev)
	{
		// Intercepts only when no recording is running and the controls panel does not claim the
		// touch. On non-legacy devices the touch must also fall outside the overlay controls and
		// the title bar. Otherwise it returns false so child views get the event.
		return ((RecordingState.RecordingNone == EyeTVApp.channelsCallbackHolder.getRecordingState()) &&
				(!pagerAdapter.recordingPage.controlsPanel.interceptsTouch (ev)) &&
				((!AppConfig.isNotLegacyDevice()) ||
								(!playActivity.overlayControls.isTouchInside (ev) &&
								 !playActivity.titleBar.containsTouch (ev))) ? super.onInterceptTouchEvent (ev): false);
	}

	@Override
	public boolean onTouchEvent (MotionEvent ev)
	{
		// The gesture handler gets the event first, and the base pager only if it declines. While
		// recording, every event returns false.
		return ((RecordingState.RecordingNone == EyeTVApp.channelsCallbackHolder.getRecordingState()) &&
			(gestureHandler.onTouchEvent (ev) || super.onTouchEvent (ev)));
	}
}
