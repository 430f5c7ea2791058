/*
 * Tiled row that shows a checkmark as its right icon when checked; setChecked keeps the flag and
 * the icon in step, with the placeholder standing for unchecked.
 */
package com.britevan.eyetv.ui.controls;

import com.britevan.eyetv.DrawableRes;

public class CheckmarkItem extends TiledListItem {

	private boolean checked = false;
	
	public CheckmarkItem(long id, String text) {
		super(id, text, false, 0, DrawableRes.dummy); 
	}

	public void setChecked(boolean check){
		checked = check;
		setRightIcon(checked ? DrawableRes.tablecheckmark_sel : DrawableRes.dummy);
	}
	
	public boolean isChecked(){
		return checked;
	}
}
