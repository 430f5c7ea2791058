package com.evmero.netstream.view;

import android.view.View;

/**
 * Reports cancel to the callback set by configure, with no password.
 */
class CancelClickListener implements View.OnClickListener {
	final InputWifiPwdDialog	dialog;

	CancelClickListener( InputWifiPwdDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick( View v) {
		// A dialog recreated without configure has no callback and just closes.
		if ( dialog.callback != null) {
			dialog.callback.onCancel();
		} else {
			dialog.dismiss();
		}
	}
}
