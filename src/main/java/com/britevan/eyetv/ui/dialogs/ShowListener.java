package com.britevan.eyetv.ui.dialogs;

import android.content.DialogInterface;

/**
 * Runs the dialog's onSetup once its window is shown, when its buttons and views exist.
 */
class ShowListener implements DialogInterface.OnShowListener {
	final BaseDialog owner;

	ShowListener(BaseDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		owner.onSetup();
	}
}
