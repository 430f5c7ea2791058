package com.britevan.eyetv;

import android.app.Dialog;

import com.britevan.eyetv.ui.BaseDeviceActivity;
import com.britevan.eyetv.ui.DialogListener;

/**
 * The service-key alert's buttons: Retry starts the key setup again for this activity, Cancel
 * leaves it.
 */
final class DrmKeyAlertListener implements DialogListener {
	final BaseDeviceActivity activity;

	DrmKeyAlertListener(BaseDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogResult(Dialog dialog, String text, boolean ok) {
		final DyleManager manager = EyeTVApp.getDyleManager();
		if(ok && null != manager) {
			manager.setActivity(this.activity);
			manager.restart();
		}
	}
}
