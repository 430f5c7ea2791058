/*
 * Tests the channel-list screens of a simulated device under Robolectric, from the main menu
 * through lists, search, guide info and editing. readyDevice must run before any screen is opened:
 * it saves channel lists of given sizes to the sources, drops them from memory, then adds a
 * SimulatedDevice and waits until one session per list has loaded. Each test finds the activity
 * started by the previous screen through the shadow application's queue, builds it with open, and
 * checks row counts, started intents and sessions. Devices, sources and feature flags are static,
 * so tearDown resets them after every test.
 */
package com.britevan.eyetv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.SimulatedDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.settings.ChannelSources;
import com.britevan.eyetv.settings.FeatureFlags;
import com.britevan.eyetv.ui.controls.InfoItemWithIcon;
import com.britevan.eyetv.ui.controls.ListItem;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel lists of a ready SimulatedDevice: Live TV and Guide lists, search, now/next,
 * and editing (reorder, delete) that survives reloading the sessions.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListsTest {
    /**
     * The shadow of this application records every startActivity call, which nextStarted reads
     * back.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by readyDevice and held so that the polling loop can read the device's progress state.
     */
    private EyeTVDevice device;

    /**
     * Static device, source and flag state outlives the test, so it is cleared here or the next
     * test would start with this test's sessions.
     */
    @After
    public void tearDown() {
        AppGlobals.removeAllDevices(false);
        ChannelSources.release();
        // deleteSelectedChannelsFlatAndOneChannelLegacy turns the legacy flag on partway through,
        // so it is reset to keep other tests on the flat screens.
        FeatureFlags.legacyDevice.set(false);
    }

    /** Saves lists of the given sizes as scans save them, then brings up a device that loads them. */
    private void readyDevice(int... sizes) throws Exception {
        AppConfig.setEnabled(false);
        // Every source slot is written, and slots past the given sizes get null, which clears any
        // list an earlier test saved there.
        for (int s = 0; s < ChannelSources.sources.length; s++) {
            ChannelList list = null;
            if (s < sizes.length) {
                list = new ChannelList();
                list.setName("List " + (s + 1));
                list.setSourceIndex(s);
                for (int i = 0; i < sizes[s]; i++) {
                    // Ids are 10 * slot + position, so with sizes (3, 2) list 0 gets ids 0 to 2
                    // and list 1 gets ids 10 and 11; the assertions below show id 0 named "Channel
                    // 1".
                    list.add(Channel.fromJson(PlayViewTest.channelJson(10 * s + i, 1)));
                }
            }
            ChannelSources.sources[s].setChannelList(list);
        }
        ChannelSources.save();
        // Releasing after the save drops the in-memory lists, so the device has to load them back
        // from storage.
        ChannelSources.release();
        device = new SimulatedDevice();
        AppGlobals.addDiscoveredDevice(device, true, true, true);
        // Polls for up to 500 rounds of about 15 ms until the device's progress state reaches 3
        // and every saved list has a session.
        for (int i = 0; i < 500 && (device.getProgressState() < 3 || AppGlobals.getSessionCount() < sizes.length); i++) {
            PlayViewTest.idle(10);
            Thread.sleep(5);
        }
        // Fails here, not in a later screen, if the lists did not all load in time.
        assertEquals(sizes.length, AppGlobals.getSessionCount());
    }

    /**
     * Each call takes one intent off the queue, so two screens started in a row need two calls; an
     * empty queue gives null.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * With an intent, it must target the requested activity and its extras are copied over; null
     * starts the activity with no extras.
     */
    private static <T extends FragmentContainer> T open(Class<T> type, Intent intent) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type);
        if (intent != null) {
            assertEquals(type.getName(), intent.getComponent().getClassName());
            i.putExtras(intent);
        }
        T activity = Robolectric.buildActivity(type, i).setup().get();
        // Lets the work posted during setup run before the test reads the views.
        PlayViewTest.idle(100);
        return activity;
    }

    private static ListView list(FragmentContainer activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        // Lays out the rows so that getChildAt and performItemClick can reach them.
        shadowOf(list).populateItems();
        return list;
    }

    private static List<String> names(ChannelList list) {
        List<String> names = new ArrayList<String>();
        for (Channel c : list.getChannels()) {
            names.add(c.getName());
        }
        return names;
    }

    /** Reloads the sessions from the saved sources, as a restart does. */
    private static ChannelList reloaded(int index) {
        ChannelSources.release();
        AppGlobals.loadSessions();
        return AppGlobals.getSession(index);
    }

    /** A device with one list: the menu item opens that list's channels at once. */
    private FavoritesChannelsActivity openChannelsFromMenu(int menuItem) {
        EyeTVMain main = Robolectric.buildActivity(EyeTVMain.class).setup().get();
        main.openItem(menuItem);
        return open(FavoritesChannelsActivity.class, nextStarted());
    }

    @Test
    public void liveTvOpensTheOnlyListOrAListOfListsAndATapPlaysTheChannel() throws Exception {
        // One list of three channels: menu item 1 skips the list of lists.
        readyDevice(3);
        FavoritesChannelsActivity channels = openChannelsFromMenu(1);
        ListView rows = list(channels, ViewIds.stdlist);
        assertEquals(3, rows.getCount());
        shadowOf(rows).performItemClick(1);
        Intent play = nextStarted();
        assertEquals(PlayViewActivity.class.getName(), play.getComponent().getClassName());
        // The tapped row's position is passed on as channel_index.
        assertEquals(1, play.getIntExtra("channel_index", -1));

        AppGlobals.removeAllDevices(false);
        // Two lists make the same menu item open the list of lists first.
        readyDevice(3, 2);
        EyeTVMain main = Robolectric.buildActivity(EyeTVMain.class).setup().get();
        main.openItem(1);
        FavoritesListActivity lists = open(FavoritesListActivity.class, nextStarted());
        ListView listRows = list(lists, ViewIds.stdlist);
        assertEquals(2, listRows.getCount());
        assertEquals("List 2", ((ListItem) listRows.getItemAtPosition(1)).getLabel());
        shadowOf(listRows).performItemClick(1);
        channels = open(FavoritesChannelsActivity.class, nextStarted());
        rows = list(channels, ViewIds.stdlist);
        assertEquals(2, rows.getCount());
        shadowOf(rows).performItemClick(0);
        play = nextStarted();
        assertEquals(PlayViewActivity.class.getName(), play.getComponent().getClassName());
        // Playing a channel from the second list makes that list's session the current one.
        assertEquals(AppGlobals.getSession(1), AppGlobals.getCurrentSession());
    }

    @Test
    public void guideModeOpensTheGuideListOfTheTappedChannel() throws Exception {
        readyDevice(3);
        // Menu item 3 opens the same channel screen, but a tap hands the channel to the guide list
        // instead of playing it.
        FavoritesChannelsActivity channels = openChannelsFromMenu(3);
        ListView rows = list(channels, ViewIds.stdlist);
        shadowOf(rows).performItemClick(2);
        assertEquals(GuideListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(AppGlobals.getSession(0).get(2), AppGlobals.getPendingChannel());
    }

    @Test
    public void searchFiltersByNameAndClosingBringsAllBack() throws Exception {
        // Twelve channels, named Channel 1 to Channel 12.
        readyDevice(12);
        FavoritesChannelsActivity channels = openChannelsFromMenu(1);
        SearchView search = (SearchView) channels.findViewById(ViewIds.search_view);
        assertEquals(View.VISIBLE, search.getVisibility());
        ListView rows = list(channels, ViewIds.stdlist);
        assertEquals(12, rows.getCount());

        search.setQuery("channel 1", false);
        // Lets the filter run before the adapter count is read.
        PlayViewTest.run(300);
        // Channel 1, Channel 10, Channel 11, Channel 12
        assertEquals(4, rows.getAdapter().getCount());

        // An empty query brings all twelve rows back.
        search.setQuery("", false);
        PlayViewTest.run(300);
        assertEquals(12, rows.getAdapter().getCount());
    }

    @Test
    public void nowAndNextShowUnderTheVisibleChannelsAndFillInAsEpgArrives() throws Exception {
        readyDevice(3);
        FavoritesChannelsActivity channels = openChannelsFromMenu(1);
        ListView rows = list(channels, ViewIds.stdlist);
        for (int i = 0; i < 3; i++) {
            // Each row is built fresh from the adapter, so its now and next lines show what the
            // guide holds for that channel.
            View row = rows.getAdapter().getView(i, null, rows);
            assertFalse("row " + i, ((TextView) row.findViewById(ViewIds.epg_title_1)).getText().toString().trim().isEmpty());
            assertFalse("row " + i, ((TextView) row.findViewById(ViewIds.epg_title_2)).getText().toString().trim().isEmpty());
        }

        // a row built before its channel's guide came in is rebuilt when the collector reports it
        FavoritesChannelsFragment fragment = (FavoritesChannelsFragment) channels.getFragmentHelper().findFragment(ViewIds.fragment);
        // Row 1 is replaced by an item built with null for the last two arguments, standing for a
        // row built before its channel's guide arrived.
        ListItem stale = fragment.listController.getAdapter().getItemAt(1);
        ((com.britevan.eyetv.ui.controls.flat.ChannelItem) stale).copyFrom(new com.britevan.eyetv.ui.controls.flat.ChannelItem(
                AppGlobals.getSession(0).get(1), true, null, null));
        assertEquals("", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(ViewIds.epg_title_1)).getText().toString().trim());
        fragment.onCurrentNextAvailable(AppGlobals.getSession(0).get(1));
        PlayViewTest.idle(10);
        assertFalse(((TextView) rows.getAdapter().getView(1, null, rows).findViewById(ViewIds.epg_title_1)).getText().toString().trim().isEmpty());
    }

    @Test
    public void aDropMovesTheChannelAndTheOrderSurvivesReloading() throws Exception {
        readyDevice(3);
        // No intent: the screen edits the first list.
        SortChannelsActivity sort = open(SortChannelsActivity.class, null);
        DragSortListView rows = (DragSortListView) sort.findViewById(ViewIds.stdlistSorted);
        ((DragSortListView.DropListener) rows.getInputAdapter()).drop(0, 2);

        // Dropping position 0 on position 2 moves Channel 1 from first to last and shifts the
        // other two up.
        assertEquals("[Channel 2, Channel 3, Channel 1]", names(AppGlobals.getSession(0)).toString());
        ChannelList back = reloaded(0);
        assertEquals("[Channel 2, Channel 3, Channel 1]", names(back).toString());
        // After reloading, the moved channel's index equals its new position, 2.
        assertEquals(2, back.get(2).getIndex());
    }

    @Test
    public void deleteSelectedChannelsFlatAndOneChannelLegacy() throws Exception {
        readyDevice(4);
        SortChannelsActivity sort = open(SortChannelsActivity.class, null);
        ListView rows = list(sort, ViewIds.stdlistSorted);
        View discard = sort.findViewById(ViewIds.discard);
        // The discard button stays hidden until at least one row is checked.
        assertEquals(View.INVISIBLE, discard.getVisibility());
        ((CheckBox) rows.getChildAt(1).findViewById(ViewIds.checkbox)).setChecked(true);
        ((CheckBox) rows.getChildAt(3).findViewById(ViewIds.checkbox)).setChecked(true);
        assertEquals(View.VISIBLE, discard.getVisibility());
        discard.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PlayViewTest.idle(100);
        // Rows 1 and 3 (Channel 2 and Channel 4) were checked, so Channel 1 and Channel 3 are left
        // after the reload.
        assertEquals("[Channel 1, Channel 3]", names(reloaded(0)).toString());

        // With the legacy flag on, each row gets its own remove button in place of the check
        // boxes.
        FeatureFlags.legacyDevice.set(true);
        sort = open(SortChannelsActivity.class, null);
        rows = list(sort, ViewIds.stdlistSorted);
        rows.getChildAt(0).findViewById(ViewIds.remove).performClick();
        confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Really delete \"Channel 1\"?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PlayViewTest.idle(100);
        // Removing row 0 of the two left removes Channel 1, which leaves only Channel 3.
        assertEquals("[Channel 3]", names(reloaded(0)).toString());
    }

    @Test
    public void editRowAsksWhichListFirstWhenThereAreSeveral() throws Exception {
        // Two lists, so editing must ask which list first.
        readyDevice(3, 2);
        SettingsActivity settings = open(SettingsActivity.class, null);
        SettingsFragment fragment = (SettingsFragment) settings.getFragmentHelper().findFragment(ViewIds.fragment);
        // the "Edit channel list" row of the channel section
        fragment.onItemClick(InfoItemWithIcon.create(10L, "", "", true, true), null);
        ChannelListFragment lists = (ChannelListFragment) open(SortChannelsFavoritesListActivity.class, nextStarted())
                .getFragmentHelper().findFragment(ViewIds.fragment);
        assertNotNull(lists);
        ListView rows = list(lists.getHostActivity(), ViewIds.stdlist);
        assertEquals(2, rows.getCount());
        shadowOf(rows).performItemClick(1);
        Intent toSort = nextStarted();
        assertEquals(SortChannelsActivity.class.getName(), toSort.getComponent().getClassName());
        // The tapped list's position reaches the sort screen as channel_list_index.
        assertEquals(1, toSort.getIntExtra("channel_list_index", -1));
        assertTrue(AppGlobals.getSessionCount() > 1);
    }
}
