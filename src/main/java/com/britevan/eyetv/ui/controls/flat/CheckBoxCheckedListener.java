package com.britevan.eyetv.ui.controls.flat;

import android.widget.CompoundButton;

/** Keeps a CheckBoxPreference's checked state and forwards the change to its listener. */
class CheckBoxCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final CheckBoxPreference owner;

	CheckBoxCheckedListener(CheckBoxPreference owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.checked = isChecked;
		if (owner.checkedListener != null) owner.checkedListener.onCheckedChanged(buttonView, isChecked);
	}
}
