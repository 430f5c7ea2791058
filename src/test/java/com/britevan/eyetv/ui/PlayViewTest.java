/*
 * Drives PlayViewActivity on a SimulatedDevice through watching, zapping, timeshift, recording,
 * menus, overlay timing, error states, screenshots and the packet monitor's dropout warning. setUp
 * builds three DVB-T channels with channelJson and passes them through connectWith, which waits
 * until the device has loaded them into the current session. Each test then calls open, which
 * launches the activity on one channel index and waits for the Playing status. The main looper
 * only runs when the test advances it, so run, runUntil, runOnWallClock and idle step it forward
 * while short real sleeps let the device's worker call back. tearDown destroys the activity and
 * clears devices, loaded lists, the recording state and recording files.
 */
package com.britevan.eyetv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.SimulatedDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.devices.base.PlaybackInfo;
import com.britevan.eyetv.model.Recording;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.PacketMonitor;
import com.britevan.eyetv.PacketMonitorAccess;
import com.britevan.eyetv.portablelib.swig.DeviceProperties;
import com.britevan.eyetv.portablelib.swig.GenericDevice;
import com.britevan.eyetv.portablelib.swig.ZoomMode;
import com.britevan.eyetv.recording.RecordingState;
import com.britevan.eyetv.settings.ChannelSources;
import com.britevan.eyetv.ui.controls.EPGEventProgress;
import com.britevan.eyetv.ui.controls.ZoomImageButton;
import com.britevan.eyetv.util.FileUtils;
import com.britevan.eyetv.util.PlayerStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * The play screen's jobs, each started from the channel list of a ready SimulatedDevice: the
 * list is saved as a scan saves it, and the device loads it into the current session.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayViewTest {
    /**
     * The simulated device set up before each test; tests read its player state, position and
     * properties directly.
     */
    private EyeTVDevice device;
    /**
     * The current session's list captured in setUp; tests compare getCurrentChannel against its
     * entries, and one test appends to it before opening the screen.
     */
    private ChannelList channels;
    /**
     * Kept so tearDown can destroy the activity that open built; stays null when a test never
     * opened one.
     */
    private ActivityController<PlayViewActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppConfig.setEnabled(true);
        device = connectWithThreeChannels();
        channels = AppGlobals.getCurrentSession();
        // Fails early if the device did not load all three saved channels within connectWith's
        // bounded wait.
        assertEquals(3, channels.size());
    }

    /** Three DVB-T channels saved as a scan saves them, loaded by a simulated device into the current session. */
    static EyeTVDevice connectWithThreeChannels() throws InterruptedException {
        // Indices 0 to 2 give channel numbers 1 to 3 and frequencies of 522000, 530000 and 538000
        // kHz.
        ChannelList list = new ChannelList();
        for (int i = 0; i < 3; i++) {
            list.add(Channel.fromJson(channelJson(i, 1 /* DVB-T */)));
        }
        return connectWith(list);
    }

    /** The list saved as a scan saves it, loaded by a simulated device into the current session. */
    public static EyeTVDevice connectWith(ChannelList list) throws InterruptedException {
        // The list goes into the first channel source, and saving and releasing both happen before
        // the device is created, so the device's loading starts only after the list is stored.
        ChannelSources.sources[0].setChannelList(list);
        ChannelSources.save();
        ChannelSources.release();
        EyeTVDevice device = new SimulatedDevice();
        AppGlobals.addDiscoveredDevice(device, true, true, true);
        // Waits until the device's progress state reaches at least 3 and a current session exists,
        // for at most 500 rounds of 10 ms of looper time plus 5 ms of real sleep. It does not fail
        // on timeout, leaving setUp's size check to catch that.
        for (int i = 0; i < 500 && (device.getProgressState() < 3 || AppGlobals.getCurrentSession() == null); i++) {
            idle(10);
            Thread.sleep(5);
        }
        // the device-connected notice is delivered before a play screen opens, even when the loop never idled
        idle(100);
        return device;
    }

    /** Closes the screens a test opened, then forgets its devices and loaded channel lists. */
    static void closeAll(List<ActivityController<?>> controllers) {
        // Each controller goes through pause, stop and destroy in lifecycle order. Idling
        // afterwards lets callbacks posted during that teardown run while the devices are still
        // registered.
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        idle(100);
        AppGlobals.removeAllDevices(false);
        ChannelSources.release();
    }

    @After
    public void tearDown() {
        // open may never have run, or may have failed before building the activity, so the
        // controller can be null here.
        if (controller != null) {
            controller.pause().stop().destroy();
            idle(100);
        }
        AppGlobals.removeAllDevices(false);
        ChannelSources.release();
        // The recording state sits on a static holder that outlives the activity; resetting it
        // keeps the next test from starting mid-recording.
        EyeTVApp.channelsCallbackHolder.setRecordingState(RecordingState.RecordingNone);
        // Deleting the recording files left in the cache directory keeps later listings, such as
        // the recording test's expectation of exactly one file, from seeing earlier recordings.
        for (Recording recording : Recording.listRecordings(AppConfig.getCacheDir())) {
            new File(recording.getFilePath()).delete();
        }
    }

    /**
     * Builds one channel's JSON from its index. For index 1 and delivery system 1 it gives
     * channel_index 1, channel_number 2, name "Channel 2", service_id 101, transponder_id 2 and
     * FrequencyKhz 530000. Each channel therefore sits on its own transponder, 8000 kHz above the
     * previous one, matching the 8000 kHz bandwidth.
     */
    static String channelJson(int i, int deliverySystem) {
        return "{\"channel_index\":" + i + ",\"channel_number\":" + (i + 1) + ",\"name\":\"Channel " + (i + 1)
                + "\",\"original_netw_id\":8468,\"service_id\":" + (100 + i) + ",\"service_type\":1,"
                + "\"transponder_id\":" + (i + 1) + ",\"provname\":\"Test\",\"pids\":\"101-0,102-1-eng,103-1-deu,104-2-eng\","
                + "\"tune_params\":{\"BandwidthKhz\":8000,\"FrequencyKhz\":" + (522000 + 8000 * i)
                + ",\"Type\":" + deliverySystem + "}}";
    }

    /** Runs the main looper for the given time while the device stand-in's worker calls back. */
    static void run(long millis) throws InterruptedException {
        // Each round advances the looper clock by 50 ms and sleeps 2 ms of real time for the
        // worker thread, so run(3000) is 60 rounds with about 120 ms of real sleeping. Any millis
        // above zero, even below 50, makes at least one round.
        for (long t = 0; t < millis; t += 50) {
            idle(50);
            Thread.sleep(2);
        }
    }

    interface Condition {
        boolean holds();
    }

    /** Like run, but stops as soon as the condition holds. */
    static void runUntil(Condition condition, long millis) throws InterruptedException {
        // The condition is checked before each round, so one that already holds costs no time. On
        // timeout it simply returns, and the caller's following assertions report the failure.
        for (long t = 0; t < millis && !condition.holds(); t += 50) {
            idle(50);
            Thread.sleep(2);
        }
    }

    /** Like runUntil, on the wall clock. */
    static void runOnWallClock(Condition condition, long millis) throws InterruptedException {
        // Bounded by real elapsed time rather than looper time, for code that times itself on the
        // wall clock, such as the packet monitor the stall test waits on. Each round still
        // advances the looper 50 ms and sleeps 50 ms, so 25000 ms allows at most about 250 rounds.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end && !condition.holds(); ) {
            idle(50);
            Thread.sleep(50);
        }
    }

    /** Drags the title bar's seek bar to the position, as a finger does. */
    static void scrub(PlayViewTitleBarControlFlat bar, long position) {
        // The calls follow the listener order a real drag produces: start tracking, a user
        // progress change, then stop tracking. The position is set on the bar beforehand, so the
        // progress value passed is just 0 with the from-user flag set.
        bar.onStartTrackingTouch(bar.seekBar);
        bar.seekBar.setPosition(position);
        bar.onProgressChanged(bar.seekBar, 0, true);
        bar.onStopTrackingTouch(bar.seekBar);
    }

    static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs each task that becomes due
        // in it, including delayed ones such as the controls' hide timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private PlayViewActivity open(int index) throws InterruptedException {
        // The channel_index extra picks the channel; open(1) is expected to land on the session's
        // second entry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayViewActivity.class);
        intent.putExtra("channel_index", index);
        // setup takes the activity through create, start and resume, and keeping the controller in
        // the field lets tearDown destroy it.
        controller = Robolectric.buildActivity(PlayViewActivity.class, intent).setup();
        final PlayViewActivity activity = controller.get();
        // Three seconds of looper time come first, then up to five more waiting for the Playing
        // status without failing on timeout; the calling test asserts the state it needs.
        run(3000);
        runUntil(() -> activity.playerStatus == PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusPlaying, 5000);
        return activity;
    }

    private static String text(PlayViewActivity activity, int id) {
        // Searches only the overlay controls' view subtree, so ids belonging to other panels are
        // not found here.
        return ((TextView) activity.overlayControls.view.findViewById(id)).getText().toString();
    }

    private long position() {
        // A fresh PlaybackInfo filled by the device gives the current player position; the
        // timeshift test uses the same call to read start, end and position together.
        PlaybackInfo info = new PlaybackInfo();
        device.fillDeviceInfo(info);
        return info.position;
    }

    @Test
    public void watchTunesTheChannelAndPlaysOnceLocked() throws Exception {
        // Index 1 is the second channel, whose channelJson number is 2, hence the "2" shown in the
        // overlay.
        PlayViewActivity activity = open(1);
        assertEquals(channels.get(1), activity.getCurrentChannel());
        assertEquals(1, device.getIntProperty(DeviceProperties.SIGNAL_LOCK));
        assertEquals(PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusPlaying, activity.playerStatus);
        assertFalse(activity.playControls.messagePanel.isVisible());
        assertEquals("2", text(activity, ViewIds.channel_number));
        assertTrue(device.getRenderState() > 0);
        // the signal icon shows the locked channel's signal
        assertTrue(activity.playControls.epgPanel.networkIconView.getDrawable().getLevel() > 0);
    }

    @Test
    public void zapWithTheDpadAndTheChannelList() throws Exception {
        PlayViewActivity activity = open(0);
        // Up from index 0 moves to index 1.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        run(500);
        assertEquals(channels.get(1), activity.getCurrentChannel());
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        run(500);
        // wraps around from the first channel to the last
        assertEquals(channels.get(2), activity.getCurrentChannel());

        // Tapping the channel number opens the channel list dialog; its item 1 selects index 1,
        // whose number 2 the overlay then shows.
        activity.overlayControls.view.findViewById(ViewIds.channel_number).performClick();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(list.isShowing());
        shadowOf(list).clickOnItem(1);
        run(500);
        assertEquals(channels.get(1), activity.getCurrentChannel());
        assertEquals("2", text(activity, ViewIds.channel_number));
    }

    @Test
    public void timeshiftPauseResumeSeekAndScrub() throws Exception {
        PlayViewActivity activity = open(0);
        // Plays two more seconds of looper time before pausing, so the later fast reverse starts
        // from a position that has had time to advance.
        run(2000);
        KeyEvent playPause = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, playPause);
        assertTrue(device.isPlayerStopped());
        long paused = position();
        // 300 ms of real time pass while paused; an unchanged position shows the player stopped
        // advancing, since the worker runs on real time.
        Thread.sleep(300);
        assertEquals(paused, position());
        activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, playPause);
        assertFalse(device.isPlayerStopped());

        PlaybackInfo range = new PlaybackInfo();
        // The range is read before fast reverse, so its position is the reference that the
        // stepped-back position must fall below.
        device.fillDeviceInfo(range);
        activity.overlayControls.view.findViewById(ViewIds.fastreverse).performClick();
        long back = position();
        assertTrue(back < range.position);
        activity.overlayControls.view.findViewById(ViewIds.fastforward).performClick();
        assertTrue(position() > back);

        // scrubbing through the title bar's seek bar moves the player to the thumb
        PlayViewTitleBarControlFlat bar = (PlayViewTitleBarControlFlat) activity.titleBar;
        // The midpoint of the range: for a start of 0 and an end of 1000000 it would be 500000,
        // and the player must then sit within 90000 of it.
        long middle = (range.start + range.end) / 2;
        scrub(bar, middle);
        assertTrue(Math.abs(position() - middle) < 90000);
    }

    @Test
    public void recordStartsAndStopsAndLowDiskAbortShowsItsDialog() throws Exception {
        PlayViewActivity activity = open(0);
        View record = activity.overlayControls.view.findViewById(ViewIds.record);
        record.performClick();
        assertEquals(RecordingState.RecordingRecord, EyeTVApp.channelsCallbackHolder.getRecordingState());
        assertTrue(device.isPlayerBusy());
        // Real time passes between start and stop, so the saved recording has a duration above
        // zero.
        Thread.sleep(300);
        record.performClick();
        assertEquals(RecordingState.RecordingNone, EyeTVApp.channelsCallbackHolder.getRecordingState());
        assertFalse(device.isPlayerBusy());
        // the recording is kept where the recordings list reads it
        List<Recording> recorded = Recording.listRecordings(AppConfig.getCacheDir());
        assertEquals(1, recorded.size());
        assertEquals("Channel 1", recorded.get(0).getChannelName());
        assertTrue(recorded.get(0).getDuration() > 0);

        // A third click starts a new recording, so the low-disk abort below has one to end.
        record.performClick();
        // the engine aborts the recording when the disk runs full
        device.OnPlayerControllerAbortedRecordingBecauseDiskSpaceIsLow();
        idle(100);
        assertEquals(RecordingState.RecordingNone, EyeTVApp.channelsCallbackHolder.getRecordingState());
        assertTrue(activity.diskSpaceDialog.isShowing());
        assertEquals("Out of disk space", ((TextView) activity.diskSpaceDialog.findViewById(ViewIds.caption)).getText().toString());
    }

    @Test
    public void audioVolumeZoomAndSubtitleMenusChangeThePlayer() throws Exception {
        PlayViewActivity activity = open(0);
        PlayViewTitleBarControlFlat bar = (PlayViewTitleBarControlFlat) activity.titleBar;

        bar.volumeButton.performClick();
        AlertDialog audio = ShadowAlertDialog.getLatestAlertDialog();
        // Volume caption, slider, Audio caption, English, German
        assertEquals(5, audio.getListView().getAdapter().getCount());
        // The slider is driven directly with progress 1000 as a user change, and the music stream
        // must then be at its maximum.
        bar.volumeItem.onProgressChanged(null, 1000, true);
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Counting from 0, row 4 is German, the second audio track, hence track index 1.
        shadowOf(audio).clickOnItem(4);
        assertEquals(1, device.getAudioTrack());

        bar.menuButton.performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = menu.getListView();
        // Menu rows only exist once the list is populated, so findViewById can then find the zoom
        // button inside them.
        shadowOf(items).populateItems();
        ZoomImageButton zoom2x = (ZoomImageButton) items.findViewById(ViewIds.zoom_x2);
        assertNotNull(zoom2x);
        zoom2x.performClick();
        assertEquals(ZoomMode.Zoom2x.swigValue(), device.getVideoFormat());

        bar.menuButton.performClick();
        menu = ShadowAlertDialog.getLatestAlertDialog();
        // Picture caption, scaling row, Subtitles caption, Off, English
        shadowOf(menu).clickOnItem(4);
        // Counting from 0, row 4 is English, the first subtitle track, hence track index 0.
        assertEquals(0, device.getSubtitleTrack());
    }

    @Test
    public void controlsShowOnTapHideAfterSevenSecondsAndIndicatorsFollowTheDevice() throws Exception {
        PlayViewActivity activity = open(0);
        // Hiding first ensures the tap is what shows the controls, not the state left behind by
        // open.
        activity.hideControls();
        assertFalse(activity.areControlsVisible());
        long now = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        activity.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        idle(400);
        assertTrue(activity.areControlsVisible());
        // After the tap, 400 ms shows the controls; at 6.4 s they are still up and at 7.5 s they
        // are gone, so the hide delay falls between those two times.
        idle(6000);
        assertTrue(activity.areControlsVisible());
        idle(1100);
        assertFalse(activity.areControlsVisible());

        // the new values reach the indicators, not the previous ones
        device.CEDevicePropertyChanged(DeviceProperties.SIGNAL_QUALITY, intXml(DeviceProperties.SIGNAL_QUALITY, 800),
                intXml(DeviceProperties.SIGNAL_QUALITY, 100));
        // Each change passes the new value's XML first and the old one's second: battery 600
        // replaces 900, so the panel must show 600.
        device.CEDevicePropertyChanged(DeviceProperties.BATTERY_LEVEL, intXml(DeviceProperties.BATTERY_LEVEL, 600),
                intXml(DeviceProperties.BATTERY_LEVEL, 900));
        idle(100);
        EpgPanelControl panel = activity.playControls.epgPanel;
        // Quality 800, not the old 100, is what must set the signal icon to level 4.
        assertEquals(4, panel.networkIconView.getDrawable().getLevel());
        assertEquals(600, panel.batteryIndicator.batteryLevel);
    }

    @Test
    public void playerStatusShowsNoSignalEncryptedAndTunerInUseWithPin() throws Exception {
        // a service the tuner cannot receive, then a scrambled one
        channels.add(Channel.fromJson(channelJson(3, 0x10 /* ISDB-T */)));
        // The fifth channel is marked scrambled with a free_ca_mode of 1 inserted by text
        // replacement. With the ISDB-T one before it, the session now holds five channels, indices
        // 0 to 4.
        channels.add(Channel.fromJson(channelJson(4, 1).replace("{", "{\"free_ca_mode\":1,")));
        final PlayViewActivity activity = open(3);
        // Nine seconds of looper time let tuning the unreceivable service settle on its message.
        run(9000);
        MessagePanelControl message = activity.playControls.messagePanel;
        assertTrue(message.isVisible());
        assertEquals("No signal", ((TextView) message.view.findViewById(ViewIds.message)).getText().toString());

        // Up from index 3 moves to the scrambled index 4.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        run(9000);
        assertEquals(channels.get(4), activity.getCurrentChannel());
        assertEquals("Encrypted content", ((TextView) message.view.findViewById(ViewIds.message)).getText().toString());

        // another client holds the tuner behind a PIN: the wrong PIN asks again, the right one retunes
        GenericDevice.setOtherClient("Living room", "1234");
        // The other client is set on the GenericDevice class, so the finally clears it even when
        // an assertion fails, keeping later tests off the PIN path.
        try {
            // Up from the last index wraps to index 0, which the test asserts once the right PIN
            // is in.
            activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
            run(1000);
            PinDialog pin = activity.infoDialog;
            assertTrue(pin.isShowing());
            assertTrue(((TextView) pin.findViewById(ViewIds.description)).getText().toString().contains("Living room"));
            ((TextView) pin.findViewById(ViewIds.text_pin)).setText("0000");
            pin.findViewById(ViewIds.btn_ok).performClick();
            run(500);
            // A wrong PIN leaves a dialog showing, but a new instance, not the one just answered.
            assertTrue(activity.infoDialog.isShowing());
            assertTrue(activity.infoDialog != pin);
            ((TextView) activity.infoDialog.findViewById(ViewIds.text_pin)).setText("1234");
            activity.infoDialog.findViewById(ViewIds.btn_ok).performClick();
            // Playing may take a while after the retune, so the wait is up to eight seconds of
            // looper time.
            runUntil(() -> activity.playerStatus == PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusPlaying, 8000);
            assertEquals(channels.get(0), activity.getCurrentChannel());
            assertEquals(1, device.getIntProperty(DeviceProperties.SIGNAL_LOCK));
            assertEquals(PlayerStatus.E4PGenericPlayerViewControllerPlayerStatusPlaying, activity.playerStatus);
        } finally {
            GenericDevice.setOtherClient(null, null);
        }
    }

    @Test
    public void aScreenshotThatCannotBeSavedWhenZappingFromTheChannelListIsDroppedNotKeptRecycled() throws Exception {
        PlayViewActivity activity = open(0);
        // a plain file where the screenshots folder belongs makes every save fail
        File folder = new File(AppConfig.getCacheDir(), "screenshots");
        // Whatever is at the path is removed first, because createNewFile returns false when the
        // path already exists, and that would fail the test early.
        FileUtils.deleteRecursive(folder);
        assertTrue(folder.createNewFile());
        try {
            // zapping from the channel list refreshes the pages' screenshots
            activity.overlayControls.view.findViewById(ViewIds.channel_number).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            run(500);
            assertEquals(channels.get(1), activity.getCurrentChannel());
            int pages = 0;
            // Only page fragments that have created their screenshot view are counted. Each one
            // must hold either no bitmap or an unrecycled one, both in its field and as the view's
            // background.
            for (Object f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof PlayViewPageFragment && ((PlayViewPageFragment) f).screenshotView != null) {
                    PlayViewPageFragment page = (PlayViewPageFragment) f;
                    pages++;
                    assertTrue(page.screenshotBitmap == null || !page.screenshotBitmap.isRecycled());
                    Drawable background = page.screenshotView.getBackground();
                    assertFalse(background instanceof BitmapDrawable
                            && ((BitmapDrawable) background).getBitmap().isRecycled());
                }
            }
            // Three pages must have been checked, so the loop cannot pass by finding none.
            assertEquals(3, pages);
        } finally {
            // Deleting the file frees the path for later tests, and it runs even when an assertion
            // failed.
            folder.delete();
        }
    }

    @Test
    public void boldingTheCurrentEventProgressKeepsItsTextSize() throws Exception {
        PlayViewActivity activity = open(0);
        EPGEventProgress progress = (EPGEventProgress) activity.playControls.getView()
                .findViewById(ViewIds.channel_and_time_cur_event);
        // The size is read before bolding and must be a real size, so the later equality cannot
        // pass with zero on both sides.
        float size = progress.getPaint().getTextSize();
        assertTrue(size > 1);

        progress.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        // A delta of 0 demands exactly the same size, not merely a close one.
        assertEquals(size, progress.getPaint().getTextSize(), 0f);
        assertEquals(Typeface.BOLD, progress.getPaint().getTypeface().getStyle());
    }

    /** The packet monitor runs while the app may read the network location. */
    private static void allowLocation() {
        // Sets both conditions the javadoc names: the fine-location permission is granted, and the
        // network location provider is switched on.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    @Test
    public void repeatedPacketBurstsBringUpTheDropoutWarning() throws Exception {
        allowLocation();
        PlayViewActivity activity = open(0);
        PacketMonitor monitor = activity.packetMonitor;
        // Stopping the monitor's own polling leaves its burst data to the hand-driven analyze
        // calls below.
        monitor.stop();
        // bursts a minute apart, as a phone's Wi-Fi location scan causes them
        assertFalse(PacketMonitorAccess.analyze(monitor, 3));
        assertTrue(PacketMonitorAccess.analyze(monitor, 4));
        // Idling runs the main looper, so the warning that follows the true result can show.
        idle(100);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        String text = ((TextView) warning.findViewById(ViewIds.message)).getText().toString();
        assertTrue(text, text.startsWith(activity.getString(com.britevan.eyetv.AppResources.app_name) + " noticed regular interruptions"));
        // any button lets the next dropout warn again
        warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void regularStallsRaiseTheDropoutWarningAndSteadyPlaybackStoresNoBurst() throws Exception {
        allowLocation();
        // Stalls are switched on for the simulated device before opening, and the finally switches
        // them off so other tests play steadily.
        GenericDevice.setStallInterval(1500);
        PlayViewActivity activity;
        try {
            activity = open(0);
            // stalls 1.5 s apart stand for the minute apart of a phone's Wi-Fi location scan
            activity.packetMonitor.setExpectedInterval(1500);
            // the monitor polls on the wall clock and analyses every 100 polls (10 s)
            runOnWallClock(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 25000);
        } finally {
            GenericDevice.setStallInterval(0);
        }
        // If no warning appeared within the 25 s, this is null and the next line fails.
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        String text = ((TextView) warning.findViewById(ViewIds.message)).getText().toString();
        assertTrue(text, text.contains("noticed regular interruptions"));
        warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // the warning cleared the bursts; steady playback adds none
        runOnWallClock(() -> false, 3000);
        assertEquals(0, PacketMonitorAccess.bursts(activity.packetMonitor));
    }

    static String intXml(int id, int value) {
        // For id 7 and value 600 it gives <property id="7"
        // type="int"><value>600</value></property>.
        return "<property id=\"" + id + "\" type=\"int\"><value>" + value + "</value></property>";
    }
}
