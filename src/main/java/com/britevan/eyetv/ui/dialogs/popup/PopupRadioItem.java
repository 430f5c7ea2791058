/*
 * A popup list row with a title and a radio button, bound through a holder kept in the row's tag.
 * The checked state is fixed when the item is built, and every getView writes both text and
 * checked state.
 */
package com.britevan.eyetv.ui.dialogs.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.controls.ListItem;

public class PopupRadioItem extends ListItem {

	protected String text = "";

	protected boolean checked = false;

	public PopupRadioItem(long id, String text, boolean checked) {
		super(LayoutIds.playview_popup_radioitem, id, text, 0);
		this.text = text;
		this.checked = checked;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

		// Only new rows search for the title and radio button; recycled rows must come from the
		// same layout so that their tag is a RadioItemHolder.
		if (convertView == null) {
			convertView = inflater.inflate(getLayoutId(), parent, false);
			RadioItemHolder holder = new RadioItemHolder();
			holder.titleView = (TextView) convertView.findViewById(ViewIds.title);
			holder.radioButton = (RadioButton) convertView.findViewById(ViewIds.radiobutton);

			convertView.setTag(holder);
			bindHolder(holder);
		} else {
			RadioItemHolder holder = (RadioItemHolder) convertView.getTag();
			bindHolder(holder);
		}

		return convertView;
	}

	/**
	 * The checked state is always set, so a recycled row never keeps the check mark of a row it
	 * showed earlier.
	 */
	protected void bindHolder(RadioItemHolder holder) {
		holder.titleView.setText(this.text);
		holder.radioButton.setChecked(this.checked);
	}

}
