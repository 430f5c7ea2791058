package com.britevan.eyetv.ui.controls.flat;

import android.widget.ImageView;
import android.widget.TextView;

/** View holder kept as the row view's tag. */
class EpgItemBigFlatHolder {
	TextView time, title, description;
	ImageView rightImage, category;
}
