package com.britevan.eyetv.ui.controls.flat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View holder kept as the row view's tag. */
class InfoHolder {
	TextView title, summary, iconText;
	ImageView icon;
	LinearLayout widgetFrame;
}
