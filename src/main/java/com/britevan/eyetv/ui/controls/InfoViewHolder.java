package com.britevan.eyetv.ui.controls;

import android.widget.TextView;

/** View holder kept as the row view's tag. */
class InfoViewHolder {
	TextView label, value;
}
