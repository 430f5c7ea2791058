/*
 * Handles the delete action on a channel row in the sort screen. On non-legacy devices it only
 * shows or hides the fragment's discard button, depending on whether any row is checked. On legacy
 * devices it asks the user to confirm deleting the tapped channel and hands the actual removal to
 * a dialog listener.
 */
package com.britevan.eyetv.ui;

import android.app.AlertDialog;
import android.view.View;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.StringRes;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.ui.controls.ControlActionListener;
import com.britevan.eyetv.ui.controls.ListItem;
import com.britevan.eyetv.ui.controls.flat.ChannelListItem;

import java.util.ArrayList;

class ChannelDeleteCallback implements ControlActionListener {
	final SortChannelsFragment owner;
	ChannelDeleteCallback(SortChannelsFragment owner) {this.owner=owner;}
	
	@Override public void onControlAction(ListItem item, View view) {
		if( null == item ) return;
		if(AppConfig.isNotLegacyDevice()) {
			boolean found = false;
			// Scans the rows and stops at the first checked one; an empty list leaves the button
			// hidden.
			SortableItemAdapter adapter = (SortableItemAdapter)owner.sortListView.getInputAdapter();
			for( int i=0; i<adapter.getCount(); i++ )
				if( ((ChannelListItem)adapter.getItem(i)).isChecked() ) {
					found = true;
					break;
				}
			if( null != owner.discardButton )
				owner.discardButton.setVisibility(found ? View.VISIBLE :View.INVISIBLE);
		} else {
			// The row's adapter position doubles as the index into the channel list, so both must
			// keep the same order.
			int pos = ((SortableItemAdapter) owner.sortListView.getInputAdapter()).getPosition(item);
			final ArrayList<Channel> channelsList = owner.channelList.getChannels();
			Channel channel = channelsList.get(pos);
	
			AlertDialog.Builder dlg = new AlertDialog.Builder(owner.getActivity());
			dlg.setMessage(String.format(owner.getString(StringRes.really_delete_recording_title_fmt), channel.getName()));
	
			// Removal happens only if the user confirms; the cancel button just closes the dialog.
			dlg.setPositiveButton(
					owner.getString(StringRes.really_delete_recording_ok_button),
					new DeleteItemListener(this,channelsList,pos, item));
	
			dlg.setNegativeButton(owner.getString(StringRes.really_delete_recording_cancel_button), null);
			dlg.show();
		}
	}
}
