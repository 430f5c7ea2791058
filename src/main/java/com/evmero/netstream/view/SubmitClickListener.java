package com.evmero.netstream.view;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * Sends the current field text along with the encrypted and hidden flags set by configure.
 */
class SubmitClickListener implements View.OnClickListener {
	final EditText				passwordInput;
	final InputWifiPwdDialog	dialog;

	SubmitClickListener( InputWifiPwdDialog dialog, EditText passwordInput) {
		this.dialog = dialog;
		this.passwordInput = passwordInput;
	}
	@Override
	public void onClick( View v) {
		Editable password = passwordInput.getText();
		// Reads the callback at click time; a dialog recreated without configure has none and just closes.
		if ( dialog.callback != null) {
			dialog.callback.onSubmit( password.toString(), dialog.encrypted, dialog.hidden);
		} else {
			dialog.dismiss();
		}
	}
}
