/*
 * Row with a label and an image whose content is filled by a caller-supplied ImageBinder. getView
 * inflates once, stores the views in an ImageInfoViewHolder tag and binds on every call before
 * applying the list background.
 */
package com.britevan.eyetv.ui.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.util.ListViewUtils;

public class ImageInfoItem extends ListItem {

	protected final String label;
	/**
	 * May be null; getView then skips the image and binds only the label.
	 */
	protected ImageBinder imageBinder = null;

	public ImageInfoItem(long userData, String text, ImageBinder binder) {
		// No item text goes to ListItem; this class keeps the label in its own field.
		super(LayoutIds.listitem_tiled_info_with_image, userData, null, 0);
		label = text;
		imageBinder = binder;
	}

	@Override
	public final View getView(LayoutInflater inflater, View prev, ViewGroup parent) {
		// Label and image are bound for inflated and recycled rows alike, so a recycled view shows
		// this item.
		if (prev == null) {
			View inListItem = inflater.inflate(getLayoutId(), parent, false);
			ImageInfoViewHolder holder = new ImageInfoViewHolder();
			holder.label = (TextView) inListItem.findViewById(ViewIds.label);
			holder.image = (ImageView) inListItem.findViewById(ViewIds.image);
			inListItem.setTag(holder);
			prev = inListItem;
		}
		ImageInfoViewHolder holder = (ImageInfoViewHolder) prev.getTag();
		if (imageBinder != null) {
			imageBinder.bindImage(holder.image);
		}
		holder.label.setText(label);
		return ListViewUtils.applyListItemBackground(prev);
	}

}
