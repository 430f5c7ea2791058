/*
 * Tiled channel row whose title reads "number  name", with two spaces. The constructor hands the
 * band, remove and confirm view ids to ListItem2 and applies the Common button layout. bindView
 * caches the title view so that updateText can change the shown text at once.
 */
package com.britevan.eyetv.ui.controls;

import android.view.View;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.util.ListViewUtils;

public class TiledChannelItem extends ListItem2 {
	
	protected String text;
	protected TextView titleView;

	public TiledChannelItem(Channel channel, boolean showNumber) {
		super(LayoutIds.listitem_tiled_motive_channel, channel.getIndex(), ViewIds.band, ViewIds.remove, ViewIds.confirm);
		text = String.format("%s  %s",
				channel.getNumber(showNumber), channel.getName()
		);
		applyLayout(ButtonMode.Common.getParams());
	}

	@Override
	public void bindView(View view) {
		titleView = (TextView) view.findViewById(ViewIds.title);
		titleView.setText(text);
		ListViewUtils.applyListItemBackground(view);
	}

	public void updateText(Channel channel, boolean showNumber) {
		text = String.format("%s  %s",
				channel.getNumber(showNumber), channel.getName()
				);
		// Before the first bindView, only the stored text changes.
		if (titleView != null) {
			titleView.setText(text);
		}
	}

}
