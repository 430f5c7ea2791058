package com.britevan.eyetv.ui.controls;

import android.widget.CompoundButton;

/** Keeps a CheckBoxItem's checked state and forwards the change to its listener. */
class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {
	final CheckBoxItem owner;

	CheckChangeHandler(CheckBoxItem owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.checked = isChecked;
		if (owner.checkedListener != null) owner.checkedListener.onCheckedChanged(buttonView, isChecked);
	}
}
