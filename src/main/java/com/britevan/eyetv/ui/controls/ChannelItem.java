/*
 * Shows one channel row with its number, name, optional logo and the current and next EPG titles,
 * all captured when the item is built. getView inflates a row once, keeps a ChannelViewHolder in
 * the view's tag and reuses it when the list recycles the row. bindViews then fills the holder
 * from the item's fields.
 */
package com.britevan.eyetv.ui.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevan.eyetv.FeatureFlags;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.portablelib.Channel;
import com.britevan.eyetv.portablelib.swig.EpgEvent;
import com.britevan.eyetv.util.EpgUtils;
import com.britevan.eyetv.util.StringUtils;

public class ChannelItem extends ListItem {

	protected String channelNumber;
	protected String name;
	protected String epg1;
	protected String epg2;

	protected int iconRes;

	public ChannelItem(Channel channel, boolean showNumber, EpgEvent current, EpgEvent next) {
		// The channel index becomes the item's data value and the channel name its text.
		super(LayoutIds.listitem_channel, channel.getIndex(), channel.getName(), 0);
		channelNumber = channel.getNumber(showNumber);
		name = channel.getName();
		epg1 = EpgUtils.getFullTitle(current);
		epg2 = EpgUtils.getFullTitle(next);
		iconRes = channel.getIconResId();
	}

	/**
	 * With a logo, the number is folded into the title ("7  Movies") and the separate number view
	 * is hidden; without one, the title holds only the name and the number view shows the number.
	 * EPG texts are written only when the feature flag is on, and null titles become empty
	 * strings.
	 */
	private void bindViews(ChannelViewHolder holder) {
		if (FeatureFlags.epgCurrentNextEnabled) {
			holder.epg1.setText(StringUtils.orEmpty(epg1));
			holder.epg2.setText(StringUtils.orEmpty(epg2));
		}
		if (iconRes != 0) {
			holder.title.setText(channelNumber + "  " + name);
			holder.icon.setImageResource(iconRes);
			holder.icon.setVisibility(View.VISIBLE);
			holder.channelNumber.setVisibility(View.GONE);
		} else {
			holder.title.setText(name);
			holder.channelNumber.setText(channelNumber);
			holder.channelNumber.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.GONE);
		}
	}

	@Override
	public View getView(LayoutInflater inflater, View prev, ViewGroup parent) {
		if (prev == null) {
			View inListItem = inflater.inflate(getLayoutId(), null);
			ChannelViewHolder holder = new ChannelViewHolder();
			holder.channelNumber = (TextView) inListItem.findViewById(ViewIds.channel_number);
			holder.title = (TextView) inListItem.findViewById(ViewIds.title);
			holder.epg1 = (TextView) inListItem.findViewById(ViewIds.epg1);
			holder.epg2 = (TextView) inListItem.findViewById(ViewIds.epg2);
			holder.icon = (ImageView) inListItem.findViewById(ViewIds.left_image);
			// EPG view visibility is set only on inflation, so it follows the flag value at that
			// moment.
			holder.epg1.setVisibility(FeatureFlags.epgCurrentNextEnabled ? View.VISIBLE : View.GONE);
			holder.epg2.setVisibility(FeatureFlags.epgCurrentNextEnabled ? View.VISIBLE : View.GONE);
			inListItem.setTag(holder);
			bindViews(holder);
			prev = inListItem;
		} else {
			ChannelViewHolder holder = (ChannelViewHolder) prev.getTag();
			bindViews(holder);
		}
		return prev;
	}

	/**
	 * Copies only the name and EPG titles; the channel number and icon keep this item's values,
	 * and the new text reaches the screen on the next getView.
	 */
	public void updateFrom(ChannelItem newItem) {
		name = newItem.name;
		epg1 = newItem.epg1;
		epg2 = newItem.epg2;
	}

}
