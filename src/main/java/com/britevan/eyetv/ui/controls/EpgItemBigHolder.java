package com.britevan.eyetv.ui.controls;

import android.widget.ImageView;
import android.widget.TextView;

/** View holder kept as the row view's tag. */
class EpgItemBigHolder {
	TextView time, title, description;
	ImageView rightImage, category;
}
