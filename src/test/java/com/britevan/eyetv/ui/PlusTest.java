/*
 * Covers the Plus area reached from EyeTVMain. This includes the licence screen, shown until a
 * country and Done are stored in the "config" preferences, and PlusActivity's stream list, kept as
 * a string set under "streams". It also covers PlusPlayActivity's brightness swipe, buffering
 * display and error handling. setUp and tearDown clear those preferences around each test, and
 * setUp fixes the feature flags so the layouts do not depend on what ran before. Started
 * activities are read back as intents through nextStarted, and list populates a ListView's rows so
 * that clicks and getChildAt reach real views.
 */
package com.britevan.eyetv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.CountryList;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.controls.ListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/**
 * The Plus section: the licence gate in front of it (country and Done saved in the "config"
 * preferences), streams added through the right button, and a stream played in PlusPlayActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PlusTest {
    /**
     * The "config" preferences the Plus screens read and write; fetched once in setUp and cleared
     * before and after each test.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppConfig.setEnabled(false);
        // the flat variant, whatever an earlier test class left set
        com.britevan.eyetv.FeatureFlags.flatUiEnabled = true;
        com.britevan.eyetv.settings.FeatureFlags.legacyDevice.set(false);
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
        // commit rather than apply finishes the clear before the test reads the preferences.
        prefs.edit().clear().commit();
    }

    @After
    public void tearDown() {
        prefs.edit().clear().commit();
    }

    private static Intent nextStarted() {
        // Pops the next intent started from the application; Robolectric returns null when none is
        // left, which the check after clicking the empty list relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static ListView list(Activity activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        // Robolectric builds no child rows for a ListView until it is populated, so without this
        // getChildAt would return null.
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void plusOpensTheLicenceUntilCountryAndDoneAreSaved() {
        EyeTVMain main = Robolectric.buildActivity(EyeTVMain.class).setup().get();
        // With no saved licence state, the Plus entry starts the licence screen rather than
        // PlusActivity.
        main.openItem(4);
        Intent licence = nextStarted();
        assertEquals(PlusLicenseActivity.class.getName(), licence.getComponent().getClassName());

        PlusLicenseActivity activity = RecordingsTest.open(Robolectric.buildActivity(PlusLicenseActivity.class, licence));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.select_country_layout).getVisibility());
        ListView countries = list(activity, ViewIds.country_list);
        // Clicking the third country row stores its position, 2, under "country" and moves on to
        // the agreement, but "set" stays false until Done.
        countries.performItemClick(countries.getChildAt(2), 2, countries.getItemIdAtPosition(2));
        assertEquals(2, prefs.getInt("country", -1));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.license_agreement_layout).getVisibility());
        assertFalse(prefs.getBoolean("set", false));

        activity.findViewById(ViewIds.license_done_btn).performClick();
        assertTrue(prefs.getBoolean("set", false));
        assertEquals(PlusActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // With "set" now true, the same entry goes straight to PlusActivity.
        main.openItem(4);
        assertEquals(PlusActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static void addStream(PlusActivity plus, String url) {
        // The right button opens the add-stream dialog, and the typed URL is accepted with the
        // positive button. A short idle then lets posted work run.
        plus.findViewById(ViewIds.btn_right).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(ViewIds.text)).setText(url);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PlayViewTest.idle(50);
    }

    @Test
    public void streamsAddedThroughTheRightButtonAreListedAndPlay() {
        // Storing "set" up front skips the licence screen.
        prefs.edit().putBoolean("set", true).commit();
        EyeTVMain main = Robolectric.buildActivity(EyeTVMain.class).setup().get();
        main.openItem(4);
        PlusActivity plus = RecordingsTest.open(Robolectric.buildActivity(PlusActivity.class, nextStarted()));
        ListView streams = list(plus, ViewIds.stdlist);
        // With no streams, the list holds a single row carrying the empty-status message, and
        // clicking it starts nothing.
        assertEquals(1, streams.getCount());
        assertEquals(plus.getString(StringRes.empty_status_msg_plus), ((ListItem) streams.getItemAtPosition(0)).getText());
        streams.performItemClick(streams.getChildAt(0), 0, streams.getItemIdAtPosition(0));
        assertNull(nextStarted());

        String one = "http://127.0.0.1:8099/one.ts", two = "http://127.0.0.1:8099/two.ts";
        addStream(plus, one);
        // The empty URL is submitted too; the saved set afterwards holds only the two real URLs,
        // so an empty entry is not stored.
        addStream(plus, "");
        addStream(plus, two);
        assertEquals(new HashSet<String>(Arrays.asList(one, two)), prefs.getStringSet("streams", null));
        // The list is read and populated again, so the rows clicked are the ones built after the
        // additions.
        streams = list(plus, ViewIds.stdlist);
        assertEquals(2, streams.getCount());
        // Row 1 is expected to play the second URL, which arrives as the url extra.
        streams.performItemClick(streams.getChildAt(1), 1, streams.getItemIdAtPosition(1));
        Intent play = nextStarted();
        assertEquals(PlusPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(two, play.getStringExtra("url"));
    }

    @Test
    public void aSwipeUpOnTheLeftRaisesTheBrightnessFromTheSystems() {
        // 102 on the system's 0 to 255 scale is 0.4, so a result above 0.4F shows the swipe raised
        // the brightness from the system value.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        Intent play = new Intent(RuntimeEnvironment.getApplication(), PlusPlayActivity.class).putExtra("url", "http://127.0.0.1:8099/clip.mp4");
        PlusPlayActivity player = Robolectric.buildActivity(PlusPlayActivity.class, play).setup().get();
        PlayViewTest.idle(50);
        View root = player.findViewById(ViewIds.root_layout);
        long now = SystemClock.uptimeMillis();
        // The touch runs at x 10, the left edge, moving up from y 300 to y 200.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 200, 0));
        assertTrue(player.getWindow().getAttributes().screenBrightness > 0.4F);
    }

    @Test
    public void bufferingBeforeTheClipLengthIsKnownShowsTheBufferedPartAtNoProgress() {
        Intent play = new Intent(RuntimeEnvironment.getApplication(), PlusPlayActivity.class).putExtra("url", "http://127.0.0.1:8099/clip.mp4");
        PlusPlayActivity player = Robolectric.buildActivity(PlusPlayActivity.class, play).setup().get();
        VideoView video = (VideoView) player.findViewById(ViewIds.plus_video_view);
        // Handing a fresh MediaPlayer with no known length to the prepared listener makes the
        // activity attach a buffering listener, which is then read back from the player's field by
        // reflection.
        MediaPlayer media = new MediaPlayer();
        shadowOf(video).getOnPreparedListener().onPrepared(media);
        MediaPlayer.OnBufferingUpdateListener buffering = ReflectionHelpers.getField(media, "mOnBufferingUpdateListener");
        // 40 percent buffered must appear only as secondary progress, while the main progress
        // stays at 0.
        buffering.onBufferingUpdate(media, 40);
        SeekBar bar = (SeekBar) player.findViewById(ViewIds.play_seekbar);
        assertEquals(0, bar.getProgress());
        assertEquals(40, bar.getSecondaryProgress());
    }

    @Test
    public void aStreamFromPlusPlaysAndShowsBufferingAndErrors() {
        String url = "http://127.0.0.1:8099/clip.mp4";
        // The stream is stored directly in the preferences and the licence is marked done, so
        // PlusActivity lists it without the add dialog.
        prefs.edit().putBoolean("set", true).putStringSet("streams", Collections.singleton(url)).commit();
        PlusActivity plus = RecordingsTest.open(Robolectric.buildActivity(PlusActivity.class));
        ListView streams = list(plus, ViewIds.stdlist);
        streams.performItemClick(streams.getChildAt(0), 0, streams.getItemIdAtPosition(0));
        Intent play = nextStarted();
        assertEquals(PlusPlayActivity.class.getName(), play.getComponent().getClassName());

        PlusPlayActivity player = Robolectric.buildActivity(PlusPlayActivity.class, play).setup().get();
        VideoView video = (VideoView) player.findViewById(ViewIds.plus_video_view);
        // The url extra reaches the VideoView unchanged.
        assertEquals(url, shadowOf(video).getVideoURIString());
        View buffer = player.findViewById(ViewIds.play_buffer_layout);

        // The info listener is taken by reflection from the VideoView's own field.
        MediaPlayer.OnInfoListener info = ReflectionHelpers.getField(video, "mOnInfoListener");
        // Buffering start must show the buffer layout, with a rate in KB/s, once the looper runs.
        info.onInfo(new MediaPlayer(), MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        PlayViewTest.idle(50);
        assertEquals(View.VISIBLE, buffer.getVisibility());
        assertTrue(((TextView) player.findViewById(ViewIds.buffer_time)).getText().toString().contains("KB/s"));

        // The error hides the buffering state and is left to the video view to report.
        assertFalse(shadowOf(video).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        assertEquals(View.GONE, buffer.getVisibility());
    }
}
