package com.britevan.eyetv.ui.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import com.britevan.eyetv.DeviceSettingsController;

/** Checks the typed frequency of a Unicable input on every change. */
class FrequencyWatcher implements TextWatcher {
	final UnicableInputDialog dialog;
	final int index;
	final DeviceSettingsController settings;

	FrequencyWatcher(UnicableInputDialog d, int index, DeviceSettingsController settings) {
		this.dialog = d;
		this.index = index;
		this.settings = settings;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The check enables the OK button, which exists only while the dialog is shown.
		if (null != dialog.dialog) dialog.validateFrequency(s.toString(), index, settings);
	}
}
