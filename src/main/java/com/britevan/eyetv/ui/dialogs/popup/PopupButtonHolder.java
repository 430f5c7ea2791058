package com.britevan.eyetv.ui.dialogs.popup;

import android.widget.TextView;

/** View holder kept as the row view's tag. */
class PopupButtonHolder {
	TextView titleView;
}
