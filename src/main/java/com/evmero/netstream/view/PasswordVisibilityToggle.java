/*
 * Switches the password field between plain and masked text as the toggle changes.
 */
package com.evmero.netstream.view;

import android.text.InputType;
import android.widget.EditText;

import com.evmero.callback.BooleanCallback;

class PasswordVisibilityToggle implements BooleanCallback {
	final InputWifiPwdDialog	dialog;
	final EditText				passwordInput;

	PasswordVisibilityToggle( InputWifiPwdDialog dialog, EditText passwordInput) {
		this.dialog = dialog;
		this.passwordInput = passwordInput;
	}
	@Override
	public void onResult( boolean checked) {
		if (checked) {
			// setInputType replaces the whole type, so TYPE_CLASS_TEXT must be combined with each
			// password variation.
			passwordInput.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			passwordInput.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
}
