/*
 * Calls validatePins on the owning ChangePinDialog after each finished edit of any field it is
 * attached to.
 */
package com.britevan.eyetv.ui.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

/** Re-checks the two PIN fields when either of them changes. */
class PinWatcher implements TextWatcher {
	final ChangePinDialog dialog;

	PinWatcher(ChangePinDialog d) {
		this.dialog = d;
	}

	/**
	 * The before and during callbacks stay empty, so validation only ever sees the field's final
	 * text.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		dialog.validatePins();
	}
}
