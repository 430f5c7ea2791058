/*
 * Runs the bottom control bar of the play view: the channel icon or number, the program title, the
 * seek and play buttons, and the record toggle. The constructor scopes all view lookups to the
 * flat bottom title bar. Only on non-legacy devices does it wire each control to a small listener
 * class that calls back into this object, build the channel-list dialog and set visibility for the
 * current orientation. onDeviceAttached redraws play/pause, record state and title from the
 * device; it runs on each poll tick while visible, on show, and after setChannel or
 * updateRecordingState. beginSeek and endSeek work as a pair and share the seeking flag and the
 * saved player state.
 */
package com.britevan.eyetv.ui;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.AttrResources;
import com.britevan.eyetv.DimenIds;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.devices.base.PlaybackInfo;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.swig.EpgEvent;
import com.britevan.eyetv.portablelib.swig.PlayerProperty;
import com.britevan.eyetv.recording.RecordingState;
import com.britevan.eyetv.ui.controls.flat.FlatRecordButton;
import com.britevan.eyetv.util.ArrayAdapters;
import com.britevan.eyetv.util.EpgUtils;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.ResourceUtils;

public class PlayViewFlatOverlay extends PlayViewOverlay {
    protected PlaybackInfo playbackInfo = new PlaybackInfo();
    /**
     * Set only by setChannel; while it is null, onDeviceAttached shows no program title.
     */
    protected Channel currentChannel; // remember current channel
    protected boolean wasPlaying = false;
    /**
     * True from beginSeek until endSeek, and read through isSeeking.
     */
    protected boolean seeking = false;
    /**
     * showChannelList does nothing while this is null.
     */
    protected ItemListAdapter channelListAdapter; //only created if channel list is available
    protected AlertDialog channelListDialog;

    protected final TextView epgText, alignmentText, channelNumber;
    protected final LongPressButton fastReverseButton, fastForwardButton;
    protected final ImageButton playPauseButton, channelIcon, infoButton;
    protected final FlatRecordButton recordButton;

    public PlayViewFlatOverlay(PlayViewActivity activity, final View view) {
        super(activity, view.findViewById(ViewIds.titlebar_flat_bottom));

        channelIcon = (ImageButton) findView(ViewIds.channel_icon);
        channelNumber = (TextView) findView(ViewIds.channel_number);
        epgText = (TextView) findView(ViewIds.epg_text);
        fastReverseButton = (LongPressButton) findView(ViewIds.fastreverse);
        playPauseButton = (ImageButton) findView(ViewIds.playpause);
        fastForwardButton = (LongPressButton) findView(ViewIds.fastforward);
        recordButton = (FlatRecordButton) findView(ViewIds.record);
        alignmentText = (TextView) findView(ViewIds.alignment);
        infoButton = (ImageButton) findView(ViewIds.info);

        if (AppConfig.isNotLegacyDevice()) {
            // The adapter exists only when the activity has a channel list, but the dialog is
            // built either way.
            if (this.activity.getChannelList() != null) {
                //only show favorites list if it exists
                channelListAdapter = new ItemListAdapter(this.activity, this.activity.getChannelItems(), 1);
            }
            buildChannelListDialog();

            channelIcon.setOnClickListener(new ChannelIconClickListener(this));
            channelNumber.setOnClickListener(new PrimaryActionClickListener(this));
            epgText.setOnClickListener(new SecondaryActionClickListener(this));
            ArrayAdapters.setup(epgText, null);

            fastReverseButton.setOnClickListener(new SeekBackClickListener(this));
            fastReverseButton.setLongClickHandler(new ControlVisibilityShowListener(this));
            playPauseButton.setOnClickListener(new StopOrStartClickListener(this));
            fastForwardButton.setOnClickListener(new SeekForwardClickListener(this));
            fastForwardButton.setLongClickHandler(new ControlVisibilityHideListener(this));
            recordButton.setOnClickListener(new PlayPauseClickListener(this));
            // Sets the first control visibility from the orientation of the current configuration.
            updateForOrientation(activity.getResources().getConfiguration().orientation);
            FlatUiUtils.applyFlatFont(epgText);
        }
    }

    /**
     * Built once from the constructor and reused by showChannelList and closeMenus. Large screens
     * get no cancel button, so an outside touch is left as a way to close the dialog; the window
     * is flagged fullscreen.
     */
    protected void buildChannelListDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setAdapter(channelListAdapter, new ChannelListClickListener(this));
        if (!AppConfig.isLargeScreen()) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        channelListDialog = builder.create();
        channelListDialog.setOnDismissListener(new DialogDismissListener(this));
        channelListDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        channelListDialog.setCanceledOnTouchOutside(true);
        channelListDialog.setOnShowListener(new DialogShowListener(this));
    }

    protected void onRecordClicked(View v) {
        activity.startRecording();
    }

    @Override
    public void onDeviceAttached(EyeTVDevice device) {
        // A legacy device or a null device leaves every control untouched.
        if (null != device && AppConfig.isNotLegacyDevice()) {
            // Both icons are resolved from theme attributes on each call.
            int playIcon = ResourceUtils.getThemeResourceId(activity, new int[] {AttrResources.actionPlayIcon});
            int pauseIcon = ResourceUtils.getThemeResourceId(activity, new int[]{AttrResources.actionPauseIcon});

            if (device.isPlayerStopped()) {
                //  If stopped, show the play button
                playPauseButton.setImageResource(playIcon);
            } else {
                //  If the player is playing, show the pause button
                playPauseButton.setImageResource(pauseIcon);
            }

            //Show the state of the record button
            recordButton.setChecked(device.isPlayerBusy());

            //Finally, update the text that is showing the now/next list
            String text = "";
            // Only a large screen with a current channel shows a title; in every other case the
            // text is cleared to empty.
            if (null != currentChannel && AppConfig.isLargeScreen()) {
                // Lookup the event for the current time
                long nowsecs = EpgUtils.nowSeconds();
                if (device != null) {
                    // The lookup time is the device's playback position; the nowSeconds value only
                    // gives the variable its first value.
                    nowsecs = device.getPlaybackPosition();
                }
                // The current channel's programs are listed from that time and the one running at
                // it is chosen; no match gives an empty title.
                final EpgEvent p = EpgUtils.findProgramAt(nowsecs, AppGlobals.listPrograms(currentChannel, false, nowsecs, -1L));
                text = (null == p) ? "" : p.getTitle();
            }

            epgText.setText(text);
        }
    }

    /**
     * Sets the overlay elements to reflect the station we're now playing.
     */
    public void setChannel(final Channel channel) {
        // A null channel or a legacy device leaves currentChannel and the views unchanged.
        if (null != channel &&
                AppConfig.isNotLegacyDevice()) {
            currentChannel = channel;
            final boolean showprimary = activity.hasChannels();
            // Passes activity.hasChannels() as the showprimary flag of getNumber.
            channelNumber.setText(channel.getNumber(showprimary));

            final int iconResourceId = channel.getIconResId();
            if (0 != iconResourceId) channelIcon.setImageResource(iconResourceId);
            // Exactly one of number and icon shows. Icon id 0 shows the number and makes the icon
            // INVISIBLE, which keeps its space. Any other id sets the image and hides the number.
            channelNumber.setVisibility((0 == iconResourceId) ? View.VISIBLE : View.INVISIBLE);
            channelIcon.setVisibility((0 == iconResourceId) ? View.INVISIBLE : View.VISIBLE);
            final EyeTVDevice device = activity.getActiveDevice();
            // Redraws play state and title for the new channel right away instead of waiting for
            // the next poll tick.
            onDeviceAttached(device);
        }
    }

    /**
     * This method should be called to begin seeking operation.
     * @param back true to seek back, false to seek forward
     */
    protected void beginSeek(boolean back) {
        // Stops the hide timer so the bar stays up while scanning; endSeek toggles the controls
        // again.
        activity.cancelHideTimer();
        seeking = true;
        final EyeTVDevice device = activity.getActiveDevice();

        if (null != device) {
            // Saves the player's stopped state before scanning. endSeek passes it to
            // setPaused to restore it.
            wasPlaying = device.isPlayerStopped();
            // The scan value is 2 times the direction: back sends -2 and forward sends 2. Without
            // a device, seeking still turns true and wasPlaying keeps its previous value.
            device.setPlayerLong(PlayerProperty.SCAN.swigValue(), (back ? -1 : 1) * 2);
        }
    }

    protected void onStopRecordClicked(View v) {
        activity.stopRecording();
    }

    /**
     * Update the UI of the overlay for a specific orientation.
     */
    public void updateForOrientation(int orientation) {
        if (AppConfig.isNotLegacyDevice()) {
            // Example: a landscape phone gets one line; portrait, or any large screen, gets two.
            epgText.setMaxLines(orientation == Configuration.ORIENTATION_LANDSCAPE && !AppConfig.isLargeScreen() ? 1 : 2);
            //Abstract the record hiding depending on what we're playing, live or rec
            boolean playingRecording = RecordingState.RecordingPlay == EyeTVApp.channelsCallbackHolder.getRecordingState();
            // Recording playback hides the channel icon, the number and the record button in every
            // orientation.
            if (playingRecording) {
                channelIcon.setVisibility(View.GONE);
                channelNumber.setVisibility(View.GONE);
                recordButton.setVisibility(View.GONE);

                // Update the epg text
                if (AppConfig.isLargeScreen()) {
                    // Large screens show the recording's name as the title; smaller screens clear
                    // it.
                    final String name = EyeTVApp.channelsCallbackHolder.getCurrentRecording().getName();
                    epgText.setText(name);
                } else {
                    epgText.setText("");
                }

                // Transport controls show in any non-portrait orientation or on large screens, and
                // there the info button is INVISIBLE, keeping its space. Portrait phones set it
                // GONE along with the rest.
                if (orientation != Configuration.ORIENTATION_PORTRAIT || AppConfig.isLargeScreen()) {
                    fastReverseButton.setVisibility(View.VISIBLE);
                    playPauseButton.setVisibility(View.VISIBLE);
                    fastForwardButton.setVisibility(View.VISIBLE);

                    alignmentText.setVisibility(View.VISIBLE);
                    infoButton.setVisibility(View.INVISIBLE);
                } else {
                    fastReverseButton.setVisibility(View.GONE);
                    playPauseButton.setVisibility(View.GONE);
                    fastForwardButton.setVisibility(View.GONE);

                    alignmentText.setVisibility(View.GONE);
                    infoButton.setVisibility(View.GONE);
                }
            } else if (AppConfig.isTimeshiftAvailable()) {
                // Same rule as recording playback, with the record button following the transport
                // controls.
                if (orientation != Configuration.ORIENTATION_PORTRAIT || AppConfig.isLargeScreen()) {
                    fastForwardButton.setVisibility(View.VISIBLE);
                    playPauseButton.setVisibility(View.VISIBLE);
                    fastReverseButton.setVisibility(View.VISIBLE);
                    recordButton.setVisibility(View.VISIBLE);

                    alignmentText.setVisibility(View.VISIBLE);
                    infoButton.setVisibility(View.INVISIBLE);
                } else {
                    fastForwardButton.setVisibility(View.GONE);
                    playPauseButton.setVisibility(View.GONE);
                    fastReverseButton.setVisibility(View.GONE);
                    recordButton.setVisibility(View.GONE);

                    alignmentText.setVisibility(View.GONE);
                    infoButton.setVisibility(View.GONE);
                }
            } else {
                // Live playback without timeshift available hides all transport and record controls in
                // every orientation.
                fastForwardButton.setVisibility(View.GONE);
                playPauseButton.setVisibility(View.GONE);
                fastReverseButton.setVisibility(View.GONE);
                recordButton.setVisibility(View.GONE);

                alignmentText.setVisibility(View.GONE);
                infoButton.setVisibility(View.GONE);
            }
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public boolean isSeeking() {
        return seeking;
    }

    /**
     * This should be called when the seek is done.
     */
    protected void endSeek() {
        final EyeTVDevice device = activity.getActiveDevice();

        if (null != device) {

            // Sends SEEK with 0 to the device, then passes the saved wasPlaying flag to setPaused.
            device.setPlayerLong(PlayerProperty.SEEK.swigValue(), 0);

            activity.setPaused(wasPlaying);
        }

        // Cleared and followed by a controls toggle even with no device, so isSeeking is false
        // after every endSeek.
        seeking = false;
        activity.toggleControls();
    }

    /**
     * Steps the playing position by the given seconds, back for negative values.
     */
    protected void seekBy(int seconds) {
        // Controls toggle before the device check, so they toggle even with no device. Example:
        // seekBy(-30) sends SEEK_RELATIVE with -30, and seekBy(10) sends 10.
        activity.toggleControls();
        final EyeTVDevice device = activity.getActiveDevice();

        if (null != device) {
            device.setPlayerLong(PlayerProperty.SEEK_RELATIVE.swigValue(), seconds);
        }
    }

    /**
     * Shows the record state of the player.
     */
    public void updateRecordingState() {
        // Redraws through onDeviceAttached, the same path the poll tick uses.
        onDeviceAttached(activity.getActiveDevice());
    }

    public void applyFlatStyle() {
        FlatUiUtils.applyFlatFont(epgText);
    }

    public void closeMenus() {
        // Dismisses only when the dialog exists and is showing; otherwise it does nothing.
        if (channelListDialog != null && channelListDialog.isShowing()) {
            channelListDialog.dismiss();
        }
    }

    protected void applySeekSpeed(int speed) {
        activity.toggleControls();
        final EyeTVDevice device = activity.getActiveDevice();

        if (null != device) {
            // Sets SPEED to the given value first, then sends SEEK with 0.
            device.setPlayerLong(PlayerProperty.SPEED.swigValue(), speed);
            device.setPlayerLong(PlayerProperty.SEEK.swigValue(), 0);
        }
    }

    protected void showChannelList() {
        // Without an adapter nothing happens, not even the controls toggle.
        if (channelListAdapter != null) {
            activity.toggleControls();
            channelListDialog.show();
            // On large screens the width is set after show(), replacing the window width with the
            // tablet channel-list popup dimension.
            if(AppConfig.isLargeScreen()) {
                final WindowManager.LayoutParams lp = channelListDialog.getWindow().getAttributes();
                lp.width = activity.getResources().getDimensionPixelSize(DimenIds.flat_ui_playview_tablet_popup_width_channellist);
                channelListDialog.getWindow().setAttributes(lp);
            }
        }
    }
}
