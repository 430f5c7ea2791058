/*
 * Tiled text row using a centered or plain layout, with the list background applied to every row
 * getView returns. The static factories return a flat item on non-legacy devices and an instance
 * of this class otherwise.
 */
package com.britevan.eyetv.ui.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ui.controls.flat.DetailItem;
import com.britevan.eyetv.ui.controls.flat.RadioPreference;
import com.britevan.eyetv.util.ListViewUtils;

public class TiledListItem extends TextListItem {
	public TiledListItem(long id, String text) {
		this(id, text, false, 0, 0);
	}

	public TiledListItem(long id, String text, boolean centered, int icon1, int icon2) {
		super(centered ? LayoutIds.listitem_tiled_centered : LayoutIds.listitem_tiled, id, text, icon1, icon2);
	}

	public static ListItem newItem(long id, String text, boolean centered, int icon1, int icon2, boolean interactive) {
		// The flat DetailItem takes icon1 only; centered and icon2 are dropped.
		return AppConfig.isNotLegacyDevice() ? new DetailItem(id, text, "", icon1, "", true, interactive) : new TiledListItem(id, text, centered, icon1, icon2);
	}

	public static ListItem newItemWithExtra(long id, String text, boolean centered, int icon1, int icon2, boolean interactive) {
		// The radio preference's last flag is true whenever a right icon is given, that is,
		// whenever icon2 is nonzero.
		return AppConfig.isNotLegacyDevice() ? new RadioPreference(id, text, "", icon1, "", true, true, icon2 != 0) : new TiledListItem(id, text, centered, icon1, icon2);
	}

	@Override
	public View getView(LayoutInflater inflater, View prev, ViewGroup parent) {
		return ListViewUtils.applyListItemBackground(super.getView(inflater, prev, parent));
	}

}
