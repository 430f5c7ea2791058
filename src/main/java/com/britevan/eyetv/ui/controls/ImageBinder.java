package com.britevan.eyetv.ui.controls;

import android.widget.ImageView;

/** Fills a row's image view when the row is inflated. */
public interface ImageBinder {
	void bindImage(ImageView image);
}
