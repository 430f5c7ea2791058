/*
 * Carries out a confirmed single-channel delete. It removes the channel at the stored position
 * from the channel list and the matching row from the adapter, then saves the new order and
 * refreshes the remaining rows.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.ui.controls.ListItem;

import java.util.ArrayList;

class DeleteItemListener implements DialogInterface.OnClickListener {
	final ChannelDeleteCallback owner;
	final ArrayList<Channel> channelsList;
	final ListItem item;
	final int position;
	
	DeleteItemListener(ChannelDeleteCallback owner, ArrayList<Channel> channelsList, int position, ListItem item) {
		this.owner=owner; this.channelsList=channelsList; 
		this.position=position; this.item=item;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) {
		channelsList.remove(position);		
		SortableItemAdapter adapter = (SortableItemAdapter)owner.owner.sortListView.getInputAdapter();
		adapter.remove(item);
		
		// Saving after both removals renumbers the remaining channels from 0, so their indexes
		// stay contiguous.
		owner.owner.saveOrder();
		owner.owner.refreshItemChecks();
		adapter.notifyDataSetChanged();
	}
}
