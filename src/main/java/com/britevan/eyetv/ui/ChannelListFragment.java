/*
 * Shows one row per loaded channel list session, with its name and channel count, and opens the
 * sort screen for the session that is tapped. The list is rebuilt on resume and whenever the
 * device reports range event 3. While no session exists, a single loading row appears instead.
 * Losing the current device, or resuming without one, leaves the screen.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AppGlobals;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.devices.base.EyeTVDevice;
import com.britevan.eyetv.portablelib.ChannelList;
import com.britevan.eyetv.ui.controls.InfoItem;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.TiledListItem;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.ListViewUtils;

import java.util.ArrayList;

public class ChannelListFragment extends BaseDeviceFragment implements ItemClickCallback {
	protected StdListController listController;
        
        public ChannelListFragment() {
		// Legacy devices get the older list layout; others get the flat one.
		super(AppConfig.isNotLegacyDevice() ? LayoutIds.frag_stdlist_flat : LayoutIds.frag_stdlist);
	}
	
	// Event 3 triggers a rebuild of the list
	@Override
	public void onDeviceRangeEvent(EyeTVDevice device, int deviceLinkType, int event, int start, int end) {
		super.onDeviceRangeEvent(device, deviceLinkType, event, start, end);
		if( 3 == event )
			onResumeHook();
	}
        
        // ItemClickCallback
	@Override
	public void onItemClick(ListItem item, View view) {
		// The loading row has id -1, so tapping it does nothing; session rows carry their session
		// index as id, which becomes the sort screen's argument.
		if( item.getId() >= 0 )
			SortChannelsFragment.launchSortActivity(getHostActivity(), (int)item.getId());
	}

	@Override
	public boolean onItemLongClick(ListItem item, View view) { return false; }
	
	// BaseDeviceFragment
	@Override
	public void onDeviceRemoved( boolean wasCurrent ) {
            super.onDeviceRemoved( wasCurrent );
            // Leaves this screen as soon as the current device was removed.
            if( true == wasCurrent ) popBackStackLevel();
	}
        
        @Override
	public void onSetupUi() {
		super.onSetupUi();
		
		setCaptionResource(StringRes.settings_edit_channel_list);
		setLeftButtonVisible(true);
		FlatUiUtils.setupTitleBar(this,true,false,getString(StringRes.settings_edit_channel_list),5,null);
		
		// The view finder takes the fragment's view at this point, so the controller must be built
		// after the layout exists and before onResumeHook uses it.
		listController = new StdListController(getActivity(), new ViewFinder(this), ViewIds.stdlist, this);
	}
	
	@Override
	public void onResumeHook() {
		
		ArrayList<ListItem> listItems = new ArrayList<>();
		// A count of zero or less shows a single loading row with id -1 instead of sessions.
		if( AppGlobals.getSessionCount() <= 0 ) {
			listItems.add(TiledListItem.newItem(
					-1, getString(StringRes.channels_loading_status),
					true, 0, 0, false
			));
		} else for( int i=0; i<AppGlobals.getSessionCount(); i++ ) {
			ChannelList session = AppGlobals.getSession(i);
			// Null session slots are skipped, so row ids can have gaps; for example, sessions at 0
			// and 2 give rows with ids 0 and 2, and tapping the second opens session 2.
			if( session == null ) continue;
			
			listItems.add(InfoItem.newItem(i, DrawableRes.chevron, ViewIds.label, ViewIds.value, 
					session.getName(),
					String.format("%d %s", session.size(), getString(StringRes.settings_section_channel)), true)
					);
		}
		// Choice mode 0 is ListView.CHOICE_MODE_NONE, so rows are not kept checked.
		listController.showList(listItems, ListViewUtils.assignViewTypes(listItems), 0);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if( null==device )
			popBackStackLevel();
		else
			onResumeHook();
	}

}
