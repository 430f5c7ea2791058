/*
 * Dialog click handler that finishes the given BaseDeviceActivity, whichever button is pressed;
 * the unsupported-device dialog uses it.
 */
package com.britevan.eyetv.ui;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener{

    final BaseDeviceActivity activity;

    FinishClickListener(BaseDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
