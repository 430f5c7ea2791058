package com.britevan.eyetv.ui.dialogs.popup;

import android.widget.RadioButton;
import android.widget.TextView;

/** View holder kept as the row view's tag. */
class RadioItemHolder {
	TextView titleView;
	RadioButton radioButton;
}
