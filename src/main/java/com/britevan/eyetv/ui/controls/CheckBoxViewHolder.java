package com.britevan.eyetv.ui.controls;

import android.widget.CheckBox;
import android.widget.TextView;

/** View holder kept as the row view's tag. */
class CheckBoxViewHolder {
	TextView valueView;
	CheckBox checkBox;
}
