/*
 * Robolectric tests that write three recording files into the cache folder and then drive the
 * list, details and play activities against them. setUp writes alpha, Gamma and Beta with starts
 * 1000 s apart and lengths of 300, 60 and 1800 s, so each sort option gives a different order. In
 * the default order Beta comes first, so the tests that tap the first row work on Beta. Helpers
 * open an activity and let the main looper settle, read the list's titles, pick a sort entry, and
 * tap the first row. The sort order and the current recording live in static state, so setUp and
 * tearDown reset them, and tearDown deletes every file written.
 */
package com.britevan.eyetv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.NullDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.devices.base.PlaybackInfo;
import com.britevan.eyetv.recording.RecordingState;
import com.britevan.eyetv.model.Recording;
import com.britevan.eyetv.settings.Config;
import com.britevan.eyetv.ui.controls.ListItem;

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
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Recordings kept in the app's recordings folder: listed, sorted (order kept in Config), shown in
 * the details screen, deleted after confirmation and played in the play screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {
    /**
     * Every file store writes, so tearDown can delete them whether or not a test has already
     * removed one.
     */
    private final List<File> files = new ArrayList<File>();

    @Before
    public void setUp() throws Exception {
        AppConfig.setEnabled(false);
        // the flat variant, whatever an earlier test class left set
        com.britevan.eyetv.FeatureFlags.flatUiEnabled = true;
        File dir = new File(AppConfig.getCacheDir());
        dir.mkdirs();
        // Starts are in milliseconds: alpha at now, Gamma at now plus 1,000,000 and Beta at now
        // plus 2,000,000, so the newest start is Beta's and the oldest is alpha's.
        long now = System.currentTimeMillis() - 3600_000L;
        store(dir, "alpha", now, 300);
        store(dir, "Gamma", now + 1000_000L, 60);
        store(dir, "Beta", now + 2000_000L, 1800);
        // Order 0 is the default, and the first assertion shows it lists the newest start first:
        // Beta, Gamma, alpha.
        Config.sortOrder.set(0);
        // Points the shared holder at the folder the files were just written into.
        EyeTVApp.channelsCallbackHolder.setCacheDir(AppConfig.getCacheDir());
    }

    @After
    public void tearDown() {
        for (File f : files) {
            f.delete();
        }
        // chooseSort stores the choice in Config, which outlives the test, so the next test would
        // otherwise see a changed order.
        Config.sortOrder.set(0);
        // The details and play screens leave a current recording in the static holder, and a later
        // test must not find it.
        EyeTVApp.channelsCallbackHolder.setCurrentRecording(null);
    }

    /** A recording as the engine writes it when a recording stops. */
    private void store(File dir, String title, long start, int seconds) throws Exception {
        // The JSON below has no title field, and the assertions match these titles, so a
        // recording's title comes from this file name.
        File f = new File(dir, title + Recording.EXTENSION);
        FileOutputStream out = new FileOutputStream(f);
        // End is start plus seconds times 1000L in long arithmetic; for Beta, 1800 s gives an end
        // 1,800,000 ms after its start.
        out.write(("{\"channel\":" + PlayViewTest.channelJson(0, 1) + ",\"start\":" + start + ",\"end\":"
                + (start + seconds * 1000L) + "}").getBytes("UTF-8"));
        out.close();
        files.add(f);
    }

    /**
     * setup() runs create, start and resume, and idle(100) lets posted work such as loading the
     * list finish before the caller reads any views.
     */
    static <T extends FragmentContainer> T open(ActivityController<T> controller) {
        T activity = controller.setup().get();
        PlayViewTest.idle(100);
        return activity;
    }

    private static RecordingsFragment fragment(RecordingsListActivity activity) {
        return (RecordingsFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
    }

    private static List<String> titles(RecordingsListActivity activity) {
        List<String> titles = new ArrayList<String>();
        // Each adapter item carries the Recording behind its row, so the titles come out in the
        // order the list shows them.
        for (ListItem item : fragment(activity).listView.getAdapter().getItems()) {
            titles.add(((Recording) item.getData()).getTitle());
        }
        return titles;
    }

    private static void chooseSort(RecordingsListActivity activity, int option) {
        // The sort button opens a choice dialog; after clicking entry option, idle(50) lets the
        // list re-sort before titles() reads it.
        activity.findViewById(ViewIds.sort).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(option);
        PlayViewTest.idle(50);
    }

    private static ListView list(FragmentContainer activity) {
        ListView list = (ListView) activity.findViewById(ViewIds.stdlist);
        // Without a layout pass Robolectric creates no rows, so the ListView is populated here to
        // give openDetails a child at position 0.
        shadowOf(list).populateItems();
        return list;
    }

    /**
     * The orders trace to the stored data: 2 sorts by title ascending regardless of case (alpha,
     * Beta, Gamma), 3 by title descending, 4 by length longest first (1800, 300, 60 s), and 1 by
     * start oldest first.
     */
    @Test
    public void listsStoredRecordingsAndSortsThemInTheKeptOrder() {
        RecordingsListActivity activity = open(Robolectric.buildActivity(RecordingsListActivity.class));
        assertEquals(Arrays.asList("Beta", "Gamma", "alpha"), titles(activity));

        chooseSort(activity, 2);
        assertEquals(Arrays.asList("alpha", "Beta", "Gamma"), titles(activity));
        assertEquals(2, Config.sortOrder.get());
        chooseSort(activity, 3);
        assertEquals(Arrays.asList("Gamma", "Beta", "alpha"), titles(activity));
        chooseSort(activity, 4);
        assertEquals(Arrays.asList("Beta", "alpha", "Gamma"), titles(activity));
        chooseSort(activity, 1);
        assertEquals(Arrays.asList("alpha", "Gamma", "Beta"), titles(activity));

        // A list opened later shows the kept order.
        RecordingsListActivity again = open(Robolectric.buildActivity(RecordingsListActivity.class));
        assertEquals(Arrays.asList("alpha", "Gamma", "Beta"), titles(again));
    }

    /** Opens the details of the first row of the list, as a tap does. */
    static RecordingDetailsActivity openDetails(FragmentContainer listActivity) {
        ListView list = list(listActivity);
        // A tap on row 0 goes through the list's item click listener, which starts the details
        // activity; that intent is caught below instead of being launched.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecordingDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details are built from the caught intent so they show the recording that was tapped.
        return open(Robolectric.buildActivity(RecordingDetailsActivity.class, next));
    }

    @Test
    public void deletingInTheDetailsRemovesTheFileAfterConfirmationAndFromTheList() {
        ActivityController<RecordingsListActivity> listController = Robolectric.buildActivity(RecordingsListActivity.class);
        RecordingsListActivity listActivity = open(listController);
        RecordingDetailsActivity details = openDetails(listActivity);
        // The first row in the default order is Beta, and Beta was the third file stored.
        File beta = files.get(2);

        details.findViewById(ViewIds.buttonremove).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().contains("Beta"));
        // Cancelling leaves the file in place; the remove button has to be pressed again to get a
        // new dialog.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(beta.exists());

        details.findViewById(ViewIds.buttonremove).performClick();
        // Confirming deletes the file and closes the details screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PlayViewTest.idle(50);
        assertFalse(beta.exists());
        assertTrue(details.isFinishing());

        // The list is taken through pause, stop, restart, start and resume, as when the user comes
        // back from the details. Only then does it show two titles, so it reloads from disk when
        // it returns to the front.
        listController.pause().stop().restart().start().resume();
        PlayViewTest.idle(50);
        assertEquals(Arrays.asList("Gamma", "alpha"), titles(listActivity));
    }

    @Test
    public void detailsWithoutACurrentRecordingIgnoreDeleteAndPlay() {
        // with no current recording, delete asks nothing and play opens no player
        EyeTVApp.channelsCallbackHolder.setCurrentRecording(null);
        // Built without an intent, so no recording was chosen.
        RecordingDetailsActivity details = open(Robolectric.buildActivity(RecordingDetailsActivity.class));
        details.findViewById(ViewIds.buttonremove).performClick();
        // Robolectric clears its dialog record between tests, so null here means this click showed
        // no dialog.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        details.findViewById(ViewIds.buttonplay).performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The details' play button opens the play screen in recording mode, played through its
     * recordings device (a NullDevice), and the position follows seeking.
     */
    @Test
    public void playingARecordingOpensThePlayScreenAndThePositionFollowsSeeking() throws Exception {
        // The first row is Beta, the 1800 s recording.
        RecordingDetailsActivity details = openDetails(open(Robolectric.buildActivity(RecordingsListActivity.class)));
        details.findViewById(ViewIds.buttonplay).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayViewActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getBooleanExtra("isRecording", false));

        // The play screen is built from the caught intent, and run(2000) gives it time to start
        // playback.
        ActivityController<PlayViewActivity> controller = Robolectric.buildActivity(PlayViewActivity.class, play).setup();
        try {
            PlayViewTest.run(2000);
            assertEquals(RecordingState.RecordingPlay, EyeTVApp.channelsCallbackHolder.getRecordingState());
            assertEquals("Beta", EyeTVApp.channelsCallbackHolder.getCurrentRecording().getTitle());
            EyeTVDevice device = controller.get().getActiveDevice();
            assertTrue(device instanceof NullDevice);
            PlaybackInfo range = new PlaybackInfo();
            device.fillDeviceInfo(range);
            // Beta's 1800 s span 1800 × 90000 position units, so a second of recording is 90000
            // units, and the next check allows at most 5 s past the start.
            assertEquals(1800L * 90000, range.end - range.start);
            assertTrue(range.position - range.start < 5 * 90000);

            // a tap shows the controls; scrubbing the title bar's seek bar moves the recording's position to the thumb
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same point 50 ms apart count as a tap.
            controller.get().onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
            controller.get().onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
            PlayViewTest.idle(400);
            // This cast relies on the flat title bar, which setUp selects through the feature
            // flag.
            PlayViewTitleBarControlFlat bar = (PlayViewTitleBarControlFlat) controller.get().titleBar;
            // The middle of Beta's range is 900 s in.
            long middle = (range.start + range.end) / 2;
            PlayViewTest.scrub(bar, middle);
            device.fillDeviceInfo(range);
            // Within 90000 units means within one second of the thumb's position.
            assertTrue(Math.abs(range.position - middle) < 90000);
            PlayViewTest.run(1500);
            // 900 s is 15:00, and after run(1500) the clock shows 15:00 or 15:01, both starting
            // with "15:0".
            assertTrue(bar.positionTimeView.getText().toString().startsWith("15:0"));
        } finally {
            // The finally block closes the activity and puts the static recording state back even
            // when an assertion fails, so later tests start with no recording playing.
            controller.pause().stop().destroy();
            EyeTVApp.channelsCallbackHolder.setRecordingState(RecordingState.RecordingNone);
        }
    }
}
