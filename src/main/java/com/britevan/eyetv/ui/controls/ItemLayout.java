package com.britevan.eyetv.ui.controls;

/**
 * Visibilities of a ListItem2 row's three buttons (edit, common, confirm) and the drawable of its
 * common (right) button.
 */
public class ItemLayout {
	public final int editVisibility;
	public final int commonVisibility;
	public final int confirmVisibility;
	public final int rightButtonDrawable;

	public ItemLayout(int editVis, int commonVis, int confirmVis, int rightBtnDrawable) {
		this.editVisibility = editVis;
		this.commonVisibility = commonVis;
		this.confirmVisibility = confirmVis;
		this.rightButtonDrawable = rightBtnDrawable;
	}
}
