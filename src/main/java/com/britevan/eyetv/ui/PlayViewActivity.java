/*
 * Runs the full-screen player for live channels and for recording playback, driving whichever
 * device getActiveDevice picks from the recording state kept in EyeTVApp.channelsCallbackHolder.
 * Channel changes go through tuneChannelDelayed, which posts a tune on uiHandler. Device flag
 * events then reset the statistics and start tuneSettleTimer. statusCheckTimer repeatedly runs
 * playStatusCheck, which compares successive StreamStatus snapshots to pick a PlayerStatus and
 * shows it only once it has held steady. onCreate must set the recording state and the channel
 * fields before super.onCreate; startPlayback starts the listener, the tuning and the timers, and
 * onPause tears them down again.
 */
package com.britevan.eyetv.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.britevan.eyetv.AnimationResources;
import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppFlags;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.DyleFeatures;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.PacketMonitor;
import com.britevan.eyetv.PollCallback;
import com.britevan.eyetv.Poller;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.devices.NullDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.devices.base.PlaybackInfo;
import com.britevan.eyetv.devices.base.PlayerListener;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.portablelib.PlayerController;
import com.britevan.eyetv.portablelib.genericdevice.GenericDeviceListener;
import com.britevan.eyetv.portablelib.genericdevice.properties.DeviceInfo;
import com.britevan.eyetv.portablelib.genericdevice.info.IntProperty;
import com.britevan.eyetv.portablelib.genericdevice.info.TunerDeviceInfo;
import com.britevan.eyetv.portablelib.genericdevice.info.TunerInput;
import com.britevan.eyetv.portablelib.genericdevice.properties.TunerStatus;
import com.britevan.eyetv.portablelib.swig.DeviceEventType;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.portablelib.swig.EpgEvent;
import com.britevan.eyetv.portablelib.swig.MediaKinds;
import com.britevan.eyetv.portablelib.swig.PlaybackOptions;
import com.britevan.eyetv.portablelib.swig.PlayerConstants;
import com.britevan.eyetv.portablelib.swig.PlayerProperty;
import com.britevan.eyetv.portablelib.swig.ResultCode;
import com.britevan.eyetv.portablelib.swig.Stream;
import com.britevan.eyetv.portablelib.swig.StreamMetadata;
import com.britevan.eyetv.portablelib.swig.StreamStatus;
import com.britevan.eyetv.portablelib.swig.Subchannel;
import com.britevan.eyetv.recording.RecordingState;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.TextWithIconsItem;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.BundleUtil;
import com.britevan.eyetv.util.ChannelHelper;
import com.britevan.eyetv.util.DeviceUtils;
import com.britevan.eyetv.util.PlayerStatus;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.TrackUtils;

public class PlayViewActivity extends BaseDeviceActivity
        implements PollCallback, PlayerListener, DialogListener, GestureListener {

    //--------------------------------------------
    // Field Members
    //--------------------------------------------

    protected View activityView;

    protected TitleBarControl titleBar;

    protected PlayViewFlatOverlay overlayControls;

    protected GestureHandler touchController;

    protected RecordingPageFragment playControls;

    private PlayViewPagerAdapter pagerAdapter;

    private PlayViewPager viewPager;

    protected boolean shouldExit = false;

    protected boolean errorShown = false;

    /**
     * Used as the active device only while the recording state is RecordingPlay; it starts as a
     * NullDevice rather than null, so the recordingDevice != null test in stopPlayback passes from
     * the start.
     */
    private EyeTVDevice recordingDevice = new NullDevice();

    private ChannelList channelList = null;

    /**
     * The channel the device was last told to tune; tuneChannel overwrites it only after sending
     * deselect metadata for the old value, and onPause re-tunes it before stopping playback.
     */
    private Channel currentChannel = null;

    /**
     * The channel chosen in the UI alongside currentChannel; updateChannelInfo tells the play page
     * whether the two match, and the title bar and overlay are labelled with this one.
     */
    private Channel selectedChannel = null;

    /**
     * Channel and selection recorded by tuneChannelDelayed before its runnable fires;
     * getAdjacentChannel steps from pendingNextChannel, and syncRendererChannel hands it to the
     * renderer only when it equals selectedChannel.
     */
    Channel pendingChannel = null;

    Channel pendingNextChannel = null;

    private EpgEvent mediaSource = null;

    /**
     * Its ticks run playStatusCheck, and onPollTick always returns true for it; it is scheduled in
     * startPlayback and cancelled in onPause.
     */
    protected Poller statusCheckTimer = new Poller(this, 1000);

    /**
     * Scheduled on every device flag event and cancelled by tuneChannel; its ticks watch
     * SIGNAL_LOCK so that playback is resumed once after a tune.
     */
    protected Poller tuneSettleTimer = new Poller(this, 300);

    /**
     * Wall-clock milliseconds of the last device flag event; the settle tick compares it, plus a
     * 7000 ms grace period, with the current time.
     */
    protected long tuneStartTime = 0;

    /**
     * tuneRetried keeps resumePlayback from running more than once per tune, and tuneWaiting marks
     * that 7000 ms passed without a lock; onDeviceFlagEvent clears both.
     */
    protected boolean tuneRetried = false;

    protected boolean tuneWaiting = false;

    /**
     * Playback range read from the device when recording playback stops; it is set back to null
     * when its start equals its end or when there is no device.
     */
    protected PlaybackInfo savedTimeRange = null;

    /**
     * True once lastStreamInfo holds a snapshot taken since the last tune, which the delta path of
     * playStatusCheck requires; tuneChannel and onDeviceFlagEvent clear it so counters are never
     * compared across a tune.
     */
    protected boolean statusValid = false;

    protected StreamStatus lastStreamInfo = new StreamStatus();

    /**
     * playerStatus is what the screen shows; nextPlayerStatus is the latest candidate, and
     * statusStableCount counts the checks in which the two differed since the candidate last
     * changed.
     */
    protected PlayerStatus playerStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusUnknown;

    protected PlayerStatus nextPlayerStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusUnknown;

    protected int statusStableCount = 0;

    /**
     * Start of the current NotEnoughBandwidth period in milliseconds; the initial 0 and the reset
     * value -1 both count as not started, because playStatusCheck tests for <= 0.
     */
    protected long bandwidthLowSince = 0;

    /**
     * Tuner-in-use dialog; onDialogResult only reacts to results from this instance, and
     * showControls hides the controls while it is showing.
     */
    protected PinDialog infoDialog = null;

    protected PinDialog diskSpaceDialog = null;

    /**
     * Player error dialog; each non-empty error replaces it, and finish dismisses it.
     */
    protected PinDialog errorDialog2 = null;

    protected View rendererView = null;

    protected PlayerController renderer = null;

    /**
     * Device render state captured by pauseRenderer; checkRenderState keeps polling until the
     * device reports a different non-zero value.
     */
    protected int savedDeviceState = 0;

    /**
     * Polled by checkRenderState until the render state changes; onPollTick returns false for it,
     * and checkRenderState schedules it again when another poll is needed.
     */
    private Poller refreshTimer = new Poller(this, 100);

    protected AudioManager audioManager = null;

    protected PacketMonitor packetMonitor = null;

    /**
     * Hides the controls on its tick; each showControls call cancels and reschedules it, and
     * hideControls cancels it.
     */
    private Poller controlsHideTimer = new Poller(this, 7000);

    /**
     * uiHandler carries only delayed tune runnables in this class, so cancelPendingTune clears all
     * of its callbacks; deferredHandler carries the delayed recording start, which that call
     * leaves untouched.
     */
    private Handler uiHandler = new Handler();

    private Handler deferredHandler = new Handler();

    protected GenericDeviceListener genericDeviceListener = new GenericDeviceListener(this);

    /**
     * Last stream reported to onStreamChanged; playStatusCheck replaces the status with
     * ContentRestricted when this stream is restricted and parental restrictions are enabled.
     */
    private Stream restrictionInfo = null;

    //--------------------------------------------
    // Renderer methods
    //--------------------------------------------

    public void attachRenderer() {

        // The renderer follows getActiveDevice, so it must be attached after the recording state
        // is settled; renderer is only set in onCreate's normal path.
        EyeTVDevice device = getActiveDevice();
        renderer.attachDevice(device);
        renderer.startRendering();
    }

    public void detachRenderer() {
        // Pausing first cancels the render-state poll and records savedDeviceState before the
        // device is detached.
        pauseRenderer();
        renderer.attachDevice((EyeTVDevice) null);
    }

    public void syncRendererChannel() {

        pauseRenderer();

        // Hands the channel to the renderer only when the pending tune matches the UI selection
        // and is not radio; otherwise the renderer stays paused on whatever channel it had.
        if (pendingNextChannel != null && selectedChannel == pendingNextChannel
                && !pendingNextChannel.isRadio()) {
            renderer.setChannel(pendingNextChannel);
            playControls.updateScreenshotVisibility(pendingNextChannel);
        }
    }

    public void resumeRenderer() {
        renderer.resumeRendering();
        checkRenderState();
    }

    public void pauseRenderer() {
        // Cancels the render-state poll first so that none stays scheduled while rendering is
        // paused.
        refreshTimer.cancel();
        renderer.pauseRendering();

        EyeTVDevice device = getActiveDevice();

        if (device != null) {
            // The state at pause time becomes the baseline that checkRenderState compares against;
            // without a device the previous baseline is kept.
            savedDeviceState = device.getRenderState();
        }
    }

    protected void checkRenderState() {
        refreshTimer.cancel();

        // Polling applies only when the screenshot view is missing or not INVISIBLE and the
        // current channel is absent or not radio.
        if ((playControls.screenshotView == null || View.INVISIBLE != playControls.screenshotView.getVisibility())
                && (currentChannel == null || !currentChannel.isRadio())) {

            EyeTVDevice device = getActiveDevice();

            if (device != null) {
                int state = device.getRenderState();
                // A state of 0 or the saved value means nothing changed since the pause, so it
                // polls again. For example, saved 5 and read 5 reschedules, while a read of 6
                // shows the screenshot view and hides the progress indicator.
                if (state == 0 || state == savedDeviceState) {
                    refreshTimer.schedule();
                } else {
                    playControls.setScreenshotVisible(true);
                    playControls.setProgressVisible(false);
                }
            }
        }
    }

    /**
     * Derives the player status from two consecutive StreamStatus snapshots and device properties,
     * then waits for it to hold steady before showing it. The decision runs in stages, each later
     * one able to override the earlier ones: packet deltas, stream info for active sessions,
     * stream flags, antenna errors, access flags, tuner ownership and parental restriction.
     */
    protected void playStatusCheck() {

        EyeTVDevice device = getActiveDevice();

        if (device == null)
            return;

        int deltaB, deltaV, deltaA, deltaE, deltaR;
        deltaB = deltaV = deltaA = deltaE = deltaR = 0;
        StreamStatus streamInfo = new StreamStatus();
        PlayerStatus currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusUnknown;
        boolean receivingData = true;
        boolean playerStopped = true;

        // Fills a fresh snapshot on each call; the previous one stays in lastStreamInfo until the
        // end of the method replaces it.
        device.fillPlayerInfo(streamInfo);

        // receivingData takes the overlay's seek state on non-legacy devices and the controls
        // panel state otherwise; while it is true the status is not evaluated on this tick.
        if (AppConfig.isNotLegacyDevice()) {
            receivingData = overlayControls.isSeeking();
        } else if (playControls != null && playControls.controlsPanel != null) {
            receivingData = playControls.controlsPanel.isActive();
        }

        playerStopped = device.isPlayerStopped();

        boolean sessionActive = streamInfo.isSessionActive();

        // the status is only evaluated while no data is received by the player
        boolean doCheck;
        // A stopped player with an active session is not checked; a stopped player without a
        // session is checked only when SIGNAL_LOCK is not 1, and a running player is always
        // checked unless receivingData is set.
        if (receivingData || (playerStopped && sessionActive)) {
            doCheck = false;
        } else if (playerStopped) {
            int port = device.getIntProperty(DeviceProperties.SIGNAL_LOCK);
            doCheck = port != 1;
        } else {
            doCheck = true;
        }

        // Nothing is evaluated until a session is active or a previous snapshot exists, but the
        // snapshot is still stored at the end either way.
        if (sessionActive || statusValid) {
            if (doCheck) {

                double networkRate = 1.0;

                // Counter deltas are used only for sessionless playback with a valid previous
                // snapshot; the long differences are narrowed to int.
                if (statusValid && !streamInfo.isSessionActive()) {
                    deltaB = (int) (streamInfo.getByteCount() - lastStreamInfo.getByteCount());
                    deltaV = (int) (streamInfo.getVideoPacketCount() - lastStreamInfo.getVideoPacketCount());
                    deltaA = (int) (streamInfo.getAudioPacketCount() - lastStreamInfo.getAudioPacketCount());
                    deltaE = (int) (streamInfo.getEncryptedPacketCount() - lastStreamInfo.getEncryptedPacketCount());
                    int deltaNet = (int) (streamInfo.getNetworkPacketCount() - lastStreamInfo.getNetworkPacketCount());
                    deltaR = streamInfo.getResyncCount() - lastStreamInfo.getResyncCount();
                    int deltaF = streamInfo.getFrameCount() - lastStreamInfo.getFrameCount();
                    int deltaS = streamInfo.getSectionCount() - lastStreamInfo.getSectionCount();

                    // No new bytes means NoContent if any tables were counted and NoSignal
                    // otherwise, and NoSignal then becomes NoContent whenever SIGNAL_LOCK reads
                    // non-zero.
                    if (deltaB == 0) {
                        if (streamInfo.getTableCount() > 0) {
                            currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNoContent;
                            ServerReporter
                                    .logDebug("PlayViewActivityPager",
                                            "E4PGenericPlayerViewControllerPlayerStatusNoContent --1>>>>>>>>>>>>>>>>>>>>>>>>>");
                        } else {
                            currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNoSignal;
                        }

                        if (currentStatus == PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNoSignal) {
                            int port = device.getIntProperty(DeviceProperties.SIGNAL_LOCK);
                            if (port != 0) {
                                currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNoContent;
                                ServerReporter
                                        .logDebug("PlayViewActivityPager",
                                                "E4PGenericPlayerViewControllerPlayerStatusNoContent --2>>>>>>>>>>>>>>>>>>>>>>>>>");
                            }
                        }
                    } else {
                        // More encrypted packets than audio and video packets together marks the
                        // content as encrypted; for example dV=2, dA=1, dE=5 gives 3 < 5, so the
                        // status is Encrypted.
                        if (deltaV + deltaA < deltaE) {
                            currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusEncrypted;
                        } else if (deltaV + deltaA == 0) {
                            currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNoContent;
                            ServerReporter
                                    .logDebug("PlayViewActivityPager",
                                            "E4PGenericPlayerViewControllerPlayerStatusNoContent --3>>>>>>>>>>>>>>>>>>>>>>>>>");
                        } else if (deltaV == 0) {
                            // Audio is arriving without video here, so the stream info chooses
                            // between NotPlayable, NoCodec, audio-only and NoContent; without
                            // stream info the status stays Unknown.
                            if (streamInfo.hasStreamInfo()) {
                                if (streamInfo.isNotPlayable()) {
                                    currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNotPlayable;
                                } else {
                                    if (streamInfo.getVideoFormat().swigValue() == MediaKinds.UNSUPPORTED.swigValue()) {
                                        currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNoCodec;
                                    } else if (streamInfo.getVideoFormat().swigValue() == MediaKinds.NONE.swigValue()) {
                                        currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusPlayingAudioOnly;
                                    } else {
                                        currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNoContent;
                                        ServerReporter
                                                .logDebug("PlayViewActivityPager",
                                                        "E4PGenericPlayerViewControllerPlayerStatusNoContent --4>>>>>>>>>>>>>>>>>>>>>>>>>");
                                    }
                                }
                            }
                        } else if (deltaNet > 0) {
                            // Video is flowing and network packets arrived: a rate under 0.95
                            // reports NotEnoughBandwidth, otherwise 3 or more new network packets
                            // report Playing, while 1 or 2 leave the status Unknown.
                            if (networkRate < 0.95) {
                                ServerReporter
                                        .logError("PlayViewActivityPager",
                                                String.format(
                                                        "playStatusCheck -> networkRate below required (%f)",
                                                        networkRate));
                                currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNotEnoughBandwidth;
                            } else if (deltaNet >= 3) {
                                currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusPlaying;
                            }
                        } else if (streamInfo.hasStreamInfo() && streamInfo.isNotPlayable()) {
                            // No network packets arrived on this tick: a stream known to be
                            // unplayable is NotPlayable, anything else NoContent.
                            currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNotPlayable;
                        } else {
                            currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNoContent;
                        }
                    }
                }

                // logic for determining status when stream exists can be different
                if (streamInfo.isSessionActive() && streamInfo.hasStreamInfo()) {
                    // With an active session the stream info replaces whatever the delta path
                    // chose: a supported video kind is Playing, no video but some audio is
                    // audio-only, and neither video nor audio is NoCodec.
                    if (streamInfo.isNotPlayable()) {
                        currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNotPlayable;
                    } else {
                        if (streamInfo.getVideoFormat().swigValue() == MediaKinds.UNSUPPORTED.swigValue()) {
                            currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNoCodec;
                        } else if (streamInfo.getVideoFormat().swigValue() == MediaKinds.NONE.swigValue()) {
                            if (streamInfo.getAudioFormat().swigValue() != MediaKinds.NONE.swigValue()) {
                                // audio only broadcast
                                currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusPlayingAudioOnly;
                            } else {
                                currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNoCodec;
                            }
                        } else {
                            currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusPlaying;
                        }

                        // an undecodable stream is reported as encrypted
                        if (currentStatus == PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNoCodec
                                && streamInfo.hasUndecodableStream()) {
                            currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusEncrypted;
                        }

                    }
                }

                // fall back to the stream flags
                if (currentStatus == PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNoContent) {
                    // NoContent is refined by the stream's own flags, with NotPlayable taking
                    // precedence over Encrypted.
                    if (streamInfo.isNotPlayable()) {
                        currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNotPlayable;
                    } else if (streamInfo.isEncrypted()) {
                        currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusEncrypted;
                    }
                }

                // no signal can be signal or tuner trouble or no channel, depending on antenna error flags
                if (currentStatus == PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNoContent
                        || currentStatus == PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNoSignal) {
                    // Bits are tested in the order 8, 16, 4, 2, so when several are set the first
                    // one wins; for example errors of 12 (8|4) report a short circuit, and a
                    // non-zero value with none of these bits gives the generic antenna error.
                    if (streamInfo.getAntennaErrors() > 0) {
                        if ((streamInfo.getAntennaErrors() & 8) > 0) {
                            // short circuit error
                            currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusAntennaShortCircuit;
                        } else if ((streamInfo.getAntennaErrors() & 16) > 0) {
                            // chip temperature
                            currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusAntennaChipTemperature;
                        } else if ((streamInfo.getAntennaErrors() & 4) > 0) {
                            // wrong supply voltage
                            currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusAntennaLowVoltage;
                        } else if ((streamInfo.getAntennaErrors() & 2) > 0) {
                            // no LNB
                            currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusAntennaNoLNB;
                        } else {
                            currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusAntennaGeneric;
                        }
                    }
                }

                // the device access flags refine missing or encrypted content
                if (currentStatus == PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNoContent
                        || currentStatus == PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusEncrypted) {

                    // Content protection wins over subscription; a subscription flag without the
                    // subscribed flag reports NotSubscribed, and ACCESS_NONE leaves the status
                    // unchanged.
                    int deviceFlags = device.getIntProperty(DeviceProperties.ACCESS_FLAGS);

                    if (deviceFlags != DeviceProperties.ACCESS_NONE) {
                        if ((DeviceProperties.ACCESS_PROTECTED & deviceFlags) > 0) {
                            currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusContentProtected;
                        } else if ((DeviceProperties.ACCESS_SUBSCRIPTION & deviceFlags) > 0
                                && (deviceFlags & DeviceProperties.ACCESS_SUBSCRIBED) <= 0) {
                            currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusContentNotSubscribed;
                        }
                    }
                }

                if (currentStatus == PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNoContent) {
                    TunerStatus tunerStatus = device.getDeviceSettings();
                    if (tunerStatus != null) {
                        boolean isInputActive = false;

                        // The tuner counts as usable if any input is owned or not in use; only
                        // when every input is in use and not owned does the status become Stolen,
                        // and a tuner with zero inputs keeps NoContent.
                        for (int idx = 0; idx < tunerStatus.getInputCount(); idx++) {
                            TunerInput input = tunerStatus.getDevice(idx);
                            if (input.isOwned() || !input.isInUse()) {
                                isInputActive = true;
                                break;
                            }
                        }

                        if (!isInputActive && tunerStatus.getInputCount() > 0) {
                            currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusStolen;
                        }
                    }
                }

                // Runs last, so while parental restrictions are enabled a restricted stream
                // overrides every other status.
                if (restrictionInfo != null && true == com.britevan.eyetv.settings.AppSettings.parentalRestrictions.isEnabled()) {
                    if (true == restrictionInfo.isRestricted()) {
                        currentStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusContentRestricted;
                    }
                }

                // A new candidate restarts the stability count; the log records the candidate, the
                // shown status, the deltas and the stream formats.
                if (nextPlayerStatus != currentStatus) {
                    ServerReporter
                            .logDebug("PlayViewActivityPager",
                                    String.format(
                                            "playStatusCheck -> next player status changed from %d to %d (%d), dB=%d dV=%d dA=%d dE=%d dR=%d net=%.3f "
                                                    +
                                                    "fV=%d fA=%d",
                                            nextPlayerStatus.ordinal(),
                                            currentStatus.ordinal(), playerStatus.ordinal(),
                                            deltaB, deltaV, deltaA, deltaE, deltaR, networkRate,
                                            streamInfo.getVideoFormat().swigValue(),
                                            streamInfo.getAudioFormat().swigValue()));

                    nextPlayerStatus = currentStatus;
                    statusStableCount = 0;
                }

                // NotEnoughBandwidth held for 3000 ms or more is raised to NotEnoughBandwidth2;
                // the start time is kept while either bandwidth status is the candidate and is
                // reset to -1 otherwise. For example, a first low tick at t stores t, and a low
                // tick at t+3200 raises the status.
                if (nextPlayerStatus == PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNotEnoughBandwidth) {
                    if (bandwidthLowSince <= 0) {
                        bandwidthLowSince = System.currentTimeMillis();
                    } else if (System.currentTimeMillis() - bandwidthLowSince >= 3000) {
                        nextPlayerStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNotEnoughBandwidth2;
                    }
                } else if (nextPlayerStatus != PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNotEnoughBandwidth2) {
                    bandwidthLowSince = -1;
                }

                // The candidate is shown once it has differed from the shown status on 7 ticks, on
                // the second tick for NotEnoughBandwidth, and at once for StartingUp or any status
                // ordered at or after Playing. A new NoSignal candidate gets count 1 on its first
                // tick and is shown on its seventh tick in a row.
                if (playerStatus != nextPlayerStatus) {
                    statusStableCount += 1;
                    if (statusStableCount == 7
                            || (statusStableCount == 2 && nextPlayerStatus == PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNotEnoughBandwidth)
                            || nextPlayerStatus == PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusStartingUp
                            || nextPlayerStatus.ordinal() >= PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusPlaying
                                    .ordinal()) {
                        ServerReporter.logDebug("PlayViewActivityPager", String.format(
                                "playStatusCheck -> current player status changed from %d to %d",
                                playerStatus.ordinal(), nextPlayerStatus.ordinal()));

                        playerStatus = nextPlayerStatus;
                        // Statuses ordered before Playing are passed with moving set to true.
                        showPlayerStatus(playerStatus, playerStatus.ordinal() < PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusPlaying
                                .ordinal());
                    }
                }
            }
        }

        // The snapshot is stored and statusValid set on every call that has a device, including
        // ticks that skipped evaluation, so the next deltas cover only the time since this call.
        lastStreamInfo = streamInfo;
        statusValid = true;
    }

    protected void dismissInfoDialog() {
        if (infoDialog != null) {
            infoDialog.dismiss();
            infoDialog = null;
        }
    }

    protected boolean isInfoDialogShowing() {
        return infoDialog != null && infoDialog.isShowing();
    }

    /**
     * Turns the player on for the active device and refreshes the title bar; without a device
     * nothing happens.
     */
    public void enablePlayer() {
        EyeTVDevice device = getActiveDevice();

        if (device != null) {
            device.setPlayerEnabled(true);
            titleBar.refresh();
        }
    }

    /**
     * Detaches the renderer first, then either closes recording playback or deselects the live
     * channel's stream metadata, and releases the player last.
     */
    protected void stopPlayback() {
        if (titleBar != null) {
            titleBar.reset();
        }

        detachRenderer();

        EyeTVDevice device = getActiveDevice();

        // During recording playback the current range is saved before the recording is closed; a
        // range whose end equals its start is dropped as null.
        if (recordingDevice != null
                && RecordingState.RecordingPlay == EyeTVApp.channelsCallbackHolder.getRecordingState()) {
            if (device != null) {
                savedTimeRange = new PlaybackInfo();
                device.fillDeviceInfo(savedTimeRange);
                if (savedTimeRange.end == savedTimeRange.start) {
                    savedTimeRange = null;
                }
            } else {
                savedTimeRange = null;
            }

            recordingDevice.closeRecording();
        } else {
            updateStreamMetadata(currentChannel, false);
        }

        if (device != null) {
            device.releasePlayer();
        }

        errorShown = false;
    }

    /**
     * Pauses when the player is running and resumes it when it reports stopped, because the new
     * paused flag is the negation of isPlayerStopped.
     */
    public void togglePause() {
        EyeTVDevice device = getActiveDevice();
        if (device != null) {
            device.setPaused(!device.isPlayerStopped());
        }
    }

    public void resumePlayback() {

        EyeTVDevice device = getActiveDevice();

        if (device != null) {
            device.resumePlayer();
        }

        // Clears any status message and restarts the render-state poll through resumeRenderer,
        // even when there is no device.
        playControls.hideMessage();
        resumeRenderer();
    }

    public void startRecording() {

        EyeTVDevice device = getActiveDevice();

        // The shared recording state changes only when a device exists, but both bars refresh
        // their recording display either way.
        if (device != null) {
            device.startRecording();
            EyeTVApp.channelsCallbackHolder.setRecordingState(RecordingState.RecordingRecord);
        }

        titleBar.updateRecordingState();
        overlayControls.updateRecordingState();
    }

    public void stopRecording() {

        EyeTVDevice device = getActiveDevice();

        // Stopping also marks the shared channel data for refresh, again only when a device
        // exists.
        if (device != null) {
            device.stopRecording();
            EyeTVApp.channelsCallbackHolder.setRecordingState(RecordingState.RecordingNone);
            EyeTVApp.channelsCallbackHolder.setNeedsRefresh(true);
        }

        titleBar.updateRecordingState();
        overlayControls.updateRecordingState();
    }

    protected void cancelPendingTune() {
        // Removes every callback and message on uiHandler, so a newer tune request replaces an
        // older one that has not run yet.
        uiHandler.removeCallbacksAndMessages(null);
    }

    //--------------------------------------------
    // Public Methods
    //--------------------------------------------

    public EpgEvent getMediaSource() {
        return mediaSource;
    }

    public EyeTVDevice getActiveDevice() {
        // Recording playback uses recordingDevice; every other state, RecordingRecord included,
        // uses the globally current device, which may be null.
        return RecordingState.RecordingPlay == EyeTVApp.channelsCallbackHolder.getRecordingState() ? recordingDevice
                : AppGlobals.getCurrentDevice();
    }

    public ChannelList getChannelList() {
        return channelList;
    }

    public Channel getCurrentChannel() {
        return currentChannel;
    }

    public Channel getSelectedChannel() {
        return selectedChannel;
    }

    public Channel getPendingChannel() {
        return pendingChannel;
    }

    public Channel getPendingNextChannel() {
        return pendingNextChannel;
    }

    public Channel getPreviousChannel() {
        return getAdjacentChannel(true);
    }

    public Channel getNextChannel() {
        return getAdjacentChannel(false);
    }

    protected ListItem[] getChannelItems() {

        // An absent or empty list yields a single placeholder item with the no-data text instead
        // of an empty array.
        if (channelList == null || channelList.size() <= 0) {
            return new ListItem[] {new TextWithIconsItem(getString(StringRes.channels_no_data_status))};
        } else {
            return ChannelHelper.createChannelItems(this, channelList);
        }
    }

    @Override
    public void onOutOfDiskSpace() {

        // The shared state is reset and marked for refresh before the disk-space dialog built in
        // onCreate is shown.
        EyeTVApp.channelsCallbackHolder.setRecordingState(RecordingState.RecordingNone);
        EyeTVApp.channelsCallbackHolder.setNeedsRefresh(true);

        diskSpaceDialog.setCaption(getString(StringRes.recording_out_of_disk_space_title));
        diskSpaceDialog.setDescription(getString(StringRes.recording_out_of_disk_space_message));
        diskSpaceDialog.setOkText(getString(android.R.string.ok));
        diskSpaceDialog.show();
    }

    @Override
    public void onPlayerStarted() {
    }

    @Override
    public void onDialogResult(Dialog dialog, String note, boolean didTap) {

        // A tap writes the dialog's note as the tuner reservation, whose PROPERTY_SET result
        // onDeviceIntEvent turns into a retune or another in-use dialog; closing without a tap
        // finishes the screen.
        if (dialog == infoDialog) {

            if (didTap) {
                EyeTVDevice device = getActiveDevice();
                if (device != null) {
                    device.setDeviceString(DeviceProperties.TUNER_RESERVATION, note);
                }
            } else {
                finish();
            }

        }
    }

    protected void showPlayerStatus(PlayerStatus status, boolean moving) {

        // Empty or missing text hides the message; during recording playback the StartingUp and
        // Unknown texts are hidden as well.
        String text = TrackUtils.getPlayerStatusText(status);
        boolean visible = false;

        boolean hasText = status != PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusStartingUp
                && status != PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusUnknown;

        if (text != null && text.length() != 0) {
            visible = true;
        }

        if (visible && (RecordingState.RecordingPlay != EyeTVApp.channelsCallbackHolder.getRecordingState() || hasText)) {
            playControls.showMessage(text, status);
            // The progress indicator appears only beside StartingUp or Unknown messages.
            playControls.setProgressVisible(!hasText);
        } else {
            playControls.hideMessage();
            playControls.setProgressVisible(false);
        }
    }

    protected int getMessageFlags() {
        return 6;
    }

    @Override
    protected boolean isFullscreen() {
        return true;
    }

    @Override
    public void onDeviceIntEvent(EyeTVDevice device, int deviceEventType, long deviceProperty,
                                         int deviceResult) {

        super.onDeviceIntEvent(device, deviceEventType, deviceProperty, deviceResult);

        // A successful reservation retunes the current and selected channels; a failed reservation
        // and a busy tune both show the tuner-in-use dialog.
        if (DeviceEventType.PROPERTY_SET.swigValue() == deviceEventType) {
            if (DeviceProperties.TUNER_RESERVATION == deviceProperty) {
                if (ResultCode.OK.swigValue() == deviceResult) {
                    tuneChannel(currentChannel, selectedChannel);
                } else {
                    showTunerInUseDialog(device.getDeviceSettings());
                }
            }
        }

        if (DeviceEventType.TUNE.swigValue() == deviceEventType) {
            if (ResultCode.BUSY.swigValue() == deviceResult) {
                showTunerInUseDialog(device.getDeviceSettings());
            }
        }

    }

    @Override
    public void onDeviceFlagEvent(EyeTVDevice device, int deviceEventType,
                                  long deviceProperty, boolean set) {

        super.onDeviceFlagEvent(device, deviceEventType, deviceProperty, set);

        // Any flag event is treated as a finished tune: timing and retry state restart, statistics
        // are reset, and statusValid is cleared so the next status check takes a fresh baseline
        // instead of comparing counters across the tune.
        tuneStartTime = System.currentTimeMillis();
        tuneRetried = false;
        tuneWaiting = false;

        ServerReporter.logInfo("PlayViewActivityPager", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>CEDeviceDidTune ");

        device.resetStatistics();
        statusValid = false;
        tuneSettleTimer.schedule();
    }

    @Override
    public void onDeviceStatusChange(EyeTVDevice device, int deviceProperty,
                                     DeviceInfo previousValue, DeviceInfo newValue) {

        super.onDeviceStatusChange(device, deviceProperty, previousValue, newValue);

        // useNetwork becomes 1 only when the new tuner status exists and reports available.
        int useNetwork = 0;
        if (deviceProperty == DeviceProperties.TUNER_STATUS) {
            TunerStatus tunerStatus = ((TunerDeviceInfo) previousValue).getTunerStatus();
            if (tunerStatus != null) {
                DeviceUtils.logInUseInformation(tunerStatus, true);

                TunerDeviceInfo tunerInfo = (TunerDeviceInfo) newValue;
                if (tunerInfo != null) {
                    TunerStatus newStatus = tunerInfo.getTunerStatus();
                    if (newStatus != null) {
                        DeviceUtils.logInUseInformation(newStatus, false);
                        useNetwork = newStatus.isAvailable() ? 1 : 0;
                    }
                }

                // Only while a reservation is held: a previous status that was available with a
                // new one that is unavailable or missing retunes, and a previous status that was
                // unavailable with inputs shows the in-use dialog.
                if (0 != device.getIntProperty(DeviceProperties.TUNER_RESERVATION)) {
                    if (true == tunerStatus.isAvailable() && 0 == useNetwork) {
                        tuneChannel(getCurrentChannel(), getSelectedChannel());
                    } else if (!tunerStatus.isAvailable() && tunerStatus.getInputCount() > 0) {
                        showTunerInUseDialog(tunerStatus);
                    }
                }
            }
        } else if (deviceProperty == DeviceProperties.SIGNAL_QUALITY) {
            IntProperty signalQuality = (IntProperty) newValue;

            ServerReporter.logInfo("PlayViewActivityPager",
                    "CEDevicePropertyChanged->kCEGenericDevicePropertySignalQuality -> " +
                            signalQuality.getValue());

            // Signal, battery and charging values are forwarded to the pager adapter, which is
            // null when onCreate took the exit path.
            if (pagerAdapter != null) {
                pagerAdapter.setSignalLevel(signalQuality.getValue());
            }

        } else if (deviceProperty == DeviceProperties.BATTERY_LEVEL) {
            IntProperty batteryLevel = (IntProperty) newValue;

            ServerReporter.logInfo("PlayViewActivityPager",
                    "CEDevicePropertyChanged->kCEGenericDevicePropertyBatteryLevel -> " +
                            batteryLevel.getValue());

            if (pagerAdapter != null) {
                pagerAdapter.setBatteryLevel(batteryLevel.getValue());
            }

        } else if (deviceProperty == DeviceProperties.CHARGING_STATE) {
            IntProperty chargingState = (IntProperty) newValue;

            ServerReporter.logInfo("PlayViewActivityPager",
                    "CEDevicePropertyChanged->kCEGenericDevicePropertyChargingState -> " +
                            chargingState.getValue());

            if (pagerAdapter != null) {
                pagerAdapter.setChargingState(chargingState.getValue());
            }

        }
    }

    public void updateChannelInfo(Channel channel, Channel selectedChannel) {

        // Publishes the channel globally, refreshes the play page with whether it matches the
        // selection, and labels both bars with the selection.
        AppGlobals.setCurrentChannel(channel);

        playControls.updateChannel(channel, false, channel == selectedChannel);
        playControls.resumeView();

        if (AppConfig.isNotLegacyDevice()) {
            titleBar.applyFlatStyle();
            overlayControls.applyFlatStyle();
        }

        titleBar.setChannel(selectedChannel);
        overlayControls.setChannel(selectedChannel);
    }

    protected void tuneChannelDelayed(Channel channel, Channel selected, int delay) {
        // Ignored during recording playback. Each call cancels the previous pending tune, so quick
        // repeated requests collapse: three presses 50 ms apart with a 100 ms delay run only the
        // third tune.
        if (RecordingState.RecordingPlay != EyeTVApp.channelsCallbackHolder.getRecordingState()) {
            ServerReporter.logInfo("PlayViewActivityPager", "tuneChannelDelayed :" + delay);
            cancelPendingTune();

            playControls.hideMessage();

            pendingChannel = channel;
            pendingNextChannel = selected;

            updateChannelInfo(pendingChannel, pendingNextChannel);
            uiHandler.postDelayed(new PlayViewTuneRunnable(this), delay);
        }
    }

    void updateStreamMetadata(Channel channel, boolean shouldTune) {

        // Only with the Expway feature and a channel; shouldTune sets selected to 1 for the
        // channel being tuned and 0 for the one being left. The key joins network id, service id
        // and name, so network 5, service 12 and name News give 5:12:News.
        if ((true == DyleFeatures.expwayEnabled) && channel != null) {

            StreamMetadata metadata = new StreamMetadata();
            metadata.setSelected(shouldTune ? 1 : 0);
            metadata.setStandard("ATSC-MH");

            String text = String.format("%d:%d:%s", channel.getNetworkId(), channel.getServiceId(),
                    channel.getName());

            metadata.setServiceKey(text);

            AppConfig.getEngine().updateMetadata(metadata);
        }

    }

    protected void showTunerInUseDialog(TunerStatus status) {

        // Stops the device's playback before showing a new dialog; the previous info dialog is
        // dismissed first so only one is open, and without a device no dialog is shown.
        playControls.setProgressVisible(false);
        dismissInfoDialog();
        hideControls();

        EyeTVDevice device = getActiveDevice();
        if (device != null) {
            device.stopPlayback();
            infoDialog = new TunerInUseDialog(this, this, status);

            // status is used directly here, so callers must pass a non-null tuner status.
            String error = status.getInUseMessage(getApplicationContext());
            infoDialog.setDescription(error);
            infoDialog.show();
        }
    }

    public void setMediaSource(EpgEvent mediaSource) {
        this.mediaSource = mediaSource;
    }

    @Override
    public void onStreamChanged(Stream status) {

        // Stored for the restriction step of playStatusCheck; a restricted stream shows the bars
        // but hides the play controls.
        restrictionInfo = status;

        if (restrictionInfo != null) {
            revealControls(!restrictionInfo.isRestricted());
        }

        AppGlobals.setCurrentStream(status);
    }

    protected void startPlayer(PlayerConstants deviceUri, PlaybackOptions options) {

        // Recording playback needs the recording opened before the player is set up on the active
        // device, and the render delay is set before the renderer is attached.
        if (PlayerConstants.RECORDING == deviceUri) {
            recordingDevice.openRecording();
        }

        renderer.setRenderDelay(2000);

        EyeTVDevice device = getActiveDevice();
        if (device != null) {
            device.initRecordingPlayer(deviceUri,
                    TrackUtils.isLandscape(getResources()), options);
        }

        attachRenderer();
        errorShown = true;
    }

    protected void startPlayerDelayed(final PlaybackOptions streamContext,
                                      final boolean ipTarget) {

        // Stops playback and pauses the renderer now, then starts the recording 1500 ms later
        // through deferredHandler.
        EyeTVDevice device = getActiveDevice();
        if (device != null) {
            device.stopPlayback();
        }

        pauseRenderer();

        Runnable updateActivity = new RecordingStartRunnable(this, streamContext,
                ipTarget, device);
        deferredHandler.postDelayed(updateActivity, 1500);
    }

    @Override
    public void onPlayerError(String error) {
        // Empty messages are ignored; an open error dialog is dismissed before a new one replaces
        // it, and the new one offers only OK.
        if (!error.isEmpty()) {
            if (errorDialog2 != null) {
                errorDialog2.dismiss();
            }
            errorDialog2 = new PinDialog(this, new PlayViewDiskSpaceDialogListener(this), false);
            errorDialog2.setDescription(error);
            errorDialog2.setCancelVisible(false);
            errorDialog2.setCanceledOnTouchOutside(false);

            errorDialog2.setOkText(getString(android.R.string.ok));
            errorDialog2.show();
        }
    }

    //--------------------------------------------
    // PollCallback interface methods
    //--------------------------------------------

    @Override
    public boolean onPollTick(Poller timer) {

        // Dispatches by timer identity: the hide and render-refresh timers return false, the
        // settle timer returns true while a device exists, and the status timer always returns
        // true.
        if (controlsHideTimer == timer) {
            hideControls();
            return false;
        } else if (refreshTimer == timer) {
            checkRenderState();
            return false;
        } else if (tuneSettleTimer == timer) {
            EyeTVDevice device = getActiveDevice();
            if (device != null) {
                // Without a lock, once 7000 ms have passed since the tune the state is marked
                // waiting and the retry re-armed; with a lock, playback resumes once per tune. For
                // example, a tune at t=0 still unlocked at 7300 sets tuneWaiting, and a lock seen
                // at 8000 resumes playback and sets tuneRetried.
                boolean hasNetwork = device.getIntProperty(DeviceProperties.SIGNAL_LOCK) == 1;

                if (!hasNetwork) {
                    if (!tuneWaiting && (tuneStartTime + 7000) < System
                            .currentTimeMillis()) {
                        tuneRetried = false;
                        tuneWaiting = true;
                    }
                } else {
                    if (!tuneRetried) {
                        resumePlayback();
                        tuneRetried = true;
                        tuneWaiting = false;
                    }
                }
                return true;
            }
            return false;
        } else if (statusCheckTimer == timer) {
            playStatusCheck();
            return true;
        }

        return true;
    }

    //--------------------------------------------
    // GestureListener interface methods
    //--------------------------------------------

    public boolean areControlsVisible() {
        return titleBar.isVisible();
    }

    public void hideControls() {

        // Stops the hide timer, enters immersive mode and closes both menus before hiding, so no
        // menu stays open over the video.
        cancelHideTimer();

        ActivityUtils.setImmersiveMode(this, true, activityView);
        titleBar.closeMenus();
        titleBar.hide();
        overlayControls.closeMenus();
        overlayControls.hide();
        playControls.hideControls();
    }

    public void cancelHideTimer() {
        controlsHideTimer.cancel();
    }

    public void showControls() {
        // While the tuner-in-use dialog is showing the controls are hidden instead; otherwise they
        // are shown and the hide timer restarted.
        if (isInfoDialogShowing()) {
            hideControls();
        } else {
            cancelHideTimer();
            revealControls(true);
            controlsHideTimer.schedule();
        }
    }

    @Override
    public void toggleControls() {
        if (areControlsVisible()) {
            hideControls();
        } else {
            showControls();
        }
    }

    @Override
    public void onEnablePlayer() {
        enablePlayer();
    }

    //--------------------------------------------
    // BaseDeviceActivity related methods
    //--------------------------------------------

    @Override
    public void onIndexChanged(int deviceStatus) {

        super.onIndexChanged(deviceStatus);

        if (268435459 == deviceStatus) {
            titleBar.setErrorState(true);
        }
    }

    public void selectChannel(Channel channel, Channel selected) {
        // The old pending tune is dropped and the renderer synced before the new tune is queued,
        // and the pager's neighbours are computed after tuneChannelDelayed has updated
        // pendingNextChannel.
        cancelPendingTune();
        showControls();
        syncRendererChannel();
        playControls.updateScreenshotVisibility(channel);
        playControls.setScreenshotVisible(false);
        tuneChannelDelayed(channel, selected, 100);
        pagerAdapter.updateChannels(getPreviousChannel(), getNextChannel());
    }

    public void onNoContent(boolean flag) {
        // The forced NoContent message is shown only outside recording playback.
        if (flag && RecordingState.RecordingPlay != EyeTVApp.channelsCallbackHolder.getRecordingState()) {
            showPlayerStatus(PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusNoContent, true);
        }
    }

    protected void tuneChannel(Channel channel, Channel selected) {

        // Pauses rendering and deselects metadata for the outgoing channel before the fields
        // change, then resets the status fields to Unknown so the new channel goes through its own
        // settling period.
        pauseRenderer();
        playControls.setProgressVisible(true);
        dismissInfoDialog();
        playControls.hideMessage();
        updateStreamMetadata(currentChannel, false);

        currentChannel = channel;
        selectedChannel = selected;

        tuneSettleTimer.cancel();
        playerStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusUnknown;
        nextPlayerStatus = PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusUnknown;
        statusStableCount = 0;

        statusValid = false;

        EyeTVDevice device = getActiveDevice();
        if (device != null) {
            device.tuneChannel2(channel, false, true);
        }

        updateStreamMetadata(channel, true);
    }

    /**
     * Tunes the channel of the list that carries the subchannel's number.
     */
    public void onResetDevice(Subchannel subchannel) {
        // Selects the first channel whose major and minor numbers both match; with no list or no
        // match nothing happens.
        for (int i = 0; channelList != null && i < channelList.size(); i++) {
            Channel channel = channelList.get(i);
            if (channel.getMajorNumber() == subchannel.getMajorNumber()
                    && channel.getMinorNumber() == subchannel.getMinorNumber()) {
                selectChannel(channel, channel);
                return;
            }
        }
    }

    /**
     * The player draws no teletext page here, so the menu entry only closes the menu.
     */
    public void showTeletextView() {
    }

    public void setPendingChannels(Channel channel, Channel nextChannel) {
        pendingChannel = channel;
        pendingNextChannel = nextChannel;
    }

    @Override
    public void onDeviceAdded(boolean ourDevice) {

        super.onDeviceAdded(ourDevice);

        ServerReporter.logWarning("PlayViewActivityPager", String.format(
                "MSG_EYETV_EVENT_CURRENT_DEVICE_CHANGED" + "(ourDevice=%d) %s",
                ourDevice ? 1 : 0, getActiveDevice() != null ? getActiveDevice().getDeviceName() : null));

        // Live playback restarts only for this screen's own device and outside recording playback.
        if (ourDevice && RecordingState.RecordingPlay != EyeTVApp.channelsCallbackHolder.getRecordingState()) {
            errorShown = false;
            startPlayback();
        }

    }

    public void setPaused(boolean muting) {
        EyeTVDevice device = getActiveDevice();
        if (device != null) {
            device.setPaused(muting);
        }
    }

    /**
     * allowAll true steps back and false steps forward, wrapping at both ends, and adding count
     * keeps the sum non-negative. With 10 channels, previous of index 0 is (-1+0+10)%10=9 and next
     * of 9 is (1+9+10)%10=0. Returns null during recording playback, for an empty list or without
     * pendingNextChannel.
     */
    public Channel getAdjacentChannel(boolean allowAll) {
        Channel channel = null;
        if (RecordingState.RecordingPlay != EyeTVApp.channelsCallbackHolder.getRecordingState()) {
            int count = channelList.size();
            if (count > 0 && pendingNextChannel != null) {
                // wraps around at both ends of the list
                int index = ((allowAll ? -1 : 1) + (pendingNextChannel.getIndex() + count)) % count;
                channel = channelList.get(index);
            }
        }
        return channel;
    }

    @Override
    public void finish() {
        // The error dialog is dismissed before the activity finishes.
        if (errorDialog2 != null) {
            errorDialog2.dismiss();
        }
        super.finish();
    }

    public void revealControls(boolean display) {

        // Leaves immersive mode and shows both bars; display only sets the play page's visible
        // state.
        ActivityUtils.setImmersiveMode(this, false, activityView);
        titleBar.show();

        overlayControls.show();
        playControls.setVisibleState(display);

    }

    @Override
    public void onBackPressed() {

        ServerReporter.logInfo("PlayViewActivityPager", "onBackPressed");

        // While recording, back is refused with an OK-only dialog; in other states the base class
        // handles it.
        if (RecordingState.RecordingRecord == EyeTVApp.channelsCallbackHolder.getRecordingState()) {
            PinDialog pinDialog = new PinDialog(this, new PlayViewInfoDialogListener(this), false);

            pinDialog.setCaption(getString(StringRes.recording_in_progress_title));
            pinDialog.setDescription(getString(StringRes.recording_going_back_disabled));
            pinDialog.setOkText(getString(android.R.string.ok));
            pinDialog.setCancelVisible(false);
            pinDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        ServerReporter.logDebug("PlayViewActivityPager",
                String.format("configuration about to change to -> %s", newConfig.toString()));
        super.onConfigurationChanged(newConfig);

        // pagerAdapter is null when onCreate took the exit path, so no other view work runs.
        if (pagerAdapter == null) {
            return;
        }

        // Views are released before the new orientation is applied, menus are closed, and the
        // device gets the landscape state before the bars are refreshed.
        pagerAdapter.releaseViews();

        pagerAdapter.applyOrientation(newConfig.orientation);

        titleBar.closeMenus();
        overlayControls.closeMenus();

        EyeTVDevice device = getActiveDevice();
        if (device != null) {
            device.setPlayerOption(TrackUtils.isLandscape(getResources()));
        }

        titleBar.refresh();

        titleBar.setOrientation(newConfig.orientation);
        overlayControls.updateForOrientation(newConfig.orientation);

    }

    //--------------------------------------------
    // Activity related methods
    //--------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {

        ServerReporter.logInfo("PlayViewActivityPager", "onCreate");

        // The recording state is set before super.onCreate and before any getActiveDevice call,
        // because that method reads it.
        boolean recording = BundleUtil
                .getBoolean(savedInstanceState, this, "isRecording", false);
        RecordingState state = recording ? RecordingState.RecordingPlay
                : RecordingState.RecordingNone;
        EyeTVApp.channelsCallbackHolder.setRecordingState(state);

        // For live play the screen exits when there is no device or no channel; the saved channel
        // index defaults to 0 and seeds all four channel fields.
        if (RecordingState.RecordingNone == EyeTVApp.channelsCallbackHolder.getRecordingState()) {
            if (getActiveDevice() == null) {
                shouldExit = true;
            }

            channelList = AppGlobals.getCurrentSession();

            if (channelList != null) {

                int index = BundleUtil.getInt(savedInstanceState, this, "channel_index", 0);

                currentChannel = channelList.get(index);
                selectedChannel = currentChannel;
                pendingChannel = currentChannel;
                pendingNextChannel = pendingChannel;

            }

            if (pendingChannel == null) {
                shouldExit = true;
            }
        }

        super.onCreate(savedInstanceState);

        // The exit path skips all view setup, leaving the views, dialogs and pager adapter null.
        if (shouldExit == true) {

            ActivityUtils.replaceActivity(this, EyeTVMain.class);

        } else {

            int resId;

            // Four layouts: the render mode picks surface view or surface texture, and non-legacy
            // devices use the flat variant; for example a non-legacy device with legacy rendering
            // gets frag_playview_surfaceview_flat.
            if (AppConfig.usesLegacyRender()) {
                resId = LayoutIds.frag_playview_surfaceview;
            } else {
                resId = LayoutIds.frag_playview_surfacetexture;
            }

            if (AppConfig.isNotLegacyDevice()) {
                if (AppConfig.usesLegacyRender()) {
                    resId = LayoutIds.frag_playview_surfaceview_flat;
                } else {
                    resId = LayoutIds.frag_playview_surfacetexture_flat;
                }
            }

            setContentView(resId);

            activityView = findViewById(ViewIds.frag_playview_activity);

            if (AppConfig.isNotLegacyDevice()) {
                titleBar = new PlayViewTitleBarControlFlat(this, activityView);
            } else {
                titleBar = new TitleBarControlStandard(this, activityView);
            }

            overlayControls = new PlayViewFlatOverlay(this, activityView);
            touchController = new GestureHandler(this, this);

            rendererView = findViewById(ViewIds.opengl_renderer);
            // The renderer controller is read from the renderer view's tag.
            renderer = (PlayerController) rendererView.getTag();

            pagerAdapter = new PlayViewPagerAdapter(this, getSupportFragmentManager());
            // Page 1 of the pager holds the play controls and is made current without animation.
            playControls = (RecordingPageFragment) pagerAdapter.getItem(1);
            viewPager = (PlayViewPager) findViewById(ViewIds.pager);
            viewPager.setup(touchController, this, pagerAdapter);
            viewPager.setCurrentItem(1, false);

            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            setDevice(AppGlobals.getCurrentDevice());

            diskSpaceDialog = new PinDialog(this, null, false);
            diskSpaceDialog.setCancelVisible(false);

            if (AppFlags.isMonitorEnabled()) {
                packetMonitor = PacketMonitor.create(this, 3);
            }

            FlatUiUtils.setupFlatTitleBar(this, "",
                    (RecordingState.RecordingPlay == EyeTVApp.channelsCallbackHolder.getRecordingState()) ? 2 : 1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = true;
        Channel channel;

        switch (keyCode) {

            // Up tunes the next channel and down the previous one; during recording playback
            // getAdjacentChannel returns null and tuneChannelDelayed ignores the request.
            case KeyEvent.KEYCODE_DPAD_UP:
                channel = getNextChannel();
                tuneChannelDelayed(channel, channel, 100);
                return result;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                channel = getPreviousChannel();
                tuneChannelDelayed(channel, channel, 100);
                return result;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left and right step the music stream volume down or up and show the system
                // volume UI.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                return result;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                return result;

            case KeyEvent.KEYCODE_DPAD_CENTER:
                toggleControls();
                return result;

            case KeyEvent.KEYCODE_MENU:
                showControls();
                titleBar.openMenu();
                return result;

            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:

                // Play/pause and seeking are handled only with timeshift available; otherwise the key goes
                // to the base class.
                if (true == AppConfig.isTimeshiftAvailable()) {
                    // Repeats of a held key are ignored; the pause button is flipped, and the
                    // player is paused when the button ends up unchecked.
                    if (event.getRepeatCount() == 0) {
                        playControls.controlsPanel.pauseButton.setChecked(!playControls.controlsPanel.pauseButton.isChecked());
                        setPaused(!playControls.controlsPanel.pauseButton.isChecked() ? true : false);
                    }
                    return result;
                }

                break;

            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:

                if (true == AppConfig.isTimeshiftAvailable()) {
                    EyeTVDevice device = getActiveDevice();
                    if (device != null) {
                        // Previous seeks by -30 and next by 30 relative to the position, then PLAY
                        // is set.
                        device.setPlayerLong(PlayerProperty.SEEK_RELATIVE.swigValue(),
                                KeyEvent.KEYCODE_MEDIA_PREVIOUS == keyCode ? -30 : 30);
                        device.setPlayerLong(PlayerProperty.PLAY.swigValue(), 0);
                    }
                    return result;
                }

                break;

        }

        // Keys not consumed above, including media keys when timeshift is unavailable, go to the
        // base class.
        result = super.onKeyDown(keyCode, event);
        return result;
    }

    @Override
    protected void onPause() {

        ServerReporter.logInfo("PlayViewActivityPager", "onPause");

        // The exit path built nothing, so the teardown is skipped.
        if (shouldExit == true) {
            super.onPause();
            return;
        }

        // A running recording is stopped when the screen pauses, and a toast says so.
        if (RecordingState.RecordingRecord == EyeTVApp.channelsCallbackHolder.getRecordingState()) {
            stopRecording();
            Toast.makeText(this, getString(StringRes.recording_was_stopped),
                    Toast.LENGTH_LONG).show();
        }

        if (isFinishing()) {
            ServerReporter.logInfo("PlayViewActivityPager", "about to finish this activity");
        }

        // Timers, pending tunes, the hide timer and the play page are released before the device
        // is touched.
        syncRendererChannel();

        statusCheckTimer.cancel();

        uiHandler.removeCallbacksAndMessages(null);

        cancelHideTimer();

        playControls.releaseView();

        tuneSettleTimer.cancel();

        titleBar.onPause();
        overlayControls.onPause();

        EyeTVDevice device = getActiveDevice();
        if (device != null) {
            // The player listener is removed and the current channel re-tuned with different flags
            // before stopPlayback releases the player.
            device.setPlayerListener((PlayerListener) null);
            if (currentChannel != null) {
                device.tuneChannel2(currentChannel, false, false);
            }
        }

        stopPlayback();

        titleBar.closeMenus();
        overlayControls.closeMenus();

        dismissInfoDialog();

        if (diskSpaceDialog != null) {
            diskSpaceDialog.dismiss();
        }

        ActivityUtils.setImmersiveMode(this, false, activityView);

        if (packetMonitor != null) {
            packetMonitor.stop();
        }

        super.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchController.onTouchEvent(event);
    }

    protected void applyOpenTransition() {

        // Transitions apply only on legacy, large-screen devices when the screen is not exiting.
        if (AppConfig.isNotLegacyDevice() || shouldExit || !AppConfig.isLargeScreen()) {
            return;
        }

        overridePendingTransition(AnimationResources.slideup_fast, AnimationResources.slidedown_fast);
    }

    protected void applyCloseTransition() {

        if (AppConfig.isNotLegacyDevice() || shouldExit || !AppConfig.isLargeScreen()) {
            return;
        }

        overridePendingTransition(AnimationResources.slideup_fast, AnimationResources.slidedown_fast);
    }

    public void startPlayback() {

        // Installs the listener, then either starts recording playback after its delay or queues a
        // 100 ms tune of the current channel, and starts the status polling and the optional
        // packet monitor last.
        EyeTVDevice device = getActiveDevice();
        if (device != null) {
            device.setPlayerListener(genericDeviceListener);
        }

        if (RecordingState.RecordingPlay == EyeTVApp.channelsCallbackHolder.getRecordingState()) {
            startPlayerDelayed(EyeTVApp.channelsCallbackHolder.getCurrentRecording().getPlaybackOptions(), true);
        } else {
            tuneChannelDelayed(currentChannel, selectedChannel, 100);
        }

        playControls.setProgressVisible(true);
        playControls.resumeView();

        if (AppConfig.isNotLegacyDevice()) {

            titleBar.applyFlatStyle();
            overlayControls.applyFlatStyle();

        }

        showControls();

        statusCheckTimer.schedule();

        if (packetMonitor != null) {
            packetMonitor.start();
        }
    }

    public boolean hasChannels() {
        return !channelList.isEmpty();
    }

}
