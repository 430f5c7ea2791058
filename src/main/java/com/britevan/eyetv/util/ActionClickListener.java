/*
 * Forwards a click on a title bar button to its listener, passing the stored action and the
 * clicked view.
 */
package com.britevan.eyetv.util;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	final TitleBarActionListener listener;
	final TitleBarAction action;
	ActionClickListener(TitleBarActionListener listener, TitleBarAction action) {
		this.listener = listener;
		this.action = action;
	}
	@Override
	public void onClick(View v) {
		listener.onActionClick(action, v);
	}		
}
