/*
 * Handles popup menu choices: item id 0 shows a short not-yet-implemented toast and counts as
 * handled, while other ids and a null item return false.
 */
package com.britevan.eyetv.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
	final AppInfoFragment owner;
	MenuItemClickListener(AppInfoFragment owner) {this.owner = owner;}
	
	@Override public boolean onMenuItemClick(MenuItem item) {
		boolean handled = false;
		
		if( null != item )
			switch( item.getItemId() ) {
			case 0:
				Toast.makeText(owner.getActivity(), "not yet implemented", Toast.LENGTH_SHORT).show();
				handled = true;
				break;
		}
		
		return handled;
	}
}
