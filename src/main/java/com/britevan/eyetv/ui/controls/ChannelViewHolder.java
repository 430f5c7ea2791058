package com.britevan.eyetv.ui.controls;

import android.widget.ImageView;
import android.widget.TextView;

/** View holder kept as the row view's tag. */
class ChannelViewHolder {
	TextView channelNumber, title, epg1, epg2;
	ImageView icon;
}
