/*
 * Makes a click on a fragment's title bar caption call that fragment's next handler, as set up by
 * FlatUiUtils.setupTitleBarSecondary.
 */
package com.britevan.eyetv.util;

import android.view.View;

import com.britevan.eyetv.ui.BaseDeviceFragment;

final class CaptionSecondaryClickListener implements View.OnClickListener {
	final BaseDeviceFragment fragment;
	CaptionSecondaryClickListener(BaseDeviceFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.onNextPressed();
	}		
}
