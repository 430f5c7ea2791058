/*
 * Wraps one native tuner device and its player controller behind Java calls, and receives the
 * native callbacks as their PLGenericDeviceCallbackInterface. initDevice creates the native device
 * and player and registers this object as callback target; closeDevice tears them down in the
 * reverse order. Most other methods are guarded forwards that return a neutral value when the
 * device or player is absent. Initialization callbacks drive a weighted progress value (initial
 * stage, then favourite channel lists, then a final step) that is reported to the DeviceListener.
 * When channel sets are enabled, the favourite sets are requested one by one and turned into app
 * sessions once every list has arrived. Separate lock objects guard the native device, the player,
 * each listener and the tune state, and where they nest here the order is nativeLock, playerLock,
 * playerControlLock, with tuneLock taken inside playerLock.
 */
package com.britevan.eyetv.devices.base;

import android.graphics.Rect;
import android.hardware.usb.UsbRequest;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.DecoderSettings;
import com.britevan.eyetv.DefaultLabels;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.PerformanceLevel;
import com.britevan.eyetv.SatelliteList;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.config.ConfigFlags;
import com.britevan.eyetv.devices.MeronDevice;
import com.britevan.eyetv.devices.SettingsDevice;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.portablelib.FavoriteChannelSet;
import com.britevan.eyetv.portablelib.genericdevice.PLGenericDeviceCallbackInterface;
import com.britevan.eyetv.portablelib.genericdevice.properties.ChannelListProperty;
import com.britevan.eyetv.portablelib.genericdevice.properties.ChannelSetsProperty;
import com.britevan.eyetv.portablelib.genericdevice.properties.DeviceInfo;
import com.britevan.eyetv.portablelib.genericdevice.properties.TunerStatus;
import com.britevan.eyetv.portablelib.genericdevice.properties.TunerStatusProperty;
import com.britevan.eyetv.settings.CacheInit;
import com.britevan.eyetv.settings.ChannelSources;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.portablelib.swig.AutodetectProgress;
import com.britevan.eyetv.portablelib.swig.ChannelHandle;
import com.britevan.eyetv.portablelib.swig.DeviceEventType;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.portablelib.swig.DeviceResponse;
import com.britevan.eyetv.portablelib.swig.FirmwareInfo;
import com.britevan.eyetv.portablelib.swig.GenericDevice;
import com.britevan.eyetv.portablelib.swig.ParameterList;
import com.britevan.eyetv.portablelib.swig.PlaybackOptions;
import com.britevan.eyetv.portablelib.swig.PlayerConfig;
import com.britevan.eyetv.portablelib.swig.PlayerConstants;
import com.britevan.eyetv.portablelib.swig.PlayerController;
import com.britevan.eyetv.portablelib.swig.PlayerMediaCallbackInterface;
import com.britevan.eyetv.portablelib.swig.RequestType;
import com.britevan.eyetv.portablelib.swig.ResultCode;
import com.britevan.eyetv.portablelib.swig.Stream;
import com.britevan.eyetv.portablelib.swig.StreamDescriptorList;
import com.britevan.eyetv.portablelib.swig.StreamStatus;
import com.britevan.eyetv.portablelib.swig.TunerType;
import com.britevan.eyetv.portablelib.swig.ZoomMode;
import com.britevan.eyetv.util.ChannelHelper;
import com.britevan.eyetv.util.DeviceUtils;
import com.britevan.eyetv.util.LocaleUtils;
import com.britevan.eyetv.util.ScreenUtils;
import com.britevan.eyetv.util.StringUtils;

import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.Vector;

/**
 * Subclasses supply the type, index and name and may override the onInitialized, onStop and
 * onClose hooks; every native call goes through nativeDevice or player, which are only replaced
 * while their locks are held.
 */
public abstract class EyeTVDevice implements PLGenericDeviceCallbackInterface {

    /**
     * Compared with 3, 4 and 6 by the category checks and with 8 by the guards that skip native
     * calls; together with deviceName it forms the identity used by equals and matchesDevice.
     */
    protected int deviceType = 0;
    /**
     * The constructor sanitizes the name, but setDeviceName stores its argument unchanged.
     */
    protected String deviceName = "";
    protected int deviceIndex = 0;

    /**
     * Created in initDevice and cleared in closeDevice, both under nativeLock; every other use
     * checks for null under the same lock.
     */
    protected GenericDevice nativeDevice = null;
    protected Object nativeLock = new Object();

    /**
     * Assigned in initDevice and cleared in closeDevice while both playerLock and
     * playerControlLock are held, so holding either lock is enough to see a stable reference.
     */
    private PlayerController player = null;
    private Object playerLock = new Object();
    private Object playerControlLock = new Object();    // This doesn't lock the native player like playerLock, but different playerControlLock functions
    // only cooperate through playerControlLock instead of playerLock
    private boolean playerReleasing = false;

    /**
     * Consulted by ShouldAbortAutoscan; while it is null the native scan is told to abort.
     */
    protected ScanDeviceListener autoscanListener;
    protected Object autoscanLock = new Object();

    protected DeviceListener deviceListener = null;
    protected Object listenerLock = new Object();

    protected EitListener eitListener;
    protected Object eitLock = new Object();

    protected PlayerListener playerListener;
    protected Object playerListenerLock = new Object();

    protected DeviceEventListener satelliteListener;
    protected Object satelliteLock = new Object();

    /**
     * Holds FavoriteChannelSet objects in the order CEDeviceGotProperty received them; each gets
     * its channel list later in CEDeviceGotPropertyChannelList, and refreshFavorites turns them
     * into sessions in this order.
     */
    private Vector favoriteChannels = new Vector();
    /**
     * Set once every favourite set has a channel list; nothing in this class clears it, so a
     * second CHANNEL_SETS property is ignored.
     */
    private boolean favoritesLoaded = false;

    //------------------------------------------------------------------------
    // Progress Support

    protected final int maxProgress = 100; // maximum progress % value
    /**
     * Fraction from 0 to 1 of the INITIALIZE stage; getProgressState reports state 1 while it is
     * below fullProgress.
     */
    protected float stageProgress = 0.0f; // progress within the current stage
    protected float fullProgress = 1.0f; // maximum progress within current stage
    protected float progressPercent = 0.0f; // current progress in percent of max progress
    /**
     * The three weights add up to maxProgress: 20 for initialization, 70 spread over the
     * channel-set requests and list arrivals, and 10 for the step after refreshFavorites.
     */
    protected float initialProgressWeight = 20.0f; // the weight of the initialize complete callback
    protected float channelListProgressWeight = 70.0f; // the weight of the channel list
    protected float finalProgressStep = 10.0f; // the final step after the list of channels is complete
    /**
     * Passed to the listener as the previous state, so it can tell when the state number changes
     * between two reports.
     */
    protected int lastProgressState = 0; // track progress state changes

    /**
     * Set by tuneChannel2 under tuneLock and read by CEDeviceDidTune, which hands this channel's
     * handle to the player.
     */
    protected Channel tunedChannel = null;
    protected Object tuneLock = new Object();
    /**
     * locked, commandDone and tuneResult are written by the native callbacks and read by the wait
     * loop in tuneChannelSync.
     */
    protected boolean locked = false;
    protected boolean commandDone = false;
    protected int tuneResult = ResultCode.OK.swigValue();

    /**
     * Hook run inside initDevice with nativeLock held, after the player exists but before the
     * native device is opened; onStop runs in closeDevice after the player is destroyed, and
     * onClose after nativeDevice is cleared.
     */
    protected void onInitialized() {
    }

    protected void onStop() {
    }

    protected void onClose() {
    }

    /**
     * The name is sanitized here, so the same raw name always gives the same identity for equals.
     */
    protected EyeTVDevice(int nDeviceType, int nDeviceIndex, String strName) {
        deviceType = nDeviceType;
        deviceIndex = nDeviceIndex;
        deviceName = StringUtils.sanitize(strName);
    }

    /**
     * Stores the new percentage, computes the state from it, and reports both the previous and
     * current state with the percentage to the listener; lastProgressState is updated only after
     * the report so the listener sees the transition.
     */
    private void reportProgress(float newProgress) {
        progressPercent = newProgress;

        int currentProgressState = getProgressState();

        synchronized (listenerLock) {
            if (deviceListener != null) {
                deviceListener.onDeviceRangeEvent(this, lastProgressState, currentProgressState, (int) progressPercent, maxProgress);
            }
        }

        lastProgressState = currentProgressState;
    }

    /**
     * Stops and clears all sessions, then adds one session per favourite set from its channel
     * list, in list order; it is only called once favourite lists are known.
     */
    private void refreshFavorites() {
        AppGlobals.stopCurrentSession();
        AppGlobals.clearSessions();

        FavoriteChannelSet favoriteChannel;
        for (Object object : favoriteChannels) {
            favoriteChannel = (FavoriteChannelSet) object;
            AppGlobals.addSession(favoriteChannel.getChannelList());
        }
    }

    //------------------------------------------------------------------------

    public boolean startPlayer(int nBufferSize, boolean fIsLiveStream, Object userData, boolean disableTimeseek, int bufferspace, int maxfilesize) {
        // Uses playerControlLock rather than playerLock, so starting does not wait for callers
        // holding playerLock; returns false when there is no player.
        synchronized (playerControlLock) {
            if (player != null) {
                return player.start(nBufferSize, fIsLiveStream, userData, disableTimeseek, bufferspace, maxfilesize);
            } else {
                return false;
            }
        }
    }

    /**
     * Marks the player as releasing before stopping it, so the later RELEASE_PLAYER completion
     * finishes and resets it; the player object itself stays until closeDevice.
     */
    public void releasePlayer() {
        ServerReporter.logInfo("EyeTVDevice", "\\ EyeTVDevice.playerRelease()");
        synchronized (playerLock) {
            if (player != null) {
                playerReleasing = true;
                player.stop();
                player.release();
            }
        }
        // Taken only after playerLock is released, so this method never holds both locks at once.
        synchronized (nativeLock) {
            if (nativeDevice != null) {
                nativeDevice.updateStatus(false);
            }
        }
        ServerReporter.logInfo("EyeTVDevice", "/ EyeTVDevice.playerRelease()");
    }

    public void pausePlayer() {
        synchronized (playerLock) {
            if (player != null) {
                player.pause();
            }
        }
    }

    public void resumePlayer() {
        synchronized (playerLock) {
            if (player != null) {
                player.resume();
            }
        }
    }

    /**
     * Pauses or resumes the player.
     */
    public void setPaused(boolean paused) {
        if (paused) {
            pausePlayer();
        } else {
            resumePlayer();
        }
    }

    /**
     * Network tuners have a settings screen of their own; other devices show their info.
     */
    public boolean hasDeviceSettings() {
        // True only for EmulatedDevice instances and their subclasses.
        return this instanceof EmulatedDevice;
    }

    public void stopPlayback() {
        synchronized (playerLock) {
            if (player != null) {
                player.stopPlayback();
            }
        }
    }

    /**
     * Reads the native state without refreshing it, unlike getStatus, which calls
     * updateStatus(false); both answer NOT_CONNECTED before initDevice or after closeDevice.
     */
    public ResultCode getState() {
        synchronized (nativeLock) {
            if (nativeDevice != null) {
                return nativeDevice.getState();
            }
        }
        return ResultCode.NOT_CONNECTED;
    }

    public ResultCode getStatus() {
        synchronized (nativeLock) {
            if (nativeDevice != null) {
                return nativeDevice.updateStatus(false);
            }
        }
        return ResultCode.NOT_CONNECTED;
    }

    /**
     * Maps the player error code to OK when it is 0 and FAILED otherwise; NOT_CONNECTED means
     * there is no player.
     */
    public ResultCode getPlayerStatus() {
        synchronized (playerLock) {
            if (player != null) {
                if (player.getError() == 0) {
                    return ResultCode.OK;
                }
                return ResultCode.FAILED;
            }
        }
        return ResultCode.NOT_CONNECTED;
    }

    /**
     * Refreshes the channel callback holder, then, for the current channel, stores the player's
     * channel state and saves its track selection; returns NOT_CONNECTED only when there is no
     * player.
     */
    public ResultCode saveChannelSettings() {
        EyeTVApp.channelsCallbackHolder.update();

        synchronized (playerLock) {
            if (player == null) {
                return ResultCode.NOT_CONNECTED;
            }

            Channel channel = AppGlobals.getCurrentChannel();
            ChannelHandle channelHandle = channel.getHandle();
            if (channelHandle != null) {
                player.storeChannelState(channelHandle);
                canPlayChannel(channel);

                String audio = player.getTrackSelection(false);
                String subtitle = player.getTrackSelection(true);

                // Only save if we received valid track information
                if ((audio.length() > 0) && (subtitle.length() > 0)) {
                    ChannelHelper.saveTrackSelection(channelHandle, audio, subtitle);
                }
            }
        }
        return ResultCode.OK;
    }

    public void flushPlayer() {
        synchronized (playerControlLock) {
            if (player != null) {
                player.flush();
            }
        }
    }

    public void setPlayerSpeed(int nSpeedRequeted) {
        synchronized (playerLock) {
            if (player != null) {
                player.setSpeed(nSpeedRequeted);
            }
        }
    }

    public void setPlayerVolume(double doubleVolume) {
        synchronized (playerControlLock) {
            if (player != null) {
                player.setVolume(doubleVolume);
            }
        }
    }

    public void setPlayerLong(int nId, long lValue) {
        synchronized (playerLock) {
            if (player != null) {
                player.setLong(nId, lValue);
            }
        }
    }

    public void setPlayerScale(int nScaleRequested) {
        synchronized (playerLock) {
            if (player != null) {
                player.setScale(nScaleRequested);
            }
        }

    }

    public boolean setPlayerEnabled(boolean fEnabled) {
        synchronized (playerLock) {
            if (player != null) {
                return player.setEnabled(fEnabled);
            } else {
                return false;
            }
        }
    }

    public void setPlayerFlag(int nFlag, boolean fEnable) {
        synchronized (playerLock) {
            if (player != null) {
                player.setFlag(nFlag, fEnable);
            }
        }
    }

    /**
     * With no player it returns -4 rather than 0, so callers do not mistake a missing player for
     * one without errors.
     */
    public int getPlayerError() {
        synchronized (playerControlLock) {
            if (player != null) {
                return player.getError();
            } else {
                return -4;
            }
        }
    }

    public long getPlaybackPosition() {
        synchronized (playerLock) {
            if (player != null) {
                return player.getPlaybackPosition();
            } else {
                return 0;
            }
        }
    }

    public boolean isPlayerStopped() {
        synchronized (playerLock) {
            if (player != null) {
                return player.isStopped();
            }
        }
        // A missing player counts as stopped, while isPlayerBusy below treats it as not busy.
        return true;
    }

    public boolean isPlayerBusy() {
        synchronized (playerLock) {
            if (player != null) {
                return player.isBusy();
            }
        }
        return false;
    }

    public int getVideoFormat() {
        synchronized (playerLock) {
            if (player != null) {
                return player.getVideoFormat();
            }
        }
        // Without a player the black-bars zoom value is reported as the format.
        return ZoomMode.BlackBarsZoom.swigValue();
    }

    /**
     * Returns null without a player, so callers must check before reading the width and height.
     */
    public int[] getVideoSize() {
        synchronized (playerLock) {
            if (player != null) {
                return player.getVideoSize();
            } else {
                return null;
            }
        }
    }

    public StreamDescriptorList getAudioTracks() {
        synchronized (playerLock) {
            if (player != null) {
                return player.getInfo();
            }
        }
        return null;
    }

    public int getAudioTrack() {
        synchronized (playerLock) {
            if (player != null) {
                return player.getTime();
            }
        }
        return 0;
    }

    public StreamDescriptorList getPlayerStreamInfo() {
        synchronized (playerLock) {
            if (player != null) {
                return player.getStreamInfo();
            }
        }
        return null;
    }

    public int getSubtitleTrack() {
        synchronized (playerLock) {
            if (player != null) {
                return player.getSignal();
            }
        }
        return 0;
    }

    /**
     * Selects the audio track (the one getAudioTrack reports).
     */
    public static void setAudioTrack(EyeTVDevice device, int track) {
        if (device != null) {
            synchronized (device.playerLock) {
                if (device.player != null) {
                    device.player.setTime(track);
                }
            }
        }
    }

    /**
     * Selects the subtitle track (the one getSubtitleTrack reports).
     */
    public void setSubtitleTrack(int track) {
        synchronized (playerLock) {
            if (player != null) {
                player.setSignal(track);
            }
        }
    }

    public void setVideoFormat(int format) {
        synchronized (playerLock) {
            if (player != null) {
                player.setVideoFormat(format);
            }
        }
    }

    /**
     * 0 while the player has not rendered a picture; it changes with each new picture.
     */
    public int getRenderState() {
        synchronized (playerControlLock) {
            if (player != null) {
                return player.getRenderState();
            }
        }
        return 0;
    }

    /**
     * A null status is left untouched, as is any status when there is no player.
     */
    public void fillPlayerInfo(StreamStatus status) {
        if (status != null) {
            synchronized (playerLock) {
                if (player != null) {
                    player.fillStatus(status);
                }
            }
        }
    }

    public void resetStatistics() {
        synchronized (playerLock) {
            if (player != null) {
                player.resetStatistics();
            }
        }
    }

    /**
     * False both when the player refuses and when there is no player.
     */
    public boolean startRecording() {
        synchronized (playerLock) {
            if (player != null) {
                return player.startRecording();
            }
        }
        return false;
    }

    public void stopRecording() {
        synchronized (playerLock) {
            if (player != null) {
                player.stopRecording();
            }
        }
    }

    /**
     * Opens the current recording for playback; initPlayer(RECORDING, ..) then plays it.
     */
    public boolean openRecording() {
        synchronized (playerLock) {
            if (player != null) {
                return player.openRecording();
            }
        }
        return false;
    }

    public void closeRecording() {
        synchronized (playerLock) {
            if (player != null) {
                player.closeRecording();
            }
        }
    }

    /**
     * Captured transponder files carry old programme dates, so the guide must list every event.
     */
    public boolean needsEpgWorkaround() {
        return isCategoryFour();
    }

    /**
     * Dispatches native command completions: TUNE feeds tuneChannelSync, RELEASE_PLAYER finishes a
     * pending release, INITIALIZE drives progress and session loading, and SET_STRING of the
     * channel-set id advances progress; every command is then forwarded to the listener.
     */
    @Override
    public void CEDeviceCommandFinished(int nCommand, long lArgument, int nResult) {
        if (DeviceEventType.TUNE.swigValue() == nCommand) {
            // tuneResult is set before commandDone, so the wait loop in tuneChannelSync sees the
            // result when it sees the flag.
            tuneResult = nResult;
            commandDone = true;
        }

        if (DeviceEventType.RELEASE_PLAYER.swigValue() == nCommand) {
            synchronized (playerLock) {
                // Skipped when initPlayer or initDevice has cleared the flag since releasePlayer,
                // so a late completion does not reset a player that is in use again.
                if (true == this.playerReleasing) {

                    if (player != null) {
                        player.finishRelease();
                        player.reset();
                    }

                    playerReleasing = false;
                }
            }
        }

        // On success the progress jumps to the initial weight, 20; a failed result starts an
        // InitFailedThread instead.
        if (DeviceEventType.INITIALIZE.swigValue() == nCommand) {
            if (ResultCode.OK.swigValue() == nResult) {
                reportProgress(initialProgressWeight);
                // With no channel list pending (channel sets disabled or CHANNEL_LIST
                // unsupported), initialization is complete here: sources and sessions are loaded
                // and progress goes straight to 100.
                if (!isChannelListPending()) {
                    if (!ChannelSources.isLoaded()) {
                        ChannelSources.load();
                    }

                    AppGlobals.loadSessions();
                    reportProgress(maxProgress);

                    // Only tuners reporting the DVB-S capability bit get the satellite
                    // configuration text.
                    if (true == hasCapability(TunerType.DVB_S.swigValue())) {
                        String jsonConfig = SatelliteList.buildTunerConfigJson();
                        setDeviceText(DeviceProperties.SATELLITE_CONFIG, jsonConfig);
                    }
                } else {
                    // If every favourite list already arrived, sessions are built now; otherwise
                    // CEDeviceGotPropertyChannelList finishes the progress when the last list
                    // comes in.
                    if (true == this.favoritesLoaded) {
                        refreshFavorites();
                        reportProgress(maxProgress);
                    }
                }
            } else {
                new InitFailedThread(this, this).start();
            }

        }

        // Each set-id write adds half of one set's share of the 70-point weight; with 2 sets that
        // is 70 / 4 = 17.5 points.
        if (ConfigFlags.channelSetsDisabled.get() == false) {
            if (DeviceEventType.SET_STRING.swigValue() == nCommand && DeviceProperties.CHANNEL_SET_ID == lArgument) {
                reportProgress(progressPercent + channelListProgressWeight / (favoriteChannels.size() * 2));
            }
        }

        synchronized (listenerLock) {
            if (deviceListener != null) {
                deviceListener.onDeviceIntEvent(this, nCommand, lArgument, nResult);
            }
        }

    }

    /**
     * Maps INITIALIZE progress onto the first 20 points: a fraction of 0.5 reports 10 percent; all
     * progress is still forwarded to the listener.
     */
    @Override
    public void CEDeviceCommandProgress(int nCommand, long lArgument, double dProgress) {
        if (DeviceEventType.INITIALIZE.swigValue() == nCommand) {
            stageProgress = (float) dProgress;
            reportProgress(initialProgressWeight * stageProgress);
        }

        synchronized (listenerLock) {
            if (deviceListener != null) {
                deviceListener.onDeviceProgress(this, nCommand, lArgument, dProgress);
            }
        }
    }

    @Override
    public void CEDeviceDataArrived() {
        synchronized (listenerLock) {
            if (deviceListener != null) {
                deviceListener.onDeviceAttached(this);
            }
        }
    }

    @Override
    public void CEDeviceDidInitialize(int nDeviceType, long lIndex) {
        ServerReporter.logDebug("EyeTVDevice",
                String.format("DeviceDelegateJava -> CEDeviceDidInitialize -> %s/%d",
                        DeviceUtils.getDeviceName(nDeviceType),
                        lIndex));


        // Marks the initial stage complete, so getProgressState moves from 1 to 2 and the progress
        // reaches 20.
        stageProgress = fullProgress;
        reportProgress(initialProgressWeight * stageProgress);

        synchronized (listenerLock) {
            if (deviceListener != null) {
                deviceListener.onDeviceLongEvent(this, nDeviceType, lIndex);
            }
        }

    }

    /**
     * Only logs and forwards to the listener; no state in this class changes.
     */
    @Override
    public void CEDeviceDidStartReceiving(int nDeviceType, long lIndex) {

        ServerReporter.logDebug("EyeTVDevice",
                String.format("DeviceDelegateJava -> CEDeviceDidStartReceiving -> %s/%d",
                        DeviceUtils.getDeviceName(nDeviceType),
                        lIndex));

        synchronized (listenerLock) {
            if (deviceListener != null) {
                deviceListener.onDeviceLongEventIgnored(this, nDeviceType, lIndex);
            }
        }

    }

    @Override
    public void CEDeviceDidTune(int nDeviceType, long lIndex, boolean fLocked) {

        ServerReporter.logDebug("EyeTVDevice",
                String.format("DeviceDelegateJava -> CEDeviceDidTune -> %s/%d with lock=%d",
                        DeviceUtils.getDeviceName(nDeviceType),
                        lIndex,
                        fLocked ? 1 : 0));

        // Stored before the listener is told, so tuneChannelSync returns the lock state of this
        // tune once commandDone is set.
        locked = fLocked;

        // playerLock is taken before tuneLock, the same order as elsewhere, so the handle reaches
        // the player only if both the channel and the player exist.
        synchronized (playerLock) {
            synchronized (tuneLock) {
                if (tunedChannel != null) {
                    if (player != null) {
                        player.setTunedChannel(tunedChannel.getHandle());
                    }
                }
            }
        }

        synchronized (listenerLock) {
            if (deviceListener != null) {
                deviceListener.onDeviceFlagEvent(this, nDeviceType, lIndex, fLocked);
            }
        }

    }

    @Override
    public void CEDeviceGotProperty(int nDeviceType, long lIndex, int nProperty, String strXML) {

        // Parsed before logging, so the property object is built for every call, including when no
        // listener is set.
        DeviceInfo genericProperty = DeviceInfo.fromXml(nProperty, strXML);

        ServerReporter.logDebug("EyeTVDevice",
                String.format("DeviceDelegateJava -> CEDeviceGotProperty for command=%s (%d), property=%s",
                        DeviceUtils.getDeviceName(nDeviceType),
                        lIndex,
                        genericProperty));

        if (ConfigFlags.channelSetsDisabled.get() == false) {
            // The first argument is compared with the INITIALIZE event value; only the
            // CHANNEL_SETS property in that case starts loading favourites.
            if (DeviceEventType.INITIALIZE.swigValue() == nDeviceType && DeviceProperties.CHANNEL_SETS == genericProperty.getPropertyId()) {
                if (favoritesLoaded == false) {

                    ChannelSetsProperty cs = (ChannelSetsProperty) genericProperty;

                    ServerReporter.logDebug("EyeTVDevice", String.format("DeviceDelegateJava -> Favorites: List available with %d items", cs.getCount()));

                    // The list is rebuilt from the property, so sets from an earlier, unfinished
                    // load are dropped.
                    favoriteChannels.clear();
                    // With no sets, the channel-list handler is called directly with an empty
                    // array; its all-lists check then passes, which sets favoritesLoaded and
                    // brings the progress to 90 and then 100.
                    if (cs.getCount() == 0) {
                        CEDeviceGotPropertyChannelList(new long[0]);
                    } else {
                        for (int i = 0; i < cs.getCount(); i++) {
                            FavoriteChannelSet genericFavoriteChannel = cs.getItem(i);
                            ServerReporter.logDebug("EyeTVDevice", String.format("DeviceDelegateJava -> Favorites: Item %d, name=%s, id=%s",
                                    i,
                                    genericFavoriteChannel.getName(),
                                    genericFavoriteChannel.getId()));

                            favoriteChannels.add(genericFavoriteChannel);

                            // For each set, the set id is written and then the channel-list
                            // command is issued; each request later arrives as a
                            // CEDeviceGotPropertyChannelList call.
                            setDeviceString(DeviceProperties.CHANNEL_SET_ID, genericFavoriteChannel.getId());
                            setDeviceCommand(DeviceProperties.CHANNEL_LIST);
                        }
                    }
                }
            }
        }

        synchronized (listenerLock) {
            if (deviceListener != null) {
                deviceListener.onDeviceStatusEvent(this, nDeviceType, lIndex, genericProperty);
            }
        }
    }

    @Override
    public void CEDeviceGotPropertyChannelList(long[] lChannelHandleArray) {

        int i;
        int c;

        ChannelListProperty genericChannelListProperty = new ChannelListProperty();
        ChannelList channelList = genericChannelListProperty.getChannelList();

        for (i = 0; i < lChannelHandleArray.length; ++i) {
            channelList.addHandle(lChannelHandleArray[i]);
        }

        if (ConfigFlags.channelSetsDisabled.get() == false) {
            ServerReporter.logDebug("EyeTVDevice",
                    String.format("DeviceDelegateJava -> Channels: List available with %d items",
                            channelList.size()));

            // Update the Meron Channel List Entry and set the list
            String requestedChannelSetID = getStringProperty(DeviceProperties.CHANNEL_SET_ID);

            // The list goes to the first set whose id equals the channel-set id read back from the
            // device just above, and it takes that set's name.
            for (i = 0; i < favoriteChannels.size(); ++i) {

                c = i;

                FavoriteChannelSet genericFavoriteChannel = (FavoriteChannelSet) favoriteChannels.get(c);

                if (requestedChannelSetID.equals(genericFavoriteChannel.getId())) {
                    channelList.setName(genericFavoriteChannel.getName());
                    genericFavoriteChannel.setChannelList(channelList);
                    // Each arrival adds the same half share as the set-id write: with 2 sets, two
                    // writes and two arrivals give 20 + 4 × 17.5 = 90.
                    reportProgress(progressPercent + channelListProgressWeight / (favoriteChannels.size() * 2));
                    break;
                }
            }

            // Check if all lists are filled
            boolean receivedAllFavoriteChannels = true;
            // A set without a channel list means more arrivals are expected, so sessions are not
            // built yet.
            for (i = 0; i < favoriteChannels.size(); ++i) {
                if (((FavoriteChannelSet) favoriteChannels.get(i)).getChannelList() == null) {
                    // There's one missing, so stop
                    receivedAllFavoriteChannels = false;
                    break;
                }
            }

            if (receivedAllFavoriteChannels) {

                favoritesLoaded = true;

                // Progress is set to 90 before the sessions are rebuilt and to 100 after, whatever
                // the sum of the earlier steps was.
                reportProgress(maxProgress - finalProgressStep);
                refreshFavorites();
                reportProgress(maxProgress);
            }
        }

        // Forwarded even when channel sets are disabled or the list matched no favourite set.
        synchronized (listenerLock) {
            if (deviceListener != null) {
                deviceListener.onDeviceStatusEvent(this,
                        DeviceEventType.CHANNEL_LIST.swigValue(),
                        DeviceProperties.CHANNEL_LIST,
                        genericChannelListProperty);
            }
        }

    }

    @Override
    public void CEDeviceJSONCommandExecuted(int nDeviceType, long lIndex, String jsonString) {

        ServerReporter.logDebug("EyeTVDevice",
                String.format("DeviceDelegateJava -> CEDeviceJSONCommandExecuted -> %s/%d with jsonString=%s",
                        DeviceUtils.getDeviceName(nDeviceType),
                        lIndex,
                        jsonString));

        synchronized (listenerLock) {
            if (deviceListener != null) {
                deviceListener.onDeviceStringEvent(this, nDeviceType, lIndex, jsonString);
            }
        }

    }

    /**
     * Returns INVALID_ARGUMENT for a null channel and NOT_CONNECTED without a native device;
     * otherwise it returns the native tune result, which with fSync false may come before the tune
     * completes.
     */
    public ResultCode tuneChannel2(Channel channel, boolean fSync, boolean enableAutoTranscoding) {
        if (channel == null) {
            ServerReporter.logWarning("EyeTVDevice", "tuneChannel() called with inChannel=null");
            return ResultCode.INVALID_ARGUMENT;
        }

        // Refreshes the native status first; the result is not used.
        getStatus();

        ResultCode response;

        // The channel is recorded before tuning, so CEDeviceDidTune can pass its handle to the
        // player even when the callback comes during tune.
        synchronized (tuneLock) {
            this.tunedChannel = channel;
        }

        // With transcoding turned off by the feature flag, auto-transcoding is forced off whatever
        // the caller asked.
        if (FeatureFlags.transcodingEnabled == false) {
            enableAutoTranscoding = false;
        }

        synchronized (nativeLock) {
            if (nativeDevice != null) {
                final ChannelHandle channelHandle = channel.getHandle();
                final String transcoderOutputProfile = getTranscoderProfile(channelHandle);
                // Transcoding must be set before tune so the tune uses the chosen profile; an
                // empty profile comes back for audio-only channels or when no transcoding is
                // needed.
                nativeDevice.setTranscoding(channelHandle, enableAutoTranscoding, 0, transcoderOutputProfile);
                response = nativeDevice.tune(channelHandle, fSync);
            } else {
                response = ResultCode.NOT_CONNECTED;
            }
        }
        return response;
    }

    /**
     * Chooses a transcoder output profile from the channel's HD and H.264 flags and the vertical
     * sizes the app decoder, the renderer and the player config allow; an empty string means no
     * profile.
     */
    String getTranscoderProfile(ChannelHandle channelHandle) {
        String transcoderProfile = "";
        if (FeatureFlags.transcodingEnabled == false) {
            return transcoderProfile;
        }

        if (channelHandle.isAudioOnly()) {
            // Audio Only stream, no profile needed
            return transcoderProfile;
        }

        final String SD_MPEG2_576p = "sd_mpeg2_576p";            // SD MPEG2
        final String SD_H264_540p = "sd_h264_540p";             // 540p H.264
        final String HD_H264_720p = "hd_h264_720p";             // 720p H.264

        // A forced Transcoder Profile is set
        transcoderProfile = Config.forcedTranscoderProfile.get();
        // A non-empty forced profile from the settings wins over every other rule, but not over
        // audio-only channels or the transcoding flag checked above.
        if (!transcoderProfile.isEmpty()) {
            ServerReporter.logInfo("EyeTVDevice", String.format("# PLAYER # channel HD=%d H.264=%d  -> FORCED transcoder profile <%s>", channelHandle.isHd() ? 1 : 0, channelHandle.isH264() ? 1 : 0, transcoderProfile));
            return transcoderProfile;
        }

        // Create a player configuration
        final PlayerConfig playerConfig = createPlayerConfig();

        // Gather all the required values from the app, soc, and player env into local vars
        final int APP_HD_H264_VRes = DecoderSettings.h264Supported ? DecoderSettings.h264Vertical : 0;
        // The H.264 limit is 0 when the decoder settings report no H.264 support, which rules out
        // the H.264 profiles for HD H.264 channels.
        final int APP_HD_MPEG_VRes = DecoderSettings.mpegVertical;
        final int SOC_H264_VRes = AppConfig.renderer.getMaxSize();
        final int MAX_OTF_VRes = playerConfig.getMaxHeight();

        // For an HD H.264 channel, limits of 1080, 720 and 720 give the 720p profile, 1080, 720
        // and -1 give the 540p profile, and a renderer maximum of 480 gives the MPEG-2 576p
        // profile.
        if (channelHandle.isHd()) { // HD channel
            if (channelHandle.isH264()) { // H.264
                if (APP_HD_H264_VRes >= 720 && SOC_H264_VRes >= 720 && MAX_OTF_VRes >= 720) {
                    transcoderProfile = HD_H264_720p;
                } else if (APP_HD_H264_VRes >= 540 && SOC_H264_VRes >= 540) {
                    transcoderProfile = SD_H264_540p;
                } else {
                    transcoderProfile = SD_MPEG2_576p;
                }
            } else { // MPEG
                // HD MPEG channels play without transcoding only when the decoder handles 1080
                // lines and the renderer handles 720; otherwise they go down to MPEG-2 576p.
                if (APP_HD_MPEG_VRes >= 1080 && SOC_H264_VRes >= 720) {
                    transcoderProfile = "";
                } else {
                    transcoderProfile = SD_MPEG2_576p;
                }
            }
        } else { // SD channel
            if (channelHandle.isH264()) { // H.264
                // SD H.264 needs at least 576 decoder lines and 540 renderer lines to play as is;
                // SD MPEG always plays without a profile.
                if (APP_HD_H264_VRes >= 576 && SOC_H264_VRes >= 540) {
                    transcoderProfile = "";
                } else {
                    transcoderProfile = SD_MPEG2_576p;
                }
            } else { // MPEG
                transcoderProfile = "";
            }
        }

        ServerReporter.logInfo("EyeTVDevice", String.format("# PLAYER # -----------------------------------------"));
        ServerReporter.logInfo("EyeTVDevice", String.format("# PLAYER # app    max. vertical size (H264: %d/MPEG: %d)", APP_HD_H264_VRes, APP_HD_MPEG_VRes));
        ServerReporter.logInfo("EyeTVDevice", String.format("# PLAYER # soc    max. vertical size (H264: %d)", SOC_H264_VRes));
        ServerReporter.logInfo("EyeTVDevice", String.format("# PLAYER # player max. vertical size (H264: %d, OTF: %d)", MAX_OTF_VRes, playerConfig.getOtfMaxHeight()));
        ServerReporter.logInfo("EyeTVDevice", String.format("# PLAYER # channel HD=%d H.264=%d  -> transcoder profile <%s>", channelHandle.isHd() ? 1 : 0, channelHandle.isH264() ? 1 : 0, transcoderProfile));
        ServerReporter.logInfo("EyeTVDevice", String.format("# PLAYER # -----------------------------------------"));
        return transcoderProfile;
    }

    public void setPlayerOption(boolean fEnabled) {
        synchronized (playerLock) {
            if (player != null) {
                player.setOption(fEnabled);
            }
        }
    }

    /**
     * Uses playerControlLock so it can run while saveChannelSettings holds playerLock; false when
     * there is no player.
     */
    public boolean canPlayChannel(Channel chan) {
        synchronized (playerControlLock) {
            if (player != null) {
                return player.canPlay(chan.getHandle());
            }
        }
        return false;
    }

    public void setPlayerMute(boolean fMute) {
        synchronized (playerLock) {
            if (player != null) {
                player.setMute(fMute);
            }
        }
    }

    /**
     * USB transfer callbacks do nothing here: transfers report -1, queueing false, request
     * creation null and endpoint queries 0, so a device that needs USB access must override them.
     */
    @Override
    public int OnControlTransfer(int requestType, int request, int value, int index, ByteBuffer buffer, int length, int timeout) {
        return -1;
    }

    @Override
    public int OnBulkTransfer(int endPoint, int flags, ByteBuffer buffer, int length, int timeout) {
        return -1;
    }

    @Override
    public boolean OnQueueBuffer(int queueIndex, ByteBuffer buffer, int length) {
        return false;
    }

    @Override
    public UsbRequest OnCreateUsbRequest(int queueIndex) {
        return null;
    }

    @Override
    public int OnGetEndPointAddress(int endPointIndex) {
        return 0;
    }

    @Override
    public int OnGetEndPointAttributes(int endPointIndex) {
        return 0;
    }

    @Override
    public int OnGetEndPointInterval(int endPointIndex) {
        return 0;
    }

    @Override
    public int OnGetEndPointMaxPacketSize(int endPointIndex) {
        return 0;
    }

    public void setEitListener(EitListener listener) {
        synchronized (eitLock) {
            ServerReporter.logDebug("EyeTVDevice", "setEitListener()");
            eitListener = listener;
        }
    }

    public void setPlayerSettings(Stream streamSettings) {
        synchronized (playerLock) {
            if (player != null) {
                player.setSettings(streamSettings);
            }
        }
    }

    public void setDeviceListener(DeviceListener listener) {
        synchronized (listenerLock) {
            deviceListener = listener;
        }
    }

    public void setPlayerListener(PlayerListener listener) {
        synchronized (playerListenerLock) {
            playerListener = listener;
        }
    }

    public void setSatelliteListener(DeviceEventListener listener) {
        synchronized (satelliteLock) {
            satelliteListener = listener;
        }
    }

    /**
     * Copies the buffer start, end and position into the given object; it stays unchanged for a
     * null argument or without a player.
     */
    public void fillDeviceInfo(PlaybackInfo inPlaybackInfo) {
        if (inPlaybackInfo != null) {
            synchronized (playerLock) {
                if (player != null) {
                    inPlaybackInfo.start = player.getBufferStart();
                    inPlaybackInfo.end = player.getBufferEnd();
                    inPlaybackInfo.position = player.getBufferPosition();
                }
            }
        }
    }

    /**
     * The native detection state is wrapped in a Java object before the lock, so the listener
     * receives it under satelliteLock.
     */
    @Override
    public void OnGenericDeviceSatelliteDetectionStateCallback(long lInState) {
        // Convert the parameter to its generated Java class and forward it to the receiver
        AutodetectProgress state = new AutodetectProgress(lInState, true);
        synchronized (this.satelliteLock) {
            if (satelliteListener != null) {
                satelliteListener.onAutodetectProgress(state);
            }
        }
    }

    /**
     * Resets the tune flags, starts a synchronous tune and then spins until the TUNE completion
     * sets commandDone or the timeout passes; it returns the lock state reported by
     * CEDeviceDidTune, so a timeout or missing device gives false.
     */
    public boolean tuneChannelSync(Channel channel, long inTuneTimeoutInMs) {
        locked = false;
        commandDone = false;
        tuneResult = ResultCode.PENDING.swigValue();

        tuneChannel2(channel, true, false);

        long waitUntilSystemTime = System.currentTimeMillis() + inTuneTimeoutInMs;
        // With a timeout of 0 or less the loop does not run, and the result is whatever lock state
        // is stored then.
        while (System.currentTimeMillis() < waitUntilSystemTime) {
            if (true == commandDone) {
                break;
            }
        }

        // Any non-negative result, including a timeout that leaves PENDING if that value is
        // non-negative, reads the native state; the read value is not used.
        if (tuneResult >= 0) {
            getState();
        }

        return locked;
    }

    /**
     * Configures and activates the existing player for the given output method; it returns false
     * only when there is no player, since no step checks a result.
     */
    public boolean initPlayer(PlayerConstants method, boolean fTrackTimeseek, PlayerMediaCallbackInterface playerMediaCallbackInterface) {
        synchronized (playerLock) {
            if (player != null) {
                ServerReporter.logInfo("EyeTVDevice", "playerInit");

                // Clearing the flag here stops a late RELEASE_PLAYER completion from resetting the
                // player being set up.
                playerReleasing = false;

                // A fresh config is built on each init, so changed settings, screen size or
                // renderer level take effect for the next playback.
                player.setConfig(createPlayerConfig());

                // SURFACE and DETACHED both set an output mode, DETACHED always with false;
                // MEDIA_CALLBACK only registers the callback.
                if (PlayerConstants.SURFACE == method) {
                    player.setOutput(AppConfig.usesLegacyRender(), method);
                }

                if (PlayerConstants.MEDIA_CALLBACK == method) {
                    player.setMediaCallback(playerMediaCallbackInterface);
                }

                if (PlayerConstants.DETACHED == method) {
                    player.setOutput(false, method);
                }

                // The visible screen size and the current UI locale code go to the player; the
                // same locale code is passed for both language arguments.
                Rect rect = ScreenUtils.getVisibleScreenSize2();
                int uiLocale = LocaleUtils.localeToCode(Locale.getDefault());

                player.setDisplay(rect.width(), rect.height(), fTrackTimeseek, uiLocale, uiLocale);

                String country = Config.country.get();
                int iso3166code = 0;

                // Packs a two-letter country into one int: "BR" gives (66 << 8) | 82 = 16978; any
                // other length leaves 0.
                if (country.length() == 2) {
                    iso3166code = (country.charAt(0) << 8) | country.charAt(1);
                }

                player.setPreferences(Config.primaryPlayerPreference.get(), Config.secondaryPlayerPreference.get(), 0, iso3166code);

                // A DETACHED player is configured but not activated here.
                if (PlayerConstants.DETACHED != method) {
                    player.activate();
                }

                // Audio boost is only turned on for country BR with its feature flag; AGC only
                // depends on its own flag.
                if (true == Config.country.get().equals("BR")) {
                    if (true == FeatureFlags.boostAudioEnabled) {
                        player.setAudioBoost(true);
                    }
                }

                if (true == FeatureFlags.agcEnabled) {
                    player.setAgc(true);
                }

                return true;
            }
        }
        return false;
    }

    /**
     * Plays a recording with the given playback options.
     */
    public boolean initRecordingPlayer(PlayerConstants method, boolean fTrackTimeseek, PlaybackOptions options) {
        // The playback options are set first and playerLock is released before initPlayer takes it
        // again, so both steps are skipped without a player.
        synchronized (playerLock) {
            if (player != null) {
                player.setPlaybackOptions(options);
            }
        }
        return initPlayer(method, fTrackTimeseek, (PlayerMediaCallbackInterface) null);
    }

    /**
     * Device type 8 never reaches the native device through these forwards: commands return false,
     * setters do nothing and getters return their neutral value.
     */
    public boolean sendDeviceCommand(String strCommand, RequestType request, ParameterList parameters, ParameterList results) {
        if (deviceType == 8) {
            return false;
        }
        synchronized (nativeLock) {
            if (nativeDevice != null) {
                return nativeDevice.sendCommand(strCommand, request, parameters, results);
            } else {
                return false;
            }
        }
    }

    public void setDeviceLong(int nCommand, long lValue) {
        if (deviceType == 8) {
            return;
        }
        synchronized (nativeLock) {
            if (nativeDevice != null) {
                nativeDevice.setLong(nCommand, lValue);
            }
        }
    }

    public void setDeviceString(int nCommand, String strValue) {
        if (deviceType == 8) {
            return;
        }
        synchronized (nativeLock) {
            if (nativeDevice != null) {
                nativeDevice.setString(nCommand, strValue);
            }
        }
    }

    public void setDeviceText(int nCommand, String strValue) {
        if (deviceType == 8) {
            return;
        }
        synchronized (nativeLock) {
            if (nativeDevice != null) {
                nativeDevice.setText(nCommand, strValue);
            }
        }
    }

    public void setDeviceCommand(int nCommand) {
        if (deviceType == 8) {
            return;
        }
        synchronized (nativeLock) {
            if (nativeDevice != null) {
                nativeDevice.executeCommand(nCommand);
            }
        }
    }

    public void sendJsonCommand(String strCommand) {
        if (deviceType == 8) {
            return;
        }

        synchronized (nativeLock) {
            if (nativeDevice != null) {
                nativeDevice.setUri(strCommand);
            }
        }
    }

    public void setAutoscanListener(ScanDeviceListener listener) {
        synchronized (autoscanLock) {
            autoscanListener = listener;
        }
    }

    /**
     * EIT timing changes are forwarded under eitLock, so setEitListener cannot swap the listener
     * during the call.
     */
    @Override
    public void OnEitNextTimeChanged() {
        synchronized (eitLock) {
            if (eitListener != null) {
                eitListener.onEitNextTimeChanged();
            }
        }
    }

    @Override
    public void OnPlayerControllerAbortedRecordingBecauseDiskSpaceIsLow() {
        synchronized (this.playerListenerLock) {
            if (playerListener != null) {
                playerListener.onOutOfDiskSpace();
            }
        }
    }

    /**
     * The alert text reaches the player listener through onPlayerError.
     */
    @Override
    public void OnPlayerControllerEmergencyAlert(String strEmergencyAlert) {
        synchronized (this.playerListenerLock) {
            if (playerListener != null) {
                playerListener.onPlayerError(strEmergencyAlert);
            }
        }
    }

    /**
     * The native parental-control state is wrapped as Stream settings and passed to
     * onStreamChanged.
     */
    @Override
    public void OnPlayerControllerParentalControlChanged(long lState) {
        // Convert the parameter to its generated Java class and forward it to the receiver
        Stream streamSettings = new Stream(lState, true);
        synchronized (this.playerListenerLock) {
            if (playerListener != null) {
                playerListener.onStreamChanged(streamSettings);
            }
        }
    }

    /**
     * Playback position changes are reported to the listener as onPlayerStarted.
     */
    @Override
    public void OnPlayerControllerPlaybackPositionChanged() {
        synchronized (this.playerListenerLock) {
            if (playerListener != null) {
                playerListener.onPlayerStarted();
            }
        }
    }

    /**
     * Does nothing when a native device already exists; otherwise it resets progress, creates the
     * native device and its player, and for types other than 8 opens and configures it for the
     * configured country.
     */
    public void initDevice() {
        synchronized (nativeLock) {
            if (nativeDevice == null) {

                progressPercent = 0;
                stageProgress = 0;
                lastProgressState = 0;

                nativeDevice = new GenericDevice(GenericDevice.create(), true);
                // The callback is registered before open, so initialization callbacks can reach
                // this object as soon as the device starts.
                nativeDevice.setCallback(this); // this is the Java interface to the native callbacks

                // The player is created under both player locks, keeping the invariant that either
                // lock gives a stable reference.
                synchronized (playerLock) {
                    playerReleasing = false;
                    synchronized (playerControlLock) {
                        player = new PlayerController(nativeDevice.getPlayerHandle(), true);
                    }
                }

                // Type 8 devices get the native objects but are never opened or configured, and
                // onInitialized is not called for them.
                if (8 != deviceType) {

                    onInitialized();

                    nativeDevice.open();

                    CacheInit.init();

                    // The tuner type follows the default label, compared without case: DVB-T2 or
                    // DVB-T, any other label gives DEFAULT.
                    TunerType tunerType = TunerType.DEFAULT;
                    if (DefaultLabels.defaultLabel.equalsIgnoreCase("DVB-T2")) {
                        tunerType = TunerType.DVB_T2;
                    } else if (DefaultLabels.defaultLabel.equalsIgnoreCase("DVB-T")) {
                        tunerType = TunerType.DVB_T;
                    }

                    nativeDevice.configure(Config.country.get(), tunerType);
                }
            }
        }
    }

    /**
     * Returns false when no device is open; otherwise the player is destroyed first, then the
     * native device is closed, detached from callbacks and dropped, and progress is reset so
     * getProgressState goes back to 0.
     */
    public boolean closeDevice() {
        synchronized (nativeLock) {
            if (nativeDevice != null) {
                // Lock nesting matches initDevice: nativeLock, then playerLock, then
                // playerControlLock.
                synchronized (playerLock) {
                    synchronized (playerControlLock) {
                        if (player != null) {
                            player.destroy();
                            player = null;
                        }
                    }
                }

                onStop();

                nativeDevice.close();
                // The callback is removed after close, so callbacks raised while closing can still
                // reach this object.
                nativeDevice.setCallback(null);
                nativeDevice = null;

                onClose();

                progressPercent = 0;
                stageProgress = 0;
                lastProgressState = 0;

                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Both property versions are parsed only when a listener is set, and the listener receives the
     * original version before the new one.
     */
    @Override
    public void CEDevicePropertyChanged(int nProperty, String propertyXML, String originalPropertyXML) {

        ServerReporter.logDebug("EyeTVDevice", String.format("DeviceDelegateJava -> CEDevicePropertyChanged -> propertyId=%s", DeviceInfo.getPropertyName(nProperty)));

        synchronized (listenerLock) {
            if (deviceListener != null) {
                final DeviceInfo deviceProperty = DeviceInfo.fromXml(nProperty, propertyXML);
                final DeviceInfo originalDeviceProperty = DeviceInfo.fromXml(nProperty, originalPropertyXML);
                deviceListener.onDeviceStatusChange(this, nProperty, originalDeviceProperty, deviceProperty);
            }
        }
    }

    public void startStreaming() {
        if (deviceType == 8) {
            return;
        }

        synchronized (nativeLock) {
            if (nativeDevice != null) {
                nativeDevice.startStreaming();
            }
        }
    }

    public void stopStreaming() {
        if (deviceType == 8) {
            return;
        }

        synchronized (nativeLock) {
            if (nativeDevice != null) {
                nativeDevice.stopStreaming();
            }
        }
    }

    /**
     * With no listener the answer is true, so a scan nobody follows is aborted.
     */
    @Override
    public boolean ShouldAbortAutoscan() {
        boolean fShouldAutoscanBeStopped = true;
        synchronized (autoscanLock) {
            if (autoscanListener != null) {
                fShouldAutoscanBeStopped = autoscanListener.isCancelled();
            }
        }
        return fShouldAutoscanBeStopped;
    }

    @Override
    public void OnAutoscanStarted() {
        ServerReporter.logInfo("EyeTVDevice", "Autoscan started");
        synchronized (autoscanLock) {
            if (autoscanListener != null) {
                autoscanListener.notifyScanStarted();
            }
        }
    }

    @Override
    public void OnAutoscanProgress(int nProgress, int nMaxProgress) {
        ServerReporter.logInfo("EyeTVDevice", String.format("Autoscan progress %d/%d", nProgress, nMaxProgress));
        synchronized (autoscanLock) {
            if (autoscanListener != null) {
                autoscanListener.notifyScanProgress(nProgress, nMaxProgress);
            }
        }
    }

    @Override
    public void OnAutoscanFoundChannels(String[] astrChannelNames) {
        ServerReporter.logInfo("EyeTVDevice", String.format("Autoscan found channels %d", (astrChannelNames != null ? astrChannelNames.length : -1)));
        synchronized (autoscanLock) {
            if (autoscanListener != null) {
                autoscanListener.notifyNamesFound(astrChannelNames);
            }
        }
    }

    @Override
    public void OnAutoscanError(int nError) {
        ServerReporter.logInfo("EyeTVDevice", String.format("Autoscan error %d", nError));
        synchronized (autoscanLock) {
            if (autoscanListener != null) {
                autoscanListener.notifyScanError(nError);
            }
        }
    }

    @Override
    public void OnAutoscanFinished(long[] channelHandles) {
        ServerReporter.logInfo("EyeTVDevice", "Autoscan finished");
        // Native handles are wrapped in Channel objects before autoscanLock is taken; the array is
        // built even when no listener is set.
        Channel channelBuffer[] = new Channel[channelHandles.length];
        for (int i = 0; i < channelHandles.length; ++i) {
            channelBuffer[i] = new Channel(channelHandles[i]);
        }
        synchronized (autoscanLock) {
            if (autoscanListener != null) {
                autoscanListener.notifyChannelsFound(channelBuffer);
            }
        }
    }

    /**
     * Returns null when the property cannot be read or is invalid; otherwise it parses the tuner
     * status from the response XML.
     */
    public TunerStatus getDeviceSettings() {
        TunerStatus deviceStatus = null;

        DeviceResponse deviceResponse = getDeviceProperty(DeviceProperties.TUNER_STATUS);
        if (deviceResponse == null) {
            return deviceStatus;
        }

        if (deviceResponse.isValid()) {
            TunerStatusProperty deviceStatusGeneric = new TunerStatusProperty();
            deviceStatusGeneric.setXml(deviceResponse.getXml());
            deviceStatus = deviceStatusGeneric.getStatus();
        }

        return deviceStatus;
    }

    /**
     * Null for type 8 or without a native device.
     */
    public FirmwareInfo getDeviceInfo() {
        if (deviceType == 8) {
            return null;
        }
        synchronized (nativeLock) {
            if (nativeDevice != null) {
                return nativeDevice.getFirmwareInfo();
            }
        }
        return null;
    }

    public String getDeviceDetails() {
        if (deviceType == 8) {
            return "";
        }
        synchronized (nativeLock) {
            if (nativeDevice != null) {
                return nativeDevice.getDetails();
            }
        }
        return "";
    }

    public boolean isDeviceSupported(int deviceProperty) {
        if (deviceType == 8) {
            return false;
        }
        synchronized (nativeLock) {
            if (nativeDevice != null) {
                return nativeDevice.isSupported(deviceProperty);
            }
        }
        return false;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceIndex() {
        return deviceIndex;
    }

    /**
     * Checks a capability bit and sub-bit through the native device; false for type 8 or when not
     * initialized.
     */
    public boolean checkDeviceCapability(int nCapabilityBit, int nSubCapabilityBit) {
        if (deviceType == 8) {
            return false;
        }
        synchronized (nativeLock) {
            if (nativeDevice != null) {
                return nativeDevice.hasCapability(nCapabilityBit, nSubCapabilityBit);
            }
        }
        return false;
    }

    public boolean setDeviceProperty(int nCommand, String strArgument, ParameterList outboundList) {
        if (deviceType == 8) {
            return false;
        }
        synchronized (nativeLock) {
            if (nativeDevice != null) {
                return nativeDevice.setProperty(nCommand, strArgument, outboundList);
            }
        }
        return false;
    }

    /**
     * Category checks compare only the device type number; needsEpgWorkaround relies on
     * isCategoryFour.
     */
    public boolean isCategoryThree() {
        return (3 == deviceType);
    }

    public boolean isCategorySix() {
        return (6 == deviceType);
    }

    public boolean isCategoryFour() {
        return (4 == deviceType);
    }

    public boolean isRemoteDevice() {
        boolean isRemote = true;

        // This is true for a MeronDevice. It is also true when SettingsDevice's device check
        // accepts this device and FeatureFlags.httpStreamingPreferred is on. Otherwise it is false.
        if (this instanceof MeronDevice) {
            isRemote = true;
        } else if ((SettingsDevice.isBritevanDevice(this)) && (FeatureFlags.httpStreamingPreferred)) {
            isRemote = true;
        } else {
            isRemote = false;
        }

        return isRemote;
    }

    /**
     * Returns 0 when there is no response or it is invalid, so callers cannot tell a missing
     * property from a value of 0.
     */
    public int getIntProperty(int nIndex) {
        int value = 0;

        DeviceResponse deviceResponse = getDeviceProperty(nIndex);
        if ( (deviceResponse != null) && (deviceResponse.isValid()) ) {
            value = deviceResponse.getInt();
        }
        return value;
    }

    /**
     * Returns an empty string when the property cannot be read; CEDeviceGotPropertyChannelList
     * then matches no favourite set.
     */
    public String getStringProperty(int nIndex) {
        String value = "";

        DeviceResponse deviceResponse = getDeviceProperty(nIndex);
        if ( (deviceResponse != null) && (deviceResponse.isValid()) ) {
            value = deviceResponse.getString();
        }

        return value;
    }

    /**
     * Null for type 8 or without a native device; the typed getters above turn that into their
     * defaults.
     */
    public DeviceResponse getDeviceProperty(int nIndex) {
        if (deviceType == 8) {
            return null;
        }
        synchronized (nativeLock) {
            if (nativeDevice != null) {
                return nativeDevice.getProperty(nIndex);
            }
        }
        return null;
    }

    public int getDeviceIntProperty(String strProperty) {
        if (deviceType == 8) {
            return 0;
        }
        synchronized (nativeLock) {
            if (nativeDevice != null) {
                return nativeDevice.getIntProperty(strProperty);
            }
        }
        return 0;
    }

    /**
     * A list is pending only with channel sets enabled and CHANNEL_LIST supported by an
     * initialized device; this selects the INITIALIZE completion branch.
     */
    public boolean isChannelListPending() {
        return (false == ConfigFlags.channelSetsDisabled.get()) && (true == isDeviceSupported(DeviceProperties.CHANNEL_LIST));
    }

    public int getProgress() {
        return (int) progressPercent;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * 0 without a native device, 1 during the initial stage, 2 until the progress reaches 100, 3
     * afterwards; e.g. after CEDeviceDidInitialize with 20 percent it is 2.
     */
    public int getProgressState() {
        int state = 0;
        if (nativeDevice == null) {
            state = 0;
        } else if (stageProgress < fullProgress) {
            state = 1;
        } else if (progressPercent < maxProgress) {
            state = 2;
        } else {
            state = 3;
        }

        return state;
    }

    public void setDeviceName(String strDeviceName) {
        deviceName = strDeviceName;
    }

    /**
     * Tests the mask against the CAPABILITIES property: capabilities 6 and mask 4 give 4, so true;
     * an unreadable property reads as 0 and gives false.
     */
    public boolean hasCapability(int nCapability) {
        return (getIntProperty(DeviceProperties.CAPABILITIES) & nCapability) > 0;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "(type=%d) %s", deviceType, deviceName);
    }

    /**
     * Two devices are equal when type and name match; non-device objects and null fall back to
     * Object.equals.
     */
    @Override
    public boolean equals(Object compareObject) {
        if (compareObject == null || !(compareObject instanceof EyeTVDevice)) {
            return super.equals(compareObject);
        }
        EyeTVDevice compareDevice = (EyeTVDevice) compareObject;
        return matchesDevice(compareDevice.getDeviceType(), compareDevice.getDeviceName(), false);
    }

    /**
     * Compares type and exact name; with logError set, a mismatch logs both sides.
     */
    public boolean matchesDevice(int devType, String devName, boolean logError) {
        boolean success = (deviceType == devType) && deviceName.equals(devName);
        if (!success && logError) {
            ServerReporter.logDebug("EyeTVDevice", "Device is not the same");
            ServerReporter.logDebug("EyeTVDevice", "  this   = type=" + devType + ", name=" + devName);
            ServerReporter.logDebug("EyeTVDevice", "  device = type=" + deviceType + ", name=" + deviceName);
        }
        return success;
    }

    /**
     * Builds the player config from app paths, settings and the renderer's speed, SoC type and
     * maximum size; decisionCode records which sizing rules applied, only for the log.
     */
    public PlayerConfig createPlayerConfig() {
        PlayerConfig config = new PlayerConfig();
        config.setDataDir(AppConfig.getDataDir());
        config.setCacheDir(AppConfig.getCacheDir());
        // The byte setting is divided down to KByte: 4194304 becomes 4096.
        config.setBufferSize((long) (Config.bufferSize.get() / 1024));            // in KByte units
        config.setLocaleCode(LocaleUtils.packCountryCode(Locale.getDefault()));
        config.setCountry(StringUtils.sanitize(Config.country.get()));
        config.setFlagEnabled(AppConfig.isLargeScreen());
        config.setFeatureEnabled(AppConfig.isEngineReady() ? Config.featureEnabled.get() : false);

        // Both speed flags come from the renderer performance level and are exclusive; the screen
        // flags use the padded screen size.
        boolean extFast  = (AppConfig.renderer.getPerformanceLevel() == PerformanceLevel.ExtremelyFast);
        boolean veryFast = (AppConfig.renderer.getPerformanceLevel() == PerformanceLevel.VeryFast);
        Rect visualSize = ScreenUtils.getPaddedScreenSize();
        boolean screen720p = (visualSize.width() >= 1280 && visualSize.height() >= 720);
        boolean screen1080p = (visualSize.width() >= 1920 && visualSize.height() >= 1080);
        // Transcoding needs the feature flag and a renderer maximum of at least 720 lines.
        boolean flagH264 = (FeatureFlags.transcodingEnabled && AppConfig.renderer.getMaxSize() >= 720);
        boolean veloster = (AppConfig.renderer.getSocType() == 3);
        boolean hasSoftDeblock = AppConfig.renderer.hasSoftDeblock();

        int decisionCode = 0;

        // An extremely fast renderer on a screen of at least 1920x1080 gets 2048x2048 for both
        // sizes and code 16, and skips every other rule.
        if (extFast && screen1080p) {
            config.setOtfMaxWidth(2048);
            config.setOtfMaxHeight(2048);
            config.setMaxWidth(2048);
            config.setMaxHeight(2048);
            decisionCode |= 16;
        } else {
            // A very fast renderer with a 1280x720 screen, the transcoding flag and soft
            // deblocking gets a 1280x1024 OTF limit (code 1); with SoC type other than 3, rule 2
            // then adds 1280x1024 and the code becomes 3.
            if (veryFast && screen720p && flagH264 && hasSoftDeblock) {
                config.setOtfMaxWidth(1280);
                config.setOtfMaxHeight(1024);
                decisionCode |= 1;
            } else {
                // leave OTF size unmanaged
                config.setOtfMaxWidth(-1);
                config.setOtfMaxHeight(-1);
            }

            // SoC type 3 takes precedence over the transcoding flag for the player size; -1 leaves
            // the size unmanaged, and getTranscoderProfile then sees -1 as the maximum height.
            if (screen720p && veloster) {
                config.setMaxWidth(2048);
                config.setMaxHeight(2048);
                decisionCode |= 4;
            } else if (screen720p && flagH264) {
                config.setMaxWidth(1280);
                config.setMaxHeight(1024);
                decisionCode |= 2;
            } else {
                // leave player size unmanaged
                config.setMaxWidth(-1);
                config.setMaxHeight(-1);
            }
        }

        ServerReporter.logInfo("EyeTVDevice", String.format("# PLAYER # Player resolution determined with decision code %d (%dx%d, OTF %dx%d)", decisionCode, config.getMaxWidth(), config.getMaxHeight(), config.getOtfMaxWidth(), config.getOtfMaxHeight()));

        return config;
    }
}
