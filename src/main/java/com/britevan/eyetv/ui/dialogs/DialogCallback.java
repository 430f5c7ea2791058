package com.britevan.eyetv.ui.dialogs;

import android.content.DialogInterface;

/**
 * Button result of a MessageDialog, with the state of its "don't show again" box.
 */
public interface DialogCallback {
	void onButtonClick(DialogInterface dialog, int which, boolean checked);
}
