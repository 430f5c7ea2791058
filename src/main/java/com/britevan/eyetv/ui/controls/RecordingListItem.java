/*
 * Recording row with a title, a subtitle and a thumbnail, using the flat layout on non-legacy
 * devices. The recording id becomes the item's data. getView inflates once, applies the flat
 * medium fonts, stores a RecordingViewHolder in the tag and rebinds on every call.
 */
package com.britevan.eyetv.ui.controls;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.StringUtils;

public class RecordingListItem extends ListItem {

	protected String title;
	protected String subtitle;
	protected Bitmap thumbnail;

	public RecordingListItem(long recId, String title, String subtitle, Bitmap thumb) {
		super(AppConfig.isNotLegacyDevice() ? LayoutIds.listitem_recording_flat : LayoutIds.listitem_recording, recId, null, 0);
		this.title = title;
		this.subtitle = subtitle;
		this.thumbnail = thumb;
	}

	/**
	 * A null title or subtitle shows as empty text; the thumbnail is always set, so a recycled row
	 * never keeps another recording's image.
	 */
	private void bindViews(RecordingViewHolder holder) {
		holder.title.setText(StringUtils.orEmpty(title));
		holder.subtitle.setText(StringUtils.orEmpty(subtitle));
		holder.thumbnail.setImageBitmap(thumbnail);
	}

	@Override
	public View getView(LayoutInflater inflater, View prev, ViewGroup parent) {
		if (prev == null) {
			prev = inflater.inflate(getLayoutId(), parent, false);
			RecordingViewHolder holder = new RecordingViewHolder();
			holder.title = (TextView) prev.findViewById(ViewIds.title);
			holder.subtitle = (TextView) prev.findViewById(ViewIds.subtitle);
			holder.thumbnail = (ImageView) prev.findViewById(ViewIds.thumbnail);
			// Fonts are applied only on inflation, and recycled rows keep them from then on.
			FlatUiUtils.applyFlatFontMediumPair(holder.title, holder.subtitle);
			prev.setTag(holder);
			bindViews(holder);
		} else {
			RecordingViewHolder holder = (RecordingViewHolder) prev.getTag();
			bindViews(holder);
		}
		return prev;
	}

}
