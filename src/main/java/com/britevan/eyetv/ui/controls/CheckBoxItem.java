/*
 * Row with a text label and a checkbox that can be hidden; label, visibility and checked state are
 * fixed at construction. getView inflates the row once, keeps its views in a CheckBoxViewHolder
 * tag and binds the item on every call, wrapping each check change in a CheckChangeHandler for
 * this item.
 */
package com.britevan.eyetv.ui.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.util.ListViewUtils;

public class CheckBoxItem extends ListItem {
	protected final String label;
	protected CompoundButton.OnCheckedChangeListener checkedListener = null;

	protected boolean checkVisible = false;
	protected boolean checked = false;

	public CheckBoxItem(long userData, String text, boolean showCheck, boolean selected) {
		super(LayoutIds.listitem_tiled_checkbox, userData, null, 0);
		label = text;
		checkVisible = showCheck;
		checked = selected;
	}

	@Override
	public final View getView(LayoutInflater inflater, View prev, ViewGroup parent) {
		View view;
		// Label, listener, visibility and id are set for inflated and recycled rows alike, so a
		// recycled view shows and updates this item, not the one it was built for.
		if (prev == null) {
			View inListItem = inflater.inflate(getLayoutId(), parent, false);
			CheckBoxViewHolder holder = new CheckBoxViewHolder();

			holder.valueView = (TextView) inListItem.findViewById(ViewIds.value);

			holder.checkBox = (CheckBox) inListItem.findViewById(ViewIds.check);
			// Keeps the checkbox from taking focus, so the list row itself stays focusable and
			// clickable.
			holder.checkBox.setFocusable(false);

			inListItem.setTag(holder);
			prev = inListItem;
		}
		CheckBoxViewHolder holder = (CheckBoxViewHolder) prev.getTag();
		// The listener is attached before setChecked, so restoring the checked state of a recycled
		// row reports to this item's handler, not to the previous one.
		holder.checkBox.setOnCheckedChangeListener(new CheckChangeHandler(this));
		holder.checkBox.setVisibility(checkVisible ? View.VISIBLE : View.GONE);
		// The item id doubles as the checkbox view id; the cast keeps only the low 32 bits of a
		// long id.
		holder.checkBox.setId((int) id);
		holder.valueView.setText(label);
		holder.checkBox.setChecked(checked);
		view = ListViewUtils.applyListItemBackground(prev);
		return view;
	}

	public void setCheckedListener(CompoundButton.OnCheckedChangeListener check) {
		checkedListener = check;
	}

}
