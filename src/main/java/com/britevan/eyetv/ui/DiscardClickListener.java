/*
 * Sends a tap on the discard button to the fragment's delete confirmation dialog.
 */
package com.britevan.eyetv.ui;

import android.view.View;

class DiscardClickListener implements View.OnClickListener {
	final SortChannelsFragment owner;
	DiscardClickListener(SortChannelsFragment owner) {this.owner=owner;}
	
	@Override public void onClick(View v) {owner.confirmDelete();}
}
