/*
 * A popup group caption row whose inflated layout root is itself the TextView that gets the
 * caption.
 */
package com.britevan.eyetv.ui.dialogs.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ui.controls.ListItem;

public class PopupCaptionItem extends ListItem {

	protected String caption = "";
	public PopupCaptionItem(String caption) {
		super(LayoutIds.playview_popup_group_caption, 0L, caption, 0);
		this.caption = caption;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(getLayoutId(), parent, false);
		}

		// The cast needs the root of playview_popup_group_caption to be a TextView; recycled views
		// are reused as they are and only get new text.
		bindCaption((TextView) convertView);

		return convertView;
	}

	protected void bindCaption(TextView view) {
		view.setText(this.caption);
	}

}
