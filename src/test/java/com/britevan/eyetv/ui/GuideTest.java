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
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.SimulatedDevice;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.portablelib.swig.EpgEvent;
import com.britevan.eyetv.settings.ChannelSources;
import com.britevan.eyetv.ui.controls.EpgEntryView;
import com.britevan.eyetv.util.EpgLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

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
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        AppConfig.setEnabled(true);
        ChannelList list = new ChannelList();
        for (int i = 0; i < 3; i++) {
            list.add(Channel.fromJson(PlayViewTest.channelJson(i, 1)));
        }
        ChannelSources.sources[0].setChannelList(list);
        ChannelSources.save();
        ChannelSources.release();
        device = new SimulatedDevice();
        AppGlobals.addDiscoveredDevice(device, true, true, true);
        for (int i = 0; i < 500 && (device.getProgressState() < 3 || AppGlobals.getCurrentSession() == null); i++) {
            PlayViewTest.idle(10);
            Thread.sleep(5);
        }
        channels = AppGlobals.getCurrentSession();
        assertEquals(3, channels.size());
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        PlayViewTest.idle(100);
        AppGlobals.removeAllDevices(false);
        ChannelSources.release();
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** The main menu's TV Guide item, fullscreen EPG on a large screen: the grid, loaded. */
    private EpgFragment openGrid() throws Exception {
        AppConfig.setEnabled(false);
        EyeTVMain main = start(EyeTVMain.class, null);
        main.openItem(3);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        GuideActivity guide = start(GuideActivity.class, next);
        EpgFragment grid = (EpgFragment) guide.getFragmentHelper().findFragment(ViewIds.fragment);
        waitForLoad(grid);
        return grid;
    }

    private static void waitForLoad(EpgFragment grid) throws Exception {
        for (int i = 0; i < 200 && (grid.loaderThread != null || grid.progressDialog != null); i++) {
            PlayViewTest.run(50);
        }
        assertNull(grid.loaderThread);
        assertNull(grid.progressDialog);
    }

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
            assertTrue(e.getEndTime() > dayStart && e.getStartTime() < dayStart + 86400);
        }
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void gridFromTheMainMenuShowsEveryChannelsDayFromFiveAm() throws Exception {
        EpgFragment grid = openGrid();
        long dayStart = EpgLayout.getBroadcastDayStart(grid.currentTime);
        assertEquals(3, grid.channelsLayout.getChildCount());
        assertEquals("05:00", ((TextView) grid.timelineLayout.getChildAt(0)).getText().toString());
        assertEquals(24, grid.timelineLayout.getChildCount());
        assertDayShown(grid, dayStart);
        // the first entry of the first row starts the broadcast day's first event
        Vector first = AppGlobals.listPrograms(channels.get(0), true, dayStart, dayStart + 86400);
        assertEquals(((EpgEvent) first.get(0)).getTitle(), ((ItemHolder) entries(grid).get(0).getTag()).recording.getTitle());
    }
}
