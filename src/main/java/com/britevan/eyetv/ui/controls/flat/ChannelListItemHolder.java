package com.britevan.eyetv.ui.controls.flat;

import android.widget.CheckBox;
import android.widget.TextView;

/** View holder kept as the row view's tag. */
class ChannelListItemHolder {
	TextView title;
	CheckBox checkBox;
}
