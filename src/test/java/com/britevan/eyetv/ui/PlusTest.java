package com.britevan.eyetv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.CountryList;
import com.britevan.eyetv.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/**
 * The Plus section: the licence gate in front of it (country and Done saved in the "config"
 * preferences), and a stream played in PlusPlayActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PlusTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppConfig.setEnabled(false);
        // the flat variant, whatever an earlier test class left set
        com.britevan.eyetv.FeatureFlags.flatUiEnabled = true;
        com.britevan.eyetv.settings.FeatureFlags.legacyDevice.set(false);
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }

    @After
    public void tearDown() {
        prefs.edit().clear().commit();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static ListView list(Activity activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void plusOpensTheLicenceUntilCountryAndDoneAreSaved() {
        EyeTVMain main = Robolectric.buildActivity(EyeTVMain.class).setup().get();
        main.openItem(4);
        Intent licence = nextStarted();
        assertEquals(PlusLicenseActivity.class.getName(), licence.getComponent().getClassName());

        PlusLicenseActivity activity = RecordingsTest.open(Robolectric.buildActivity(PlusLicenseActivity.class, licence));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.select_country_layout).getVisibility());
        ListView countries = list(activity, ViewIds.country_list);
        countries.performItemClick(countries.getChildAt(2), 2, countries.getItemIdAtPosition(2));
        assertEquals(2, prefs.getInt("country", -1));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.license_agreement_layout).getVisibility());
        assertFalse(prefs.getBoolean("set", false));

        activity.findViewById(ViewIds.license_done_btn).performClick();
        assertTrue(prefs.getBoolean("set", false));
        assertEquals(PlusActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        main.openItem(4);
        assertEquals(PlusActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aStreamFromPlusPlaysAndShowsBufferingAndErrors() {
        String url = "http://127.0.0.1:8099/clip.mp4";
        prefs.edit().putBoolean("set", true).putStringSet("streams", Collections.singleton(url)).commit();
        PlusActivity plus = RecordingsTest.open(Robolectric.buildActivity(PlusActivity.class));
        ListView streams = list(plus, ViewIds.stdlist);
        streams.performItemClick(streams.getChildAt(0), 0, streams.getItemIdAtPosition(0));
        Intent play = nextStarted();
        assertEquals(PlusPlayActivity.class.getName(), play.getComponent().getClassName());

        PlusPlayActivity player = Robolectric.buildActivity(PlusPlayActivity.class, play).setup().get();
        VideoView video = (VideoView) player.findViewById(ViewIds.plus_video_view);
        assertEquals(url, shadowOf(video).getVideoURIString());
        View buffer = player.findViewById(ViewIds.play_buffer_layout);

        MediaPlayer.OnInfoListener info = ReflectionHelpers.getField(video, "mOnInfoListener");
        info.onInfo(new MediaPlayer(), MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        PlayViewTest.idle(50);
        assertEquals(View.VISIBLE, buffer.getVisibility());
        assertTrue(((TextView) player.findViewById(ViewIds.buffer_time)).getText().toString().contains("KB/s"));

        // The error hides the buffering state and is left to the video view to report.
        assertFalse(shadowOf(video).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        assertEquals(View.GONE, buffer.getVisibility());
    }
}
