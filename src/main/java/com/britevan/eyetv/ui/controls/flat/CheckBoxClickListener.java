package com.britevan.eyetv.ui.controls.flat;

import android.view.View;

/** A tap on a CheckBoxPreference's box marks the row changed, so the list redraws it. */
class CheckBoxClickListener implements View.OnClickListener {
	final CheckBoxPreference owner;

	CheckBoxClickListener(CheckBoxPreference owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setToggled(true);
	}
}
