/*
 * Text row with a fixed layout and a data value of -1, holding its TextView in a TextViewHolder
 * tag. Each getView call writes the current text and enabled state, for new and recycled rows
 * alike.
 */
package com.britevan.eyetv.ui.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;

public class TextWithIconsItem extends ListItem {

	public TextWithIconsItem(String text) {
		super(LayoutIds.listitem_text_with_icons, -1L, text, 0);
	}

	private void bindViews(TextViewHolder holder) {
		holder.textView.setText(getText());
		holder.textView.setEnabled(isEnabled());
	}

	@Override
	public View getView(LayoutInflater inflater, View prev, ViewGroup parent) {
		View view;
		if (prev == null) {
			TextView inListItem = (TextView) inflater.inflate(getLayoutId(), parent, false);
			TextViewHolder holder = new TextViewHolder();
			holder.textView = inListItem;
			inListItem.setTag(holder);
			bindViews(holder);
			view = inListItem;
		} else {
			TextViewHolder holder = (TextViewHolder) prev.getTag();
			bindViews(holder);
			view = prev;
		}
		return view;

	}

}
