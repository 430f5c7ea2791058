/*
 * A popup list row that shows its text in a title view, using a view holder kept in the row's tag
 * so recycled rows skip the view lookup.
 */
package com.britevan.eyetv.ui.dialogs.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.controls.ListItem;

public class PopupButtonItem extends ListItem {

	protected String text = "";
	public PopupButtonItem(long id, String text) {
		super(LayoutIds.playview_popup_button, id, text, 0);

		this.text = text;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

		// A fresh row gets its holder stored in the tag; a recycled row must come from this same
		// layout, since its tag is cast to PopupButtonHolder, and both paths set the text again.
		if (convertView == null) {
			convertView = inflater.inflate(getLayoutId(), parent, false);
			PopupButtonHolder holder = new PopupButtonHolder();
			holder.titleView = (TextView) convertView.findViewById(ViewIds.title);
			convertView.setTag(holder);
			bindHolder(holder);
		} else {
			PopupButtonHolder holder = (PopupButtonHolder) convertView.getTag();
			bindHolder(holder);
		}

		return convertView;
	}

	protected void bindHolder(PopupButtonHolder holder) {
		holder.titleView.setText(this.text);
	}

}
