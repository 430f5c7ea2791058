package com.britevan.eyetv.ui.controls;

import android.view.View;

/** A button inside a list row was tapped; view is that button. */
public interface ControlActionListener {
	void onControlAction(ListItem item, View view);
}
