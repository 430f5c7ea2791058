/*
 * Callback that receives the clicked title bar action and its view.
 */
package com.britevan.eyetv.util;

import android.view.View;

public interface TitleBarActionListener {
	void onActionClick(TitleBarAction action, View titlebarAction);
}
