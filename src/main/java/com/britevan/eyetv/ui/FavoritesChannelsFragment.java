/*
 * Shows the channels of one session's channel list and keeps current/next EPG data coming for the
 * rows near the visible part of the list. onSetupUi picks the session by channelListIndex, sets
 * the caption, builds the list controller and search view, then calls onResumeHook to fill the
 * list. startEpgCollection hands the channels that lack EPG in a window around the visible rows to
 * an EpgCollector, with this fragment as listener. Each onCurrentNextAvailable posts an
 * EpgUpdateTask that rebuilds that channel's row through updateEpgForChannel. Scrolling pauses the
 * collector, going idle or filtering refreshes rows and restarts collection, and onPause stops it.
 */
package com.britevan.eyetv.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ServerReporter;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.settings.UiSettings;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.service.EpgCollector;
import com.britevan.eyetv.service.EpgListener;
import com.britevan.eyetv.ui.controls.ChannelItem;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.BundleUtil;
import com.britevan.eyetv.util.ChannelHelper;
import com.britevan.eyetv.util.FlatUiUtils;

public class FavoritesChannelsFragment
    extends BaseDeviceFragment
    implements AbsListView.OnScrollListener, EpgListener, ItemClickCallback
{
    /**
     * Session list chosen in onSetupUi and null until then; startEpgCollection falls back to it
     * when there is no adapter, and updateEpgForChannel reads its isFavorites flag.
     */
    protected ChannelList            channelList;
    /**
     * Restored from the "UiMode" key; 0 opens playback on click and 1 opens the guide, and it also
     * picks title bar category 1 or 3 here and in SearchPlateUnderlineListener.
     */
    protected int                    uiMode        = 0;
    /**
     * Session index restored from "channellist_index"; it selects channelList and is set as
     * current session on every item click.
     */
    protected int                    channelListIndex = 0;
    protected SearchView searchView = null;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment; EPG row updates are posted here.
     */
    protected final Handler          handler       = new Handler();
    /**
     * Built in onSetupUi; the EPG and filter methods use it without a null check, so they rely on
     * onSetupUi having run first.
     */
    protected StdListController      listController;
    /**
     * Created lazily by the first startEpgCollection that finds work, so stop and pause calls must
     * check it for null.
     */
    private EpgCollector epgCollector;

    public FavoritesChannelsFragment()
    {
        super(AppConfig.isNotLegacyDevice() ? LayoutIds.frag_favorites_channels_flat : LayoutIds.frag_favorites_channels);
    }

    @Override
    public void onCreate(Bundle savedState)
    {
        ServerReporter.logDebug("EPG FavoritesChannels", getClass().getName() + ": onCreate()");

        super.onCreate(savedState);

        // Both values come through BundleUtil with 0 passed as the default.
        uiMode = BundleUtil.getInt(savedState, this, "UiMode", 0);
        channelListIndex = BundleUtil.getInt(savedState, this, "channellist_index", 0);
    }

    void stopEpgCollection()
    {
        if ( null != epgCollector )
            epgCollector.stopEpgCollection();
    }

    void startEpgCollection()
    {
        // With the feature flag off or no list yet, nothing is collected and no collector is
        // created.
        if ( !FeatureFlags.epgCurrentNextEnabled || channelList == null )
            return;

        // Needs a device whose progress state is at least 3; onDeviceRangeEvent calls again when
        // the state becomes 3, so this early return is retried then.
        if ( device == null || device.getProgressState() < 3 )
            return;

        // Without a list view, the window is the first 20 channels. Example: visible rows 10..17
        // give an end of 32, which becomes 25 when the list holds 25 rows.
        int start = 0;
        int end = 20;
        ItemListAdapter adapter = null;
        ListView listView = listController.getListView();
        if ( listView != null )
        {
            adapter = listController.getAdapter();
            start = listView.getFirstVisiblePosition();
            end = listView.getLastVisiblePosition() + 15; // collect some items beyond the visible ones

            // paranoid range checks
            if ( end <= start )
                end = start + 20;
        }
        // The adapter's count bounds the window when there is one, since a search filter can make
        // the adapter differ from channelList.
        int size = adapter != null ? adapter.getCount() : channelList.size();
        if ( end > size )
            end = size;

        ChannelList channelsToCollect = new ChannelList();
        for ( int i = start; i < end; i++ )
        {
            // Reading from the adapter keeps positions matched to the rows on screen, filtered or
            // not.
            Channel channel = adapter != null ? (Channel)adapter.getItemAt(i).getData() : channelList.get(i);
            // Rows without data and channels that already have EPG are skipped.
            if ( channel != null && !channel.hasEpg() )
                channelsToCollect.add(channel);
        }

        if ( channelsToCollect.size() <= 0 )
            return;

        ServerReporter.logDebug("EPG FavoritesChannels", String.format("EPG: start EPG collection for %d channels within <%d .. %d>",
                                                                       channelsToCollect.size(), start, end));

        // start epg collection now
        if ( null == epgCollector )
            epgCollector = new EpgCollector();
        // Passing this as listener is what routes results back to onCurrentNextAvailable.
        epgCollector.startEpgCollection(channelsToCollect, this, false);
    }

    /**
     * Rebuilds the adapter row at channelIndex in place from its channel and returns true only
     * when a row was changed, leaving notifyDataSetChanged to the caller; any index outside
     * 0..count-1, such as -1 from indexOf or a negative range start, returns false.
     */
    boolean updateEpgForChannel(int channelIndex, boolean forceUpdate)
    {
        boolean updated = false;

        if ( channelIndex >= 0 && channelIndex < listController.getAdapter().getCount() )
        {
            ListItem item = listController.getAdapter().getItemAt(channelIndex);
            Channel channel = (Channel)item.getData();
            if ( channel != null )
            {
                // forceUpdate is true from EpgUpdateTask; from updateEpgForRange only channels
                // still lacking EPG get a fresh EPG build.
                boolean updateEpg = forceUpdate || !channel.hasEpg();

                ListItem newItem = ChannelHelper.createListItem(channel, !channelList.isFavorites(), updateEpg, true);

                // The casts assume createListItem returns the same item class as the existing row;
                // rows of any other class stay as they are and count as not updated.
                if ( item instanceof ChannelItem )
                {
                    ChannelItem cItem = (ChannelItem)item;
                    cItem.updateFrom((ChannelItem)newItem);
                    updated = true;
                }
                else if ( item instanceof com.britevan.eyetv.ui.controls.flat.ChannelItem )
                {
                    com.britevan.eyetv.ui.controls.flat.ChannelItem cItem = (com.britevan.eyetv.ui.controls.flat.ChannelItem)item;
                    cItem.copyFrom((com.britevan.eyetv.ui.controls.flat.ChannelItem)newItem);
                    updated = true;
                }
            }
        }
        return updated;
    }

    /**
     * Refreshes rows start..end and notifies the adapter once if any changed. Example: visible
     * rows 0..7 give the range -15..22; -15..-1 are rejected by updateEpgForChannel and rows 0..22
     * are rebuilt where they exist.
     */
    private void updateEpgForRange(int start, int end)
    {
        // use a running range for listview - never run longer than the listview is long
        int count = 0;
        for ( int index = start; index <= end && index <= listController.getAdapter().getCount(); index++ )
        {
            // forceUpdate false, so only channels without EPG are built with EPG.
            if ( true == updateEpgForChannel(index, false) )
                count++;
        }
        ServerReporter.logDebug("EPG FavoritesChannels", String.format("EPG: uiUpdateEpgForChannelList(%d...%d) - update %d items",
                                                                         start, end, count));

        // finally update the whole list
        if ( count > 0 )
            listController.getAdapter().notifyDataSetChanged();
    }

    /**
     * Defers the row rebuild to the handler's thread; EpgUpdateTask looks up the channel's index
     * only when it runs.
     */
    private void postEpgUpdate(Channel channel)
    {
        handler.post(new EpgUpdateTask(this, channel));
    }

    // interface EpgListener
    @Override
    public void onItemsAvailable(int remainingChannels, int totalChannels, Channel inChannel)
    {
    }

    /*
     * overrides BaseDeviceFragment
     */
    @Override
    public void onDeviceRangeEvent(EyeTVDevice device, int oldState, int state, int iProgress, int maxProgress)
    {
        // Base handling runs first so the device state is current before collection checks it.
        super.onDeviceRangeEvent(device, oldState, state, iProgress, maxProgress);

        // Reaching progress state 3 is the trigger that retries the collection startEpgCollection
        // skipped earlier.
        if ( state == 3 )
            startEpgCollection();
    }

    @Override
    public void onCurrentNextAvailable(Channel channel)
    {
        // Each available channel becomes one posted EpgUpdateTask.
        postEpgUpdate(channel);
    }

    // interface ItemClickCallback
    @Override
    public void onItemClick(ListItem item, View view)
    {
        Channel channel = (Channel)item.getData();
        if ( channel != null )
        {
            // The current session is set before navigating so the next screen works on this
            // fragment's list.
            AppGlobals.setCurrentSession(AppGlobals.getSession(channelListIndex));

            switch (uiMode)
            {
                // Passes the channel's own index, not its row position, to PlayViewActivity.
                case 0:
                    Bundle epgArguments = new Bundle();
                    epgArguments.putInt("channel_index", channel.getIndex());
                    ActivityUtils.startActivityWithFlags(getActivity(), PlayViewActivity.class, epgArguments, 0);
                    break;
                // The guide reads the channel from AppGlobals rather than from arguments; other
                // uiMode values only set the session.
                case 1:
                    AppGlobals.setPendingChannel(channel);
                    ActivityUtils.showFragment(getHostActivity(), GuideListActivity.class, null, 0, 0);
            }
        }
    }

    @Override
    public boolean onItemLongClick(final ListItem item, View view)
    {
        // Long clicks are not consumed.
        return false;
    }

    /*
     * overrides BaseDeviceFragment
     */
    @Override
    public void onDeviceRemoved(boolean wasCurrent)
    {
        super.onDeviceRemoved(wasCurrent);

        if ( true == wasCurrent )
        {
            // Collection stops before the host activity is finished.
            stopEpgCollection();

            ActivityUtils.finishActivityDelayed(getHostActivity(), uiMode);
        }
    }

    /*
     * Interface AbsListView.OnScrollListener
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // With the flag off, scroll state changes have no effect.
        if ( FeatureFlags.epgCurrentNextEnabled )
        {
            if ( scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE )
            {
                // full speed ahead - ie. refresh those items
                if ( null != epgCollector )
                    epgCollector.setPaused(false);

                // refresh the items around the visible range ...
                updateEpgForRange(view.getFirstVisiblePosition() - 15, view.getLastVisiblePosition() + 15);

                // and go for the epg collection again!
                startEpgCollection();
            }
            else if ( null != epgCollector )
            {
                // pause the epg collection while scrolling
                epgCollector.setPaused(true);
            }
        }
    }

    /*
     * Interface AbsListView.OnScrollListener
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {

    }

    /**
     * Called by the search listeners; unpauses the collector, filters the adapter, then refreshes
     * the rows around the visible range and restarts collection.
     */
    protected void filterChannels(String filter)
    {
        ItemListAdapter adapter = listController.getAdapter();
        if ( adapter == null )
            return;

        // A scroll may have left the collector paused.
        if ( FeatureFlags.epgCurrentNextEnabled && epgCollector != null )
            epgCollector.setPaused(false);
        adapter.getFilter().filter(filter);

        if ( FeatureFlags.epgCurrentNextEnabled )
        {
            ListView listView = listController.getListView();
            if ( listView != null )
            {
                updateEpgForRange(listView.getFirstVisiblePosition() - 15, listView.getLastVisiblePosition() + 15);
                startEpgCollection();
            }
        }
    }

    @Override
    public void onSetupUi()
    {
        super.onSetupUi();

        String caption = "";
        boolean hasLeftButton = false;

        // May be null; the caption code and onResumeHook handle that.
        channelList = AppGlobals.getSession(channelListIndex);

        // Several sessions show the list name and always a left button; a single session shows the
        // device name, with the left button only on screens that are not large.
        if ( AppGlobals.getSessionCount() > 1 )
        {
            caption = channelList != null ? channelList.getName() : caption;
            hasLeftButton = true;
        }
        else
        {
            if ( device != null )
                caption = device.getDeviceName();
            hasLeftButton = false == AppConfig.isLargeScreen();
        }

        setCaption(caption);
        setLeftButtonVisible(hasLeftButton);

        // action bar setup
        FlatUiUtils.setupTitleBar(this, hasLeftButton, true, caption, uiMode == 0 ? 1 : 3, null);

        // This fragment is the click callback, so list taps reach onItemClick.
        listController = new StdListController(getActivity(), new ViewFinder(this), ViewIds.stdlist, this);

        if ( AppConfig.isNotLegacyDevice() )
        {
            searchView = (SearchView)findView(ViewIds.search_view);

            if ( searchView != null )
            {
                searchView.setOnQueryTextListener(new SearchQueryListener(this));
                searchView.setOnCloseListener(new SearchCloseListener(this));

                // The platform's search plate is looked up by resource name; if it is not found
                // the null check below skips the underline.
                int searchBarIcomId = searchView.getContext().getResources()
                                .getIdentifier("android:id/search_plate", null, null);
                LinearLayout searchBar = (LinearLayout)searchView.findViewById(searchBarIcomId);

                // Runs before drawing so the underline can be sized to the plate once it has been
                // laid out.
                if ( searchBar != null )
                    searchBar.getViewTreeObserver().addOnPreDrawListener(new SearchPlateUnderlineListener(this,
                                                                         searchBar));
            }
        }

        // Setup ends by filling the list, so the list is shown without waiting for a resume.
        onResumeHook();
    }

    @Override
    public void onResumeHook()
    {
        // Stays false when there is no list, it is empty, or toListItems gives null, which shows
        // the no-data message.
        boolean handled = false;

        super.onResumeHook();

        // Without a device the screen closes instead of showing data.
        if ( device == null )
        {
            ActivityUtils.finishActivityDelayed(getHostActivity(), uiMode);
            return;
        }

        if ( channelList != null && channelList.size() > 0 )
        {
            ListItem[] itemList = channelList.toListItems();
            if ( itemList != null )
            {
                listController.showItems(itemList, 1, 0);
                ListView listView = listController.getListView();
                if ( listView != null )
                {
                    // Registering here is what lets scrolling pause and resume EPG collection.
                    listView.setOnScrollListener(this);
                    // Fast scroll is turned on only for the flat UI with the setting enabled.
                    if ( AppConfig.isNotLegacyDevice() && UiSettings.FastScrollSupport.isEnabled() )
                        listView.setFastScrollEnabled(true);
                }
                handled = true;
            }
        }

        if ( !handled )
            listController.showMessage(StringRes.channels_no_data_status);
    }

    @Override
    public void onResume()
    {
        ServerReporter.logDebug("EPG FavoritesChannels", getClass().getName() + ": onResume()");

        super.onResume();

        // Without a device the screen closes and no collection starts.
        if ( device == null )
        {
            ActivityUtils.finishActivityDelayed(getHostActivity(), uiMode);
            return;
        }

        // hook into epg updates
        startEpgCollection();
    }

    @Override
    public void onPause()
    {
        ServerReporter.logDebug("EPG FavoritesChannels", getClass().getName() + ": onPause()");

        // Search focus is dropped when the screen pauses.
        if ( null != searchView )
            searchView.clearFocus();

        // Tell the collector to stop
        stopEpgCollection();

        // Collection is stopped before the base pause runs.
        super.onPause();
    }
}
