/*
 * Tests the programme guide on a simulated device whose three scanned channels are the current
 * session: the fullscreen grid, its day buttons and details panel, the per-channel list, the
 * details screen and the play screen's now and next panel. setUp connects the device and puts
 * static layout and UI settings into a known state; every activity is built through start so that
 * tearDown can close them all. Grid tests open the grid from the main menu as a large screen, wait
 * for its loader thread and progress dialog to clear, then compare its entries with what the
 * engine lists for each channel. Times in the checks are in seconds, so 86400 is one day.
 */
package com.britevan.eyetv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.portablelib.swig.EpgEvent;
import com.britevan.eyetv.ui.controls.EpgEntryView;
import com.britevan.eyetv.util.EpgLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The programme guide on a ready SimulatedDevice whose scanned channels are the current session:
 * the grid, its day navigation and details, the per-channel list, its details screen, the EPG
 * collector and the play screen's now/next panel.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    private EyeTVDevice device;
    private ChannelList channels;
    /**
     * Every activity built through start, so tearDown can close each one even when an assertion
     * fails.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        AppConfig.setEnabled(true);
        // the flat variant, whatever an earlier test class left set
        com.britevan.eyetv.FeatureFlags.flatUiEnabled = true;
        // phone layout unless a test asks for the tablet (AppConfig computes it once per process)
        ReflectionHelpers.setStaticField(AppConfig.class, "active", false);
        // The device is left connected with its three channels as the current session, which every
        // test reads through channels.
        device = PlayViewTest.connectWithThreeChannels();
        channels = AppGlobals.getCurrentSession();
        assertEquals(3, channels.size());
    }

    @After
    public void tearDown() throws Exception {
        PlayViewTest.closeAll(controllers);
        // the phone layout again for the test classes after this one
        ReflectionHelpers.setStaticField(AppConfig.class, "active", false);
        AppConfig.setEnabled(true);
    }

    /**
     * Builds the activity through create, start and resume, and records its controller for
     * tearDown.
     */
    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** The main menu's TV Guide item, fullscreen EPG on a large screen: the grid, loaded. */
    private EpgFragment openGrid() throws Exception {
        AppConfig.setEnabled(false);
        // a large screen, where the menu's TV Guide opens the fullscreen grid
        ReflectionHelpers.setStaticField(AppConfig.class, "active", true);
        // the menu only (created, not resumed: a resumed large-screen menu opens Live TV in its panel)
        EyeTVMain main = Robolectric.buildActivity(EyeTVMain.class).create().get();
        main.setDevice(device);
        ListView menu = (ListView) main.findViewById(ViewIds.stdlist);
        shadowOf(menu).populateItems();
        // Row 2 of the menu is the TV Guide item, which on a large screen starts the grid
        // activity.
        shadowOf(menu).performItemClick(2);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        GuideActivity guide = start(GuideActivity.class, next);
        EpgFragment grid = (EpgFragment) guide.getFragmentHelper().findFragment(ViewIds.fragment);
        waitForLoad(grid);
        return grid;
    }

    /**
     * Polls up to 200 times, 50 ms each, until the loader thread and progress dialog are both
     * gone; the assertions make a load that never finishes fail here.
     */
    private static void waitForLoad(EpgFragment grid) throws Exception {
        for (int i = 0; i < 200 && (grid.loaderThread != null || grid.progressDialog != null); i++) {
            PlayViewTest.run(50);
        }
        assertNull(grid.loaderThread);
        assertNull(grid.progressDialog);
    }

    /**
     * Only guide entries are kept; other children of the content layout are skipped.
     */
    private static List<EpgEntryView> entries(EpgFragment grid) {
        List<EpgEntryView> views = new ArrayList<EpgEntryView>();
        FrameLayout content = grid.contentLayout;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof EpgEntryView) {
                views.add((EpgEntryView) content.getChildAt(i));
            }
        }
        return views;
    }

    /** One entry per event the engine lists for each channel over the broadcast day of dayStart. */
    private void assertDayShown(EpgFragment grid, long dayStart) {
        List<EpgEntryView> views = entries(grid);
        int expected = 0;
        for (int c = 0; c < channels.size(); c++) {
            Vector events = AppGlobals.listPrograms(channels.get(c), true, dayStart, dayStart + 86400);
            assertTrue(events.size() > 0);
            expected += events.size();
        }
        assertEquals(expected, views.size());
        for (EpgEntryView v : views) {
            EpgEvent e = ((ItemHolder) v.getTag()).recording;
            // An entry belongs to the day if it overlaps it, so a programme running across the day
            // boundary counts too.
            assertTrue(e.getEndTime() > dayStart && e.getStartTime() < dayStart + 86400);
        }
    }

    @Test
    public void gridFromTheMainMenuShowsEveryChannelsDayFromFiveAm() throws Exception {
        EpgFragment grid = openGrid();
        long dayStart = EpgLayout.getBroadcastDayStart(grid.currentTime);
        // One row per channel.
        assertEquals(3, grid.channelsLayout.getChildCount());
        assertEquals("05:00", ((TextView) grid.timelineLayout.getChildAt(0)).getText().toString());
        // Twenty-four timeline labels starting at 05:00, one for each hour of the broadcast day.
        assertEquals(24, grid.timelineLayout.getChildCount());
        assertDayShown(grid, dayStart);
        // the first entry of the first row starts the broadcast day's first event
        Vector first = AppGlobals.listPrograms(channels.get(0), true, dayStart, dayStart + 86400);
        assertEquals(((EpgEvent) first.get(0)).getTitle(), ((ItemHolder) entries(grid).get(0).getTag()).recording.getTitle());
    }

    private static void click(EpgFragment grid, int id) throws Exception {
        grid.getActivity().findViewById(id).performClick();
        waitForLoad(grid);
    }

    private void assertDay(EpgFragment grid, long day) {
        // The ticker must hold exactly the chosen day, and the entries must match the broadcast
        // day that contains it.
        assertEquals(day, grid.timeTicker.selectedDay);
        assertDayShown(grid, EpgLayout.getBroadcastDayStart(day));
    }

    @Test
    public void dayAndTimeButtonsAndDatePickersShowTheChosenDay() throws Exception {
        EpgFragment grid = openGrid();
        // The starting window, today, is the base all later days are counted from.
        long now = grid.timeTicker.windowStart;
        click(grid, ViewIds.btn_date_next);
        assertDay(grid, now + 86400);
        // The current-time marker is hidden while another day is shown.
        assertEquals(View.INVISIBLE, grid.timelineMarker.getVisibility());
        click(grid, ViewIds.btn_date_previous);
        assertDay(grid, now);
        click(grid, ViewIds.btn_date_tomorrow);
        assertDay(grid, now + 86400);
        click(grid, ViewIds.btn_date_today);
        assertDay(grid, now);
        click(grid, ViewIds.btn_date_day4);
        // The fourth day button counts today as day one, so it is three days ahead.
        assertDay(grid, now + 3 * 86400);
        click(grid, ViewIds.btn_date_now);
        assertDay(grid, now);
        assertEquals(View.VISIBLE, grid.timelineMarker.getVisibility());
        // Moving on in the title bar and then choosing tonight brings the grid back to today.
        click(grid, ViewIds.titlebar_guide_button_next);
        click(grid, ViewIds.titlebar_guide_button_tonight);
        assertDay(grid, now);

        // the date button's popup of seven days
        click(grid, ViewIds.btn_date_popup);
        ListView days = (ListView) grid.timeTicker.dayPicker.getContentView().findViewById(ViewIds.stdlist);
        shadowOf(days).populateItems();
        // The popup offers seven days starting today, so row 2 is two days ahead.
        assertEquals(7, days.getCount());
        shadowOf(days).performItemClick(2);
        waitForLoad(grid);
        assertDay(grid, now + 2 * 86400);

        // the title bar's date dialog
        click(grid, ViewIds.titlebar_guide_button_date);
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Item 5 of the title bar's date dialog is five days ahead.
        shadowOf(dialog).clickOnItem(5);
        waitForLoad(grid);
        assertDay(grid, now + 5 * 86400);
    }

    @Test
    public void tappingAnEntryShowsItsDetails() throws Exception {
        EpgFragment grid = openGrid();
        // Entry 1 is on the first channel's row, so the date line ends with that channel's name.
        EpgEntryView entry = entries(grid).get(1);
        EpgEvent e = ((ItemHolder) entry.getTag()).recording;
        entry.performClick();
        EpgDetailsPanel details = grid.details;
        assertEquals(View.VISIBLE, details.scrollView.getVisibility());
        assertEquals(e.getTitle(), details.titleText.getText().toString());
        String when = details.dateText.getText().toString();
        assertTrue(when, when.startsWith(com.britevan.eyetv.util.EpgUtils.formatDate(e.getStartTime(), 3)));
        assertTrue(when, when.endsWith(channels.get(0).getName()));
        assertEquals(e.getDescription(), details.shortText.getText().toString());
        assertEquals(e.getExtendedDescription(), details.extendedText.getText().toString());
        assertTrue(details.genreText.getText().toString().contains(grid.getString(
                com.britevan.eyetv.util.EpgUtils.getCategoryLabelRes(e.getCategory()))));
        grid.getActivity().findViewById(ViewIds.epg_details_button_close).performClick();
        // Closing hides the panel with GONE, not INVISIBLE.
        assertEquals(View.GONE, details.scrollView.getVisibility());
    }

    @Test
    public void backCancelsASlowGridLoad() throws Exception {
        EpgFragment grid = openGrid();
        // the next day starts loading; its rows wait for the UI thread
        grid.getActivity().findViewById(ViewIds.btn_date_next).performClick();
        assertNotNull(grid.loaderThread);
        assertTrue(grid.progressDialog.isShowing());
        PinDialog dialog = grid.progressDialog;
        // Back on the progress dialog clears the loader thread and the dialog at once and
        // dismisses it.
        dialog.onBackPressed();
        assertNull(grid.loaderThread);
        assertNull(grid.progressDialog);
        assertFalse(dialog.isShowing());
        // Later posted work must not bring back a dialog for the cancelled load.
        PlayViewTest.run(200);
        assertNull(grid.progressDialog);
    }

    /** The channel list screen for the channel picked in the guide's channel list. */
    private GuideListFragment openList(Channel channel) throws Exception {
        // The channel is handed over through AppGlobals, not through the intent.
        AppGlobals.setPendingChannel(channel);
        GuideListActivity a = start(GuideListActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GuideListActivity.class));
        PlayViewTest.run(300);
        return (GuideListFragment) a.getFragmentHelper().findFragment(ViewIds.fragment);
    }

    /**
     * Counts only rows that carry a programme, leaving out any other kind of row.
     */
    private static int eventRows(GuideListFragment list) {
        int n = 0;
        for (Object row : list.rows) {
            if (((com.britevan.eyetv.ui.controls.ListItem) row).getData() instanceof EpgEvent) {
                n++;
            }
        }
        return n;
    }

    /**
     * The expected count covers events over the next seven days that compareWithDay puts on the
     * day offset days from now; the seconds are turned into milliseconds for the Date.
     */
    private void assertListShowsDay(GuideListFragment list, int offset) {
        long now = com.britevan.eyetv.util.EpgUtils.nowSeconds();
        java.util.Date day = new java.util.Date((now + offset * 86400L) * 1000L);
        int expected = 0;
        for (Object o : AppGlobals.listPrograms(list.channel, true, now, now + 7 * 86400)) {
            if (com.britevan.eyetv.util.EpgUtils.compareWithDay((EpgEvent) o, day, true) == 0) {
                expected++;
            }
        }
        assertTrue(expected > 0);
        assertEquals(expected, eventRows(list));
    }

    @Test
    public void channelListShowsTheDayAsCollectionBringsItAndTheDayPickersChangeIt() throws Exception {
        GuideListFragment list = openList(channels.get(1));
        assertEquals(channels.get(1), list.channel);
        // the 7-day collection tunes the channel and reports what it found
        for (int i = 0; i < 60 && device.getIntProperty(com.britevan.eyetv.portablelib.swig.DeviceProperties.SIGNAL_LOCK) != 1; i++) {
            PlayViewTest.run(50);
        }
        assertEquals(1, device.getIntProperty(com.britevan.eyetv.portablelib.swig.DeviceProperties.SIGNAL_LOCK));
        PlayViewTest.run(1000);
        assertListShowsDay(list, 0);
        // The controller shows every row the fragment built.
        assertEquals(list.rows.size(), list.listController.getCount());

        // the right button's day strip: the day after tomorrow
        list.getActivity().findViewById(ViewIds.btn_right).performClick();
        ListView days = (ListView) list.dayStrip.getContentView().findViewById(ViewIds.stdlist);
        shadowOf(days).populateItems();
        // Row 2 of the day strip sets the day offset to 2.
        shadowOf(days).performItemClick(2);
        PlayViewTest.run(100);
        assertEquals(2, list.dayOffset);
        assertListShowsDay(list, 2);

        // the title bar's calendar: the day choice, and the picked day's date on it
        list.getView().findViewById(ViewIds.calendar).performClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        PlayViewTest.run(100);
        // Item 4 of the calendar dialog sets the offset to 4, and the calendar's label shows that
        // date's day of month in two digits.
        assertEquals(4, list.dayOffset);
        assertListShowsDay(list, 4);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, 4);
        assertEquals(String.format("%02d", day.get(java.util.Calendar.DAY_OF_MONTH)),
                ((TextView) list.getView().findViewById(ViewIds.calendar_date)).getText().toString());
    }

    @Test
    public void aListEntryOpensTheProgrammeDetailsScreen() throws Exception {
        GuideListFragment list = openList(channels.get(0));
        int pos = 0;
        // Moves past rows that do not carry a programme; the loop throws if the list has none.
        while (!(((com.britevan.eyetv.ui.controls.ListItem) list.rows.get(pos)).getData() instanceof EpgEvent)) {
            pos++;
        }
        ListView rows = (ListView) list.getActivity().findViewById(ViewIds.stdlist);
        shadowOf(rows).populateItems();
        shadowOf(rows).performItemClick(pos);
        EpgEvent e = (EpgEvent) ((com.britevan.eyetv.ui.controls.ListItem) list.rows.get(pos)).getData();
        Intent next = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(GuideDetailsActivity.class.getName(), next.getComponent().getClassName());

        GuideDetailsActivity details = start(GuideDetailsActivity.class, next);
        assertEquals(e.getTitle(), ((TextView) details.findViewById(ViewIds.title_flat)).getText().toString());
        String date = ((TextView) details.findViewById(ViewIds.date_flat)).getText().toString();
        assertTrue(date, date.endsWith(channels.get(0).getName()));
        // The duration sits in a different view on legacy devices.
        int durationView = AppConfig.isNotLegacyDevice() ? ViewIds.date_duration : ViewIds.duration;
        // The expected text is the programme's length in whole seconds, end minus start, passed
        // through the same formatter.
        assertEquals(com.britevan.eyetv.util.StringUtils.formatDuration((int) (e.getEndTime() - e.getStartTime())),
                ((TextView) details.findViewById(durationView)).getText().toString());
        assertTrue(((TextView) details.findViewById(ViewIds.description)).getText().toString().contains(e.getDescription()));
    }

    @Test
    public void nowNextPanelInThePlayScreenFollowsTheChannel() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PlayViewActivity.class);
        // Plays the first channel of the current session.
        intent.putExtra("channel_index", 0);
        PlayViewActivity play = start(PlayViewActivity.class, intent);
        // Gives the simulated stream time for the panel to fill in.
        PlayViewTest.run(3000);
        EpgPanelControl panel = play.playControls.epgPanel;
        assertPanelShows(panel, channels.get(0));

        // zapping tunes the next channel; its EIT gives the panel the new programmes
        play.onKeyDown(android.view.KeyEvent.KEYCODE_DPAD_UP,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_UP));
        PlayViewTest.run(1500);
        // Per this assertion, DPAD_UP moves to the next channel in the list.
        assertPanelShows(play.playControls.epgPanel, channels.get(1));
    }

    private void assertPanelShows(EpgPanelControl panel, Channel channel) {
        // The device's playback position stands for now, so current is the programme on air at
        // that point.
        long now = device.getPlaybackPosition();
        // The first two events from this point on are read as current and next.
        Vector programs = AppGlobals.listPrograms(channel, false, now, -1);
        EpgEvent current = (EpgEvent) programs.get(0);
        EpgEvent next = (EpgEvent) programs.get(1);
        assertEquals(current.getTitle(), panel.currentEventNameView.getText().toString());
        String nextText = panel.nextEventView.getText().toString();
        assertTrue(nextText, nextText.endsWith(next.getTitle()));
        // The next line must end with the next title and contain the current programme's end time.
        assertTrue(nextText, nextText.contains(com.britevan.eyetv.util.EpgUtils.getEndTime(current)));
        assertEquals(channel.getNumber(true), panel.channelNumberView.getText().toString());
        // the progress bar: the current programme's span and how far it has run
        long duration = (Long) org.robolectric.util.ReflectionHelpers.getField(panel.progressBar, "durationMs");
        long elapsed = (Long) org.robolectric.util.ReflectionHelpers.getField(panel.progressBar, "elapsedMs");
        // The bar's duration must equal the current programme's end time minus its start time, and
        // the time elapsed must lie from zero up to, but not including, that duration.
        assertEquals((long) (current.getEndTime() - current.getStartTime()), duration);
        assertTrue(elapsed >= 0 && elapsed < duration);
    }
}
