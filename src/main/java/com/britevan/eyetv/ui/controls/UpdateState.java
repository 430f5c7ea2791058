/*
 * Maps each update step to a row layout, a button label and an UpdateStatus. Every constant hides
 * the first two row parts, and all but Unknown show the third. The add or remove drawable and the
 * label vary; for example, Updating shows remove with "Cancel" and maps to UpdateStatus.Updating.
 */
package com.britevan.eyetv.ui.controls;

import android.view.View;

import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.ui.UpdateStatus;

public enum UpdateState {
	Unknown(View.GONE, View.GONE, View.GONE, DrawableRes.button_add, "", UpdateStatus.Unknown),
	Update(View.GONE, View.GONE, View.VISIBLE, DrawableRes.button_remove, "Update", UpdateStatus.UpdateRequired), 
	Updating(View.GONE, View.GONE, View.VISIBLE, DrawableRes.button_remove, "Cancel", UpdateStatus.Updating), 
	FactoryReset(View.GONE, View.GONE, View.VISIBLE, DrawableRes.button_add, "OK", UpdateStatus.FactoryReset),
	Updated(View.GONE, View.GONE, View.VISIBLE, DrawableRes.button_add, "OK", UpdateStatus.Updated),
	TuneOk(View.GONE, View.GONE, View.VISIBLE, DrawableRes.button_add, "OK", UpdateStatus.TuneOk),
	TuneFailed(View.GONE, View.GONE, View.VISIBLE, DrawableRes.button_add, "Failed", UpdateStatus.TuneFailed);
	
	/**
	 * Built once per constant; getParams hands out the same instance on every call.
	 */
	private com.britevan.eyetv.ui.controls.ItemLayout layout;
	private String label = "";
	protected UpdateStatus status = UpdateStatus.Unknown;

	UpdateState(int editVS, int commonVS, int confirmationVS, int rightbtn, String btnLabel, UpdateStatus up) {
		layout = new com.britevan.eyetv.ui.controls.ItemLayout(editVS, commonVS, confirmationVS, rightbtn);
		label = btnLabel;
		status = up;
	}

	public com.britevan.eyetv.ui.controls.ItemLayout getParams() {
		return layout;
	}

	public String getLabel() {
		return label;
	}
	
	public UpdateStatus getStatus() {
		return status;
	}
}
