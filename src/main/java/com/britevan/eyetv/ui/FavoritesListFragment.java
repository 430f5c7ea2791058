/*
 * Lists the channel lists (sessions) of the current device, or goes straight to the one channel
 * list when there is only one, showing device loading progress until the progress state reaches 3.
 * onResumeHook shows progress while the state is below 3 and otherwise calls showChannelsOrList;
 * onDeviceRangeEvent keeps the progress bar and title current and calls showChannelsOrList when
 * the state becomes 3. Clicking a session makes it current and opens FavoritesChannelsActivity, or
 * GuideActivity on a large screen with the fullscreen EPG flag in uiMode 1. onSetupUi must run
 * before the progress code, since it finds the views those methods use.
 */
package com.britevan.eyetv.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.AttrResources;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.base.DeviceStatusText;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.TextListItem;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.BundleUtil;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.ResourceUtils;

import java.util.ArrayList;

public class FavoritesListFragment extends BaseDeviceFragment implements ItemClickCallback
{
    /**
     * Found in onSetupUi; setLoading and updateDeviceProgress use them without null checks.
     */
    private TextView               progressTitle;
    private ProgressBar            progressBar;
    /**
     * Restored from the "UiMode" key; 1 together with a large screen and the fullscreen EPG flag
     * routes to GuideActivity instead of the channel list.
     */
    protected int uiMode = 0;
    protected StdListController    listController;

    public FavoritesListFragment()
    {
        super(AppConfig.isNotLegacyDevice() ? LayoutIds.frag_favorites_list_flat : LayoutIds.frag_favorites_list);
    }

    /**
     * No sessions closes the screen; one session becomes current and its channel list opens at
     * index 0; more sessions build one row per session.
     */
    private void showChannelsOrList()
    {
        if ( AppGlobals.getSessionCount() <= 0 )
        {
            ActivityUtils.finishActivityDelayed(getHostActivity(), uiMode);
            return;
        }

        if ( 1 == AppGlobals.getSessionCount() )
        {
            AppGlobals.setCurrentSession(AppGlobals.getSession(0));

            // Opens unless all three hold. Example: large screen, flag on and uiMode 1 opens
            // nothing here.
            if ( !AppConfig.isLargeScreen() || true != FeatureFlags.epgFullscreenEnabled || 1 != uiMode )
            {
                ActivityUtils.showFragment(getHostActivity(), FavoritesChannelsActivity.class, FavoritesChannelsActivity.createArguments(uiMode, 0), 0, 1);
            }
        }
        else
        {
            // Legacy devices use the satellite row with a chevron icon; the flat UI swaps in a
            // themed icon style and icon id 0.
            int listItemLayoutId = LayoutIds.listitem_satellite;
            int iconId = DrawableRes.chevron;
            int iconStyleId = 0;

            if ( true == AppConfig.isNotLegacyDevice() )
            {
                listItemLayoutId = LayoutIds.listitem_satellite_flat;
                iconStyleId = ResourceUtils.getThemeResourceId(getActivity(), new int[] {AttrResources.uiFavoritesListItemSatellites});
                iconId = 0;
            }

            ArrayList<TextListItem> itemList = new ArrayList<TextListItem>();
            for ( int sessionIndex = 0; sessionIndex < AppGlobals.getSessionCount(); sessionIndex++ )
            {
                String caption = "";
                ChannelList channelList = AppGlobals.getSession(sessionIndex);
                if ( channelList != null )
                    caption = channelList.getName();
                // The row id is the session index, which onItemClick reads back.
                itemList.add(new TextListItem(listItemLayoutId, sessionIndex, caption, iconStyleId, iconId));
            }

            // Progress views are hidden before the list is shown.
            setLoading(false, "");
            listController.showList(itemList, 1, 0);
        }
    }

    /**
     * The title changes only when the state changed and is not 3; the bar changes only when
     * maxProgress is positive. Example: old state 1, state 2, progress 5 of 10 sets the title for
     * 2 and the bar to 5 of 10.
     */
    private void updateDeviceProgress(int oldState, int state, int iProgress, int maxProgress)
    {
        if ( null != device )
        {
            if ( oldState != state && state != 3 )
                progressTitle.setText(DeviceStatusText.getStatusText(state));

            if ( maxProgress > 0 )
            {
                progressBar.setMax(maxProgress);
                progressBar.setProgress(iProgress);
            }
        }
    }

    /**
     * Legacy devices show empty text while loading, otherwise the list is emptied; INVISIBLE hides
     * the views but keeps their layout space.
     */
    private void setLoading(boolean loading, String progressTitleStr)
    {
        progressTitle.setText(progressTitleStr);
        if ( true == loading && false == AppConfig.isNotLegacyDevice() )
            listController.showText("");
        else
            listController.showEmpty();
        progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        progressTitle.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedState)
    {
        super.onCreate(savedState);

        // The mode defaults to 0 when BundleUtil finds no value.
        uiMode = BundleUtil.getInt(savedState, this, "UiMode", 0);
    }

    @Override
    public void onDeviceRangeEvent(EyeTVDevice device, int oldState, int state, int iProgress, int maxProgress)
    {
        // Base handling runs first so device is current for the progress update.
        super.onDeviceRangeEvent(device, oldState, state, iProgress, maxProgress);

        updateDeviceProgress(oldState, state, iProgress, maxProgress);

        // State 3 ends loading and shows the sessions or opens the channel list.
        if ( state == 3 )
            showChannelsOrList();
    }

    @Override
    public void onItemClick(ListItem item, View view)
    {
        // Rows with id -1 are ignored.
        if ( item.getId() != -1 )
        {
            int sessionIndex = (int)item.getId();

            AppGlobals.setCurrentSession(AppGlobals.getSession(sessionIndex));
            Bundle arguments = FavoritesChannelsActivity.createArguments(uiMode, sessionIndex);

            // The same three conditions as in showChannelsOrList decide between the guide and the
            // channel list.
            if ( (1 == uiMode) && (true == AppConfig.isLargeScreen()) && (true == FeatureFlags.epgFullscreenEnabled) )
            {
                ActivityUtils.startActivityWithFlags(getActivity(), GuideActivity.class, arguments, 0);
            }
            else
            {
                ActivityUtils.showFragment(getHostActivity(), FavoritesChannelsActivity.class, arguments, 0, 0);
            }
        }
    }

    @Override
    public boolean onItemLongClick(final ListItem item, View view)
    {
        return false;
    }

    /*
     * overrides BaseDeviceFragment
     */
    @Override
    public void onDeviceRemoved(boolean wasCurrent)
    {
        super.onDeviceRemoved(wasCurrent);

        // Only removal of the current device closes the screen.
        if ( true == wasCurrent )
            ActivityUtils.finishActivityDelayed(getHostActivity(), uiMode);
    }

    @Override
    public void onSetupUi()
    {
        super.onSetupUi();

        // The left button is shown only on screens that are not large.
        boolean hasLeftButton = false == AppConfig.isLargeScreen();
        String caption = "";

        if ( device != null )
            caption = device.getDeviceName();

        setLeftButtonVisible(hasLeftButton);
        setCaption(caption);
        // action bar setup
        FlatUiUtils.setupTitleBar(this, hasLeftButton, false, caption, uiMode == 0 ? 1 : 3, null);

        // These lookups must happen before any setLoading or progress update.
        progressBar = (ProgressBar)findView(ViewIds.channel_progress);
        progressTitle = (TextView)findView(ViewIds.progress_bar_title);
        listController = new StdListController(getActivity(), new ViewFinder(this), ViewIds.stdlist, this);
    }

    @Override
    public void onResumeHook()
    {
        super.onResumeHook();

        if ( device == null )
        {
            ActivityUtils.finishActivityDelayed(getHostActivity(), uiMode);
            return;
        }

        // Below 3 the progress view is shown; passing state as both old and new leaves the title
        // set by setLoading and only moves the bar.
        int state = device.getProgressState();
        if ( state < 3 )
        {
            setLoading(true, DeviceStatusText.getStatusText(state));
            updateDeviceProgress(state, state, device.getProgress(), device.getMaxProgress());
        }
        else
        {
            showChannelsOrList();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if ( device == null )
        {
            ActivityUtils.finishActivityDelayed(getHostActivity(), uiMode);
            return;
        }

        // Each resume re-checks the device state and shows progress or the list.
        onResumeHook();
    }
}
