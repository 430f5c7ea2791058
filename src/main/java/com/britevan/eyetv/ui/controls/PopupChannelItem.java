/*
 * Single-TextView popup row showing "number name" with the channel logo on its left. The text and
 * a sized drawable are made once in the constructor, and getView binds them into new or recycled
 * rows.
 */
package com.britevan.eyetv.ui.controls;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.portablelib.Channel;

public class PopupChannelItem extends ListItem {

	protected String text;
	protected Drawable icon;

	public PopupChannelItem(Channel channel, boolean showNumber, Resources res, int dim) {
		super(AppConfig.isNotLegacyDevice() ? LayoutIds.listitem_channel_popup_flat : LayoutIds.listitem_channel_popup, channel.getIndex(), null, 0);
		// One space joins number and name, so "7" and "Movies" give "7 Movies".
		text = String.format("%s %s", channel.getNumber(showNumber), channel.getName());
		int rsc = channel.getIconResId();
		// channels without a logo get a placeholder drawable
		if (rsc == 0) {
			rsc = DrawableRes.dummy;
		}
		if (rsc != 0) {
			if (AppConfig.isNotLegacyDevice()) {
				// setCompoundDrawables draws with the bounds set here: dim by dim pixels on flat
				// devices and a fixed 51 by 51 otherwise.
				icon = res.getDrawable(rsc);
				icon.setBounds(0, 0, dim, dim);
			} else {
				icon = res.getDrawable(rsc);
				icon.setBounds(0, 0, 51, 51);
			}
		}
	}

	private void bindView(TextView textView) {
		textView.setCompoundDrawables(icon, null, null, null);
		textView.setText(text);
	}

	@Override
	public View getView(LayoutInflater inflater, View prev, ViewGroup parent) {
		if (prev == null) {
			prev = inflater.inflate(getLayoutId(), null);
			// The tag is the view itself, the TextView that bindView fills.
			prev.setTag(prev);
			bindView((TextView) prev);
		} else {
			bindView((TextView) prev.getTag());
		}
		return prev;
	}

}
