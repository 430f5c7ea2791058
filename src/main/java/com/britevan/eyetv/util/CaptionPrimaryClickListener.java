/*
 * Makes a click on a fragment's title bar caption call that fragment's back-press handler, as set
 * up by FlatUiUtils.setupTitleBar.
 */
package com.britevan.eyetv.util;

import android.view.View;

import com.britevan.eyetv.ui.BaseDeviceFragment;

final class CaptionPrimaryClickListener implements View.OnClickListener {
	final BaseDeviceFragment fragment;
	CaptionPrimaryClickListener(BaseDeviceFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.onBackPressed();
	}		
}
