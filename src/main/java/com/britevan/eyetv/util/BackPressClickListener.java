/*
 * Routes a click on an activity's title bar caption to that activity's back-press handling.
 */
package com.britevan.eyetv.util;

import android.app.Activity;
import android.view.View;

final class BackPressClickListener implements View.OnClickListener {
	final Activity activity;
	BackPressClickListener(Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
	
}
