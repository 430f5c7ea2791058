package com.britevan.eyetv.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.recording.RecordingState;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.util.ArrayAdapters;
import com.britevan.eyetv.util.BundleUtil;
import com.britevan.eyetv.util.PlayerStatus;
import com.britevan.eyetv.util.ScreenUtils;
import com.britevan.eyetv.util.TrackUtils;

/**
 * One pager page, holding the player background, screenshot, progress view and the EPG, controls
 * and message panels. Subclasses choose which channel it shows.
 */
public class PlayViewPageFragment extends Fragment{

    protected PlayViewActivity activity = null;
    protected int pageIndex = 0;

    protected View bgPlayerView;
    protected View screenshotView;
    protected View progressView;
    protected FrameLayout mediaControlLayout;

    protected EpgPanelControl epgPanel;
    protected MediaControlsPanel controlsPanel;
    protected MessagePanelControl messagePanel;

    protected Bitmap screenshotBitmap;
    protected BitmapDrawable screenshotDrawable;

    /**
     * Creates a page for the pager. Current implementation is fixed to return either a LivePageFragment
     * or a RecordingPageFragment depending on the page index parameter.
     * 
     * @param type type of page. PlayViewPagerAdapter.PAGE_RECORDING yields a RecordingPageFragment.
     * @return fully initialized page fragment.
     */
    public static PlayViewPageFragment newInstance(int type) {
        // The page type travels in the arguments under "index" and is read back with 0 as the
        // default.
        Bundle args = new Bundle();
        args.putInt("index", type);

        PlayViewPageFragment f;
        // Every type other than PAGE_RECORDING gives a live page, out-of-range values included.
        if (type == PlayViewPagerAdapter.PAGE_RECORDING )
        {
            f = new RecordingPageFragment();
        } else {
            // Assumed that only 3 pages exist: LIVE LEFT, RECORDING, LIVE RIGHT
            f = new LivePageFragment();
        }
        f.setArguments(args);
        return f;
    }

    /**
     * Hides the EPG panel and media controls panel.
     */
    public void suspendPanels() {
        // Needs the panels that onActivityCreated(Bundle) builds; before that they are null.
        epgPanel.hide();
        controlsPanel.hide();
    }
    
    public void hideControls() {
        controlsPanel.hide();
    }

    /**
     * Shows the media controls panel.
     */
    public void showControlsIfNeeded() {
        // Controls appear only on the recording page, for a stream that is not live, when
        // isNotLegacyDevice is false, and with timeshift available or the RecordingPlay context. This is
        // the exact inverse of the hide test in onActivityCreated(Bundle).
        if (pageIndex == PlayViewPagerAdapter.PAGE_RECORDING) {
            // No current stream counts as not live.
            boolean isLive = AppGlobals.getCurrentStream() != null ? AppGlobals.getCurrentStream().isLive() : false;
            if (((AppConfig.isTimeshiftAvailable()) || (EyeTVApp.channelsCallbackHolder.getRecordingState() == RecordingState.RecordingPlay))
                    && !isLive && !AppConfig.isNotLegacyDevice()) {

                controlsPanel.show();
            }
        }
    }

    /**
     * Hides any message being displayed.
     */
    public void hideMessage() {
        if (null != messagePanel) {
            messagePanel.hide();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int resource = (AppConfig.isNotLegacyDevice()) ? LayoutIds.frag_playview_pager_flat : LayoutIds.frag_playview_pager;

        return inflater.inflate(resource, container, false);
    }

    /**
     * Allocates the screenshot bitmap matching the visible screen size, if needed.
     */
    public void updateScreenshot() {
        // Reallocates only when there is no bitmap or the screen size changed; a same-size bitmap
        // is reused.
        final Rect screenSize = ScreenUtils.getVisibleScreenSize2();
        if ( (screenshotBitmap == null)
                || (screenshotBitmap.getWidth() != screenSize.width())
                || (screenshotBitmap.getHeight() != screenSize.height()) ) {

            // Requests a collection before the full-screen allocation.
            System.gc();

            try {
                screenshotBitmap = Bitmap.createBitmap(screenSize.width(), screenSize.height(), AppConfig.renderer
                        .getBitmapConfig());
                screenshotDrawable = new BitmapDrawable(EyeTVApp.getResources2(), screenshotBitmap);
            } catch (Exception | OutOfMemoryError e) {
                // After any Exception or running out of memory both fields are null, and
                // updateScreenshotVisibility then hides the screenshot view.
                screenshotBitmap = null;
                screenshotDrawable = null;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageIndex = BundleUtil.getIntArg(savedInstanceState, this, "index", 0);
    }

    /**
     * Sets visible the screenshot for the page.
     * @param channel channel for the screenshot
     */
    public void updateScreenshotVisibility(Channel channel) {

        // With a null channel, an existing bitmap is still shown as is.
        if (screenshotBitmap == null) {
            screenshotView.setVisibility(View.GONE);
        } else {
            boolean isComplete = true;
            if (null != channel) {
                isComplete = channel.saveScreenshot(screenshotBitmap);
                if (!isComplete) {
                    AppConfig.getEngine().recycleBitmap(screenshotBitmap);
                    screenshotBitmap = null;
                    screenshotDrawable = null;
                }
                ArrayAdapters.setBackground(screenshotView, screenshotDrawable);
                if (null != screenshotView) {
                    screenshotView.invalidate();
                }
            }
            screenshotView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the EPG panel for the given channel.
     */
    public void updateChannel(Channel channel, boolean resetCounters, boolean autoSelect) {
        // A null channel leaves the page unchanged.
        if (null != channel) {

            setBgVisible(channel.isRadio());

            epgPanel.setChannel(channel, autoSelect);

            // When isNotLegacyDevice is true the controls panel is skipped, as in resumeView.
            if (!AppConfig.isNotLegacyDevice()) {
                controlsPanel.updateChannel(activity.getActiveDevice());
            }

            // The screenshot is refreshed only when resetCounters is true.
            if (true == resetCounters) {
                updateScreenshotVisibility(channel);
            }
        }
    }

    public void showMessage(String s, PlayerStatus status) {
        if (null != messagePanel) {
            // The URL is replaced only by a non-empty one, so an earlier URL stays on the panel.
            // The message is shown either way.
            String guideUrl = TrackUtils.getSupportString(status);
            if (guideUrl != null && !guideUrl.isEmpty()) {
                messagePanel.setUrl(guideUrl);
            }
            messagePanel.setMessage(s);
            messagePanel.show();
        }
    }

    /**
     * Shows the EPG panel and shows or hides the media controls.
     */
    public void setVisibleState(boolean paused) {

        // In RecordingPlay the EPG panel stays hidden, matching onActivityCreated(Bundle).
        if (EyeTVApp.channelsCallbackHolder.getRecordingState() != RecordingState.RecordingPlay) {
            epgPanel.show();
        }

        if (true == paused) {
            showControlsIfNeeded();
        } else {
            controlsPanel.hide();
        }
    }

    public void resumeView() {
        epgPanel.resume();
        if (!AppConfig.isNotLegacyDevice()) {
            controlsPanel.resume();
        }
        EyeTVDevice d = activity.getActiveDevice();
        if (null != d) {
            // This page's EPG panel becomes the device listener; releaseView clears it again.
            d.setEitListener(epgPanel);
        }
    }

    protected void setBgVisible(boolean isLive) {
        bgPlayerView.setVisibility(isLive ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Detaches the EPG panel from the device and releases the panels.
     */
    public void releaseView() {
        EyeTVDevice d = activity.getActiveDevice();
        if (null != d) {
            // Clears the device listener whichever page set it.
            d.setEitListener(null);
        }
        controlsPanel.release();
        epgPanel.release();
    }

    public void onBatteryLevel(int level) {
        if (null != epgPanel) {
            epgPanel.setBatteryLevel(level);
        }
    }

    public void onChargingState(int state) {
        if (null != epgPanel) {
            epgPanel.setChargingState(state);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a root view every view field stays null.
        View rootView = getView();

        if (null != rootView) {

            activity = (PlayViewActivity) getActivity();

            // The screenshot bitmap is sized before the views are looked up.
            updateScreenshot();

            bgPlayerView = rootView.findViewById(ViewIds.bg_player);
            screenshotView = (View) rootView.findViewById(ViewIds.screenshot);
            progressView = (View) rootView.findViewById(ViewIds.progress);

            mediaControlLayout = (FrameLayout) rootView.findViewById(ViewIds.mediacontrol_layout);
            controlsPanel = new MediaControlsPanel(activity, rootView);
            epgPanel = new EpgPanelControl(activity, rootView);
            messagePanel = new MessagePanelControl(activity, rootView);

            // Setup the layout params of the mediacontrol_layout depending on the
            // device app capabilities.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // In RecordingPlay the controls sit at the bottom centre and the EPG is hidden.
            // Otherwise they sit centred just above the EPG panel.
            if (EyeTVApp.channelsCallbackHolder.getRecordingState() == RecordingState.RecordingPlay) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mediaControlLayout.setLayoutParams(layoutParams);
                epgPanel.hide();
            } else {
                layoutParams.addRule(RelativeLayout.ABOVE, ViewIds.epgpanel);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mediaControlLayout.setLayoutParams(layoutParams);
            }

            // No current stream counts as not live.
            boolean isLive = AppGlobals.getCurrentStream() != null ? AppGlobals.getCurrentStream().isLive() : false;
            // Hides the controls unless every condition in showControlsIfNeeded holds.
            if ((AppConfig.isNotLegacyDevice())
                    || !(AppConfig.isTimeshiftAvailable() || (EyeTVApp.channelsCallbackHolder.getRecordingState() == RecordingState.RecordingPlay))
                    || (pageIndex != PlayViewPagerAdapter.PAGE_RECORDING) || isLive) {

                controlsPanel.hide();
            }
        }
    }

    public void onSignalLevel(int level) {
        if (null != epgPanel) {
            epgPanel.setSignalLevel(level);
        }
    }

    public void setProgressVisible(boolean active) {

        if (null != progressView) {
            // INVISIBLE keeps the view's layout space.
            progressView.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
