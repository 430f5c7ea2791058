package com.britevan.eyetv.ui.controls.flat;

import android.widget.ImageView;
import android.widget.TextView;

/** View holder kept as the row view's tag. */
class ChannelHolder {
	TextView number, name;
	ImageView logo;
	/** Created with the holder, because the row fills their views in directly. */
	final EpgSlotHolder epgNow = new EpgSlotHolder(), epgNext = new EpgSlotHolder();
}
