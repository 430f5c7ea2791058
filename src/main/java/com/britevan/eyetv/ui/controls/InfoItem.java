/*
 * Label and value row in the legacy look, with an optional icon drawn to the right of the value.
 * labelId and valueId are view ids looked up in the inflated layout, so subclasses can aim at
 * other views. getView inflates once, keeps an InfoViewHolder tag and rebinds on every call.
 */
package com.britevan.eyetv.ui.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ui.controls.flat.DetailItem;
import com.britevan.eyetv.util.ListViewUtils;

public class InfoItem extends ListItem {
	protected int iconRes;
	protected int labelId;
	protected int valueId;
	protected String label;
	protected String value;

	public InfoItem(long userData, int icon, int labelId, int valueId, String label, String value) {
		// Items built this way start enabled.
		this(userData, icon, labelId, valueId, label, value, true);
	}

	public InfoItem(long userData, int icon, int labelId, int valueId, String label, String value, boolean isEnabled) {
		super(LayoutIds.listitem_tiled_info, userData, null, 0);
		this.iconRes = icon;
		this.labelId = labelId;
		this.valueId = valueId;
		this.label = label;
		this.value = value;
		setEnabled(isEnabled);
	}

	/**
	 * On non-legacy devices this returns a DetailItem built from label and value only and always
	 * enabled, so the icon and view ids go unused; interactive reaches only the DetailItem.
	 */
	public static ListItem newItem(long userData, int icon, int labelId, int valueId, String label, String value, boolean interactive) {
		return AppConfig.isNotLegacyDevice() ? new DetailItem(userData, label, value, 0, "", true, interactive) : new InfoItem(userData, icon, labelId, valueId, label, value);
	}

	@Override
	public View getView(LayoutInflater inflater, View prev, ViewGroup parent) {
		if (prev == null) {
			View inListItem = inflater.inflate(getLayoutId(), parent, false);
			InfoViewHolder holder = new InfoViewHolder();
			holder.label = (TextView) inListItem.findViewById(labelId);
			holder.value = (TextView) inListItem.findViewById(valueId);
			inListItem.setTag(holder);
			bindViews(holder);
			prev = inListItem;
		} else {
			bindViews((InfoViewHolder) prev.getTag());
		}
		return ListViewUtils.applyListItemBackground(prev);
	}

	/**
	 * Label and value follow the item's enabled state; an iconRes of 0 clears any right drawable a
	 * recycled row had.
	 */
	protected void bindViews(InfoViewHolder holder) {
		holder.label.setText(label);
		holder.value.setText(value);
		holder.label.setEnabled(isEnabled());
		holder.value.setEnabled(isEnabled());
		holder.value.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
	}

}
