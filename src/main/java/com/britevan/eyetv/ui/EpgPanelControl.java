/*
 * Fills a play page's EPG panel with the channel number, the current programme's title and
 * progress, the following programme's time span and title, the battery state and a signal icon.
 * setChannel stores the channel and runs updateFromDevice. That method takes the current time from
 * the active device's playback position when there is one. It can ask the activity to switch media
 * source, then hands both programmes to updateEventInfo. Device attach and update callbacks repeat
 * the same refresh.
 */
package com.britevan.eyetv.ui;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.AttrResources;
import com.britevan.eyetv.DimenIds;
import com.britevan.eyetv.FeatureFlags2;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.base.EitListener;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.portablelib.swig.EpgEvent;
import com.britevan.eyetv.ui.controls.EPGEventProgress;
import com.britevan.eyetv.util.ArrayAdapters;
import com.britevan.eyetv.util.EpgUtils;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.StringUtils;

import java.util.Vector;

public class EpgPanelControl extends PlayViewOverlay implements View.OnClickListener, EitListener {

    /**
     * While null, updateEventInfo leaves every text view unchanged.
     */
    protected Channel channel = null;
    /**
     * When true, each refresh passes the current programme to activity.setMediaSource.
     */
    protected boolean autoSelect = false;

    final TextView channelNumberView;
    final EPGEventProgress progressBar;
    final TextView currentEventNameView;
    final TextView nextEventView;
    final BatteryIndicator batteryIndicator;
    final ImageView networkIconView;

    /**
     * Binds the children of the epgpanel view under rootView. If a device is active, it seeds the
     * signal icon and battery indicator from it. On non-legacy devices it also applies a themed
     * background and the orientation margin.
     */
    public EpgPanelControl(PlayViewActivity activity, View rootView) {
        super(activity, rootView.findViewById(ViewIds.epgpanel));
        channelNumberView = (TextView) findView(ViewIds.channel_number);
        progressBar = (EPGEventProgress) findView(ViewIds.channel_and_time_cur_event);
        currentEventNameView = (TextView) findView(ViewIds.name_cur_event);
        nextEventView = (TextView) findView(ViewIds.next_event);
        batteryIndicator = (BatteryIndicator) findView(ViewIds.battery_icon);
        networkIconView = (ImageView) findView(ViewIds.network_icon);

        EyeTVDevice d = activity.getActiveDevice();
        if (null != d) {
            setSignalLevel(d.getIntProperty(DeviceProperties.SIGNAL_LEVEL));
            batteryIndicator.setDevice(d);
        }

        FlatUiUtils.applyEpgFont(channelNumberView, progressBar, currentEventNameView, nextEventView);

        // Setup initial state. Resource dependent on orientation.
        if (AppConfig.isNotLegacyDevice()) {
            TypedArray a;
            // Tablet and phone themes use different background attributes; only index 0 of the
            // styled array is read.
            int[] attrs = {
                    AppConfig.isLargeScreen() ? AttrResources.uiPlayerEpgInfoBackgroundTablet
                            : AttrResources.uiPlayerEpgInfoBackgroundPhone};

            a = this.activity.getTheme()
                    .obtainStyledAttributes(attrs);
            Drawable drawable = a.getDrawable(0);
            a.recycle();
            ArrayAdapters.setBackground(view, drawable);
            applyOrientation(activity.getResources()
                    .getConfiguration().orientation);
        }
    }

    @Override
    public void onEitNextTimeChanged() {
        // Only logs the notification; the panel text is not refreshed here.
        ServerReporter.logInfo("EPG", "PlayViewEPGPanelControl.OnEitNextTimeChanged()");
    }

    /**
     * Either event may be null. A missing current event blanks the title, and a missing event of
     * either kind blanks the next line. The debug suffixes are appended only when
     * FeatureFlags2.showDebugInfo is set.
     */
    protected void updateEventInfo(long nowSeconds, EpgEvent curEvent, EpgEvent nextEvent) {
        if (null != channel) {
            // The flag passed to Channel.getNumber depends on whether the activity has channels.
            boolean showNumber = (activity.hasChannels());
            channelNumberView.setText(channel.getNumber(showNumber));

            String s = "";
            if (curEvent != null) {
                s = curEvent.getTitle();
                if (FeatureFlags2.showDebugInfo) {
                    s = String.format("%s%s", s, EpgUtils.getDebugSuffix(curEvent));
                }
            }
            currentEventNameView.setText(StringUtils.emptyIfNull(s));

            progressBar.setEvent(channel.getName(), curEvent, nowSeconds);

            s = "";
            // Both events are needed because the span starts at the current event's end. The
            // result is the localized prefix, then "curEnd-nextEnd - nextTitle".
            if (curEvent != null && nextEvent != null) {
                s = String.format(getString(StringRes.player_proginfo_next) + " %s-%s - %s",
                        EpgUtils.getEndTime(curEvent), EpgUtils.getEndTime(nextEvent),
                        nextEvent.getTitle());
                if (FeatureFlags2.showDebugInfo) {
                    s = String.format("%s%s", s, EpgUtils.getDebugSuffix(nextEvent));
                }
            }
            nextEventView.setText(StringUtils.emptyIfNull(s));

        }
    }

    @Override
    public void onDeviceUpdated(EyeTVDevice device) {
        updateFromDevice(device);
    }

    /**
     * The panel's refresh ticks re-read the current programme.
     */
    @Override
    public void onDeviceAttached(EyeTVDevice device) {
        // A newly attached device is treated like an update, so the same programme refresh runs.
        onDeviceUpdated(device);
    }

    /**
     * Stores both values and refreshes at once using the activity's active device, which may be
     * null.
     */
    public void setChannel(Channel channel, boolean autoSelect) {
        this.channel = channel;
        this.autoSelect = autoSelect;
        onDeviceUpdated(activity.getActiveDevice());
    }

    protected void updateFromDevice(final EyeTVDevice device) {
        // Wall-clock seconds are only the fallback; with a device, the programme lookup follows
        // its playback position instead.
        long now = EpgUtils.nowSeconds();
        if (null != device) {
            now = device.getPlaybackPosition();
        }

        // findProgramAt picks the programme covering now, and findFollowingProgram picks the one
        // after it; either can come back null.
        Vector<EpgEvent> programs = AppGlobals.listPrograms(channel, false, now, -1);
        EpgEvent curEvent = EpgUtils.findProgramAt(now, programs);
        EpgEvent nextEvent = EpgUtils.findFollowingProgram(programs, curEvent);

        // The media source is set even when curEvent is null.
        if (true == autoSelect)
            activity.setMediaSource(curEvent);
        updateEventInfo(now, curEvent, nextEvent);
    }

    /**
     * Sets the bottom margin to the tablet or phone padding plus the theme's action bar height;
     * for example, 16 px and 56 px give 72 px. Does nothing on legacy devices. The view must have
     * RelativeLayout params, or the cast fails.
     */
    public void applyOrientation(int orientation) {
        if (AppConfig.isNotLegacyDevice()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            TypedArray a;
            int[] attrs = {android.R.attr.actionBarSize};
            a = activity.getTheme()
                    .obtainStyledAttributes(attrs);
            // Falls back to 0 when the theme defines no action bar size.
            int actionBarHeight = a.getDimensionPixelSize(0, 0);
            a.recycle();
            layoutParams.bottomMargin = activity.getResources()
                    .getDimensionPixelSize(AppConfig.isLargeScreen()
                            ? DimenIds.flat_ui_playview_epg_info_padding_bottom_tablet
                            : DimenIds.flat_ui_playview_epg_info_padding_bottom_phone)
                    + actionBarHeight;
            view.setLayoutParams(layoutParams);
        }
    }

    public void setBatteryLevel(int level) {
        batteryIndicator.setBatteryLevel(level);
    }

    public void setChargingState(int state) {
        batteryIndicator.setChargingState(state);
    }

    /**
     * Worked examples: 500 gives round(2.5) = 3, 1000 gives 5 and 90 gives round(0.45) = 0; values
     * above 1000 give levels above 5.
     */
    public void setSignalLevel(int level) {
        // Scales the signal value to the icon's level range.
        int equiv = Math.round((5.0f * level) / 1000.0f);
        networkIconView.setImageLevel(equiv);
    }

    /**
     * Tapping the panel toggles the activity's controls.
     */
    @Override
    public void onClick(View v) {
        activity.toggleControls();
    }
}
