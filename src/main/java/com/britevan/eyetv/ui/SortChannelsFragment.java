/*
 * Lets the user reorder, and where enabled delete, the channels of one session chosen by index
 * from the launch arguments. Each drag moves the channel within the session's own channel array
 * and saves, which renumbers every channel by its position. Deletes go through confirmation
 * dialogs handled by helper listeners, which share this fragment's list view, channel list and
 * discard button. The list is built once the layout is ready, and the session is made read-only
 * when the screen pauses.
 */
package com.britevan.eyetv.ui;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.settings.ChannelSources;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.ui.controls.ButtonMode;
import com.britevan.eyetv.ui.controls.ControlActionListener;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.TiledChannelItem;
import com.britevan.eyetv.ui.controls.TiledListItem;
import com.britevan.eyetv.ui.controls.flat.ChannelListItem;
import com.britevan.eyetv.util.ActivityUtils;
import com.britevan.eyetv.util.BundleUtil;
import com.britevan.eyetv.util.ChannelHelper;
import com.britevan.eyetv.util.FlatUiUtils;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;

public class SortChannelsFragment extends BaseDeviceFragment implements ReorderListener {
	/**
	 * Session being edited; it is null when no session exists at the given index, which shows a
	 * no-data row instead of channels.
	 */
	protected ChannelList channelList = null;
	protected DragSortListView sortListView;
	/**
	 * Only looked up on non-legacy devices; it stays null otherwise or if the layout lacks the
	 * view.
	 */
	protected View discardButton = null;
	
	public SortChannelsFragment() {
		super(AppConfig.isNotLegacyDevice() ? LayoutIds.frag_stdlist_sortable_flat : LayoutIds.frag_stdlist_sortable);
	}

	private void populateList() {
		boolean channelsEditable = false;
		ArrayList<ListItem> items = new ArrayList<>();
		
		// A missing or empty list shows one no-data row with id -1 instead of channels.
		if( channelList != null && channelList.size()>0 ) {
			// Read-only lists still show their channels, but with editing turned off in each row.
			channelsEditable = !channelList.isReadOnly();

			// One callback instance is shared by every row.
			ChannelDeleteCallback delListener = new ChannelDeleteCallback(this);			
			for( Channel channel : channelList.getChannels() ) {
				ListItem item;
				if(AppConfig.isNotLegacyDevice()) {
					// With channel deletes turned off, flat rows get no delete callback.
					ControlActionListener deleteCb = FeatureFlags.deleteChannelsEnabled ? delListener : null;
					item = new ChannelListItem(channel, channelsEditable, deleteCb);
				} else {
					item = new TiledChannelItem(channel, channelsEditable);
					if( true == FeatureFlags.deleteChannelsEnabled ) {
						((TiledChannelItem)item).setListener(delListener);
						((TiledChannelItem)item).setButtonParams(ButtonMode.Edit.getParams());
					}
				}
				item.setChannel(channel);
				items.add(item);
			}
		} else
			items.add(TiledListItem.newItem(
					-1, getString(StringRes.channels_no_data_status), 
					true, 0, 0, false)
					);

		// This fragment is passed to the adapter as its reorder listener, so drags come back
		// through onItemMoved and onOrderChanged.
		SortableItemAdapter sortAdapter = new SortableItemAdapter(getActivity(), items, this);
		sortListView.setAdapter(sortAdapter);
	}
	
	// Stores the current list position of every channel as its index
	final void saveOrder() {
		int newIndex = 0;
		for (Channel channel : channelList.getChannels())
			channel.setIndex(newIndex++);
		
		// Renumbering comes before saving so the stored list carries the new indexes; after moving
		// the third channel to the top, that channel is saved with index 0.
		ChannelHelper.saveChannelList(channelList);
	}
	
	/**
	 * Opens the sort screen in its own activity, passing the session index under the key that
	 * onCreate reads back.
	 */
	public static void launchSortActivity(FragmentContainer parent, int sessionIndex) {
		Bundle bundle = new Bundle();
		bundle.putInt("channel_list_index", sessionIndex);
		ActivityUtils.showFragment(parent, SortChannelsActivity.class, bundle, 0, 0);
	}
		
	// BaseDeviceFragment
	@Override
	public void onLayoutReady() {
		String defaultCaption = getString(StringRes.settings_edit_channel_list);
		String caption = channelList==null ? null : channelList.getName();
		// A missing or empty session name falls back to the generic edit-channel-list caption.
		if( caption==null || caption.length()<=0 ) caption = defaultCaption;
		
		setCaption(caption);
		setLeftButtonVisible(true);
		FlatUiUtils.setupTitleBar(this,true,false,caption,5,null);
		
		if(AppConfig.isNotLegacyDevice()) {
			discardButton = findView(ViewIds.discard);
			if( null != discardButton ) discardButton.setOnClickListener( new DiscardClickListener(this) );
		}
		
		// The list view must be found before populateList runs, because populateList sets its
		// adapter.
		sortListView = (DragSortListView) findView(ViewIds.stdlistSorted);
		populateList();
	}
	
	/**
	 * Rewrites each row's text from its channel, for example after indexes change; for read-only
	 * lists the rows are skipped but the adapter is still notified.
	 */
	protected void refreshItemChecks() {
		SortableItemAdapter adapter = (SortableItemAdapter)sortListView.getInputAdapter();
                boolean channelsEditable;
                if(!channelList.isReadOnly()) {
                    channelsEditable = true;
                } else {
                    channelsEditable = false;
                }
		if(channelsEditable) for( int i=0; i<adapter.getCount(); i++ ) {
			ListItem item = adapter.getItem(i);
			if( null == item ) continue;
			Channel channel = (Channel)item.getChannel();
			if( null == channel ) continue;
			if(item instanceof TiledChannelItem) {
				((TiledChannelItem)item).updateText(channel,channelsEditable);
			} else if(item instanceof ChannelListItem) {
				((ChannelListItem) item).setChannel(channel, channelsEditable);
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Asks before deleting all checked channels; only the positive button does anything.
	 */
	protected void confirmDelete() {
		AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity());
		dlg.setMessage(getString(StringRes.sort_channels_really_delete_selected_channels));

		dlg.setPositiveButton(
				getString(StringRes.really_delete_recording_ok_button),
				new DeleteSelectedListener(this));

		dlg.setNegativeButton(getString(StringRes.really_delete_recording_cancel_button), null);
		dlg.show();
	}

    /**
     * Refreshes the rows after a drag, and on legacy devices resets the requested orientation:
     * sensor portrait on small screens, unspecified on large ones.
     */
    @Override
    public void onOrderChanged() {
        refreshItemChecks();
        if(!AppConfig.isNotLegacyDevice()) {
            if(!AppConfig.isLargeScreen()) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }

    @Override
    public void onItemMoved(int from, int to) {
        // The channel is removed before it is inserted, so to is an index into the list without
        // the moved channel; moving from 0 to 2 in A,B,C,D gives B,C,A,D.
        ArrayList<Channel> channels = channelList.getChannels();
        Channel item = channels.get(from);
        channels.remove(from);
        channels.add(to, item);
        saveOrder();
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Reads the session index under the same key that launchSortActivity writes, with 0 as the
		// default.
		int sessionIndex = BundleUtil.getIntArgument(savedInstanceState, this, "channel_list_index", 0);
		// A missing session leaves channelList null, which populateList shows as no data;
		// saveOrder and refreshItemChecks read it without a null check.
		channelList = AppGlobals.getSession(sessionIndex);
	}
	
	@Override
	public void onPause() {
		if( channelList != null ) channelList.setReadOnly(true);
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Channel sources are released only after the base class has handled the stop.
		ChannelSources.release();
	}

}
