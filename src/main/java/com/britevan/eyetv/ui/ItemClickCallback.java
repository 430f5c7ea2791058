/*
 * Receives taps and long presses on list rows, given the row's item and view.
 */
package com.britevan.eyetv.ui;

import android.view.View;

import com.britevan.eyetv.ui.controls.ListItem;

public interface ItemClickCallback {
	public void onItemClick(ListItem item, View view);
	public boolean onItemLongClick(ListItem item, View view);
}
