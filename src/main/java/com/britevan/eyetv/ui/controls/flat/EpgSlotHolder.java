package com.britevan.eyetv.ui.controls.flat;

import android.widget.ImageView;
import android.widget.TextView;

/** View views of one EPG slot (now or next) in a channel row. */
class EpgSlotHolder {
	TextView time, title;
	ImageView category;
}
