package com.britevan.eyetv.ui.controls;

import android.widget.ImageView;
import android.widget.TextView;

/** View holder kept as the row view's tag. */
class EpgItemSmallHolder {
	TextView time, title;
	ImageView rightImage, category;
}
