/*
 * Deletes every checked channel after the user confirms, keeping the channel list and the adapter
 * rows in step, then hides the discard button, saves and refreshes.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;
import android.view.View;

import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.ui.controls.flat.ChannelListItem;

import java.util.ArrayList;

class DeleteSelectedListener implements DialogInterface.OnClickListener {
	final SortChannelsFragment owner;
	DeleteSelectedListener(SortChannelsFragment owner) {this.owner=owner;}
	
	@Override public void onClick(DialogInterface dialog, int which) {
		ArrayList<Channel> channels = owner.channelList.getChannels();
		SortableItemAdapter adapter = (SortableItemAdapter)owner.sortListView.getInputAdapter();
		// Walks from the end so that removing index i does not shift the indexes still to be
		// visited; with rows 1 and 3 checked, removing 3 first leaves row 1 in place.
		for( int i=adapter.getCount()-1; i>=0; i-- ) {
			ChannelListItem item = (ChannelListItem)adapter.getItem(i);
			if( true == item.isChecked() ) {
				// Relies on adapter row i and channel i being the same channel.
				channels.remove(i);
				adapter.remove(item);
			}
		}
		
		if( null != owner.discardButton ) owner.discardButton.setVisibility(View.INVISIBLE);

		owner.saveOrder();
		owner.refreshItemChecks();
		adapter.notifyDataSetChanged();
	}
}
