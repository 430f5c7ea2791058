/*
 * Each constant bundles one ItemLayout of three row-part visibilities and a right-button drawable,
 * built once in the constructor and shared by every caller of getParams.
 */
package com.britevan.eyetv.ui.controls;

import android.view.View;

import com.britevan.eyetv.DrawableRes;

public enum ButtonMode {
	Edit(View.VISIBLE, View.VISIBLE, View.GONE, DrawableRes.button_delete), Common(View.VISIBLE, View.INVISIBLE, View.GONE, DrawableRes.button_remove), Confirmation(View.GONE, View.VISIBLE,
			View.VISIBLE, DrawableRes.button_remove_rotated);

	private ItemLayout layout;

	ButtonMode(int editVS, int commonVS, int confirmationVS, int rightbtn) {
		layout = new ItemLayout(editVS, commonVS, confirmationVS, rightbtn);
	}

	public ItemLayout getParams() {
		return layout;
	}

}
