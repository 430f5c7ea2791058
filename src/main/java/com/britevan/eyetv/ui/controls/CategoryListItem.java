/*
 * Builds a category row whose icon and layout depend on the category id and the device kind. On
 * non-legacy devices the icon comes from a theme attribute for each category and the layout is a
 * flat layout for that category. Legacy devices keep the passed icon, pick a tablet or phone
 * layout and add a chevron on phones. The constructor tints the chosen icon once, and bindView
 * draws that tinted drawable on flat devices.
 */
package com.britevan.eyetv.ui.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.AttrResources;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.util.FlatUiUtils;
import com.britevan.eyetv.util.ResourceUtils;

public class CategoryListItem extends TextListItem {

	/**
	 * Tinted copy of leftIcon made in the constructor; only the non-legacy branch of bindView
	 * draws it.
	 */
	protected Drawable icon = null;

	public CategoryListItem(Context ctx, int catId, String text, int iconRes, boolean tablet) {
		// The layout id goes in as the first argument of TextListItem; the right icon is the
		// chevron only for a phone on a legacy device, and 0 otherwise.
		super(getLayoutResId(tablet, catId), catId, text, getIconResId(ctx, catId, iconRes), !tablet && !AppConfig.isNotLegacyDevice() ? DrawableRes.chevron : 0);
		icon = FlatUiUtils.tintIconWithGlow(EyeTVApp.getAppContext(), leftIcon, catId);
	}

	/**
	 * Example: catId 3 on a non-legacy device resolves AttrResources.uiCategoryItemGuide from the
	 * theme of ctx and ignores iconRes, while catId 9 gives 0, so no icon. Legacy devices return
	 * iconRes unchanged.
	 */
	protected static int getIconResId(Context ctx, int catId, int iconRes) {
		if (AppConfig.isNotLegacyDevice()) {
			int[] attrs;
			switch (catId) {

			case 1: // Live TV
				attrs = new int[] { AttrResources.uiCategoryItemLiveTv };
				iconRes = ResourceUtils.getThemeResourceId(ctx, attrs);
				break;

			case 2: // Recordings
				attrs = new int[] { AttrResources.uiCategoryItemRecordings };
				iconRes = ResourceUtils.getThemeResourceId(ctx, attrs);
				break;

			case 3: // Guide
				attrs = new int[] { AttrResources.uiCategoryItemGuide };
				iconRes = ResourceUtils.getThemeResourceId(ctx, attrs);
				break;

			case 4: // Plus
				attrs = new int[] { AttrResources.uiCategoryItemPlus };
				iconRes = ResourceUtils.getThemeResourceId(ctx, attrs);
				break;

			case 5: // Settings
				attrs = new int[] { AttrResources.uiCategoryItemSettings };
				iconRes = ResourceUtils.getThemeResourceId(ctx, attrs);
				break;

			default:
				iconRes = 0;
				break;
			}

		}
		return iconRes;
	}

	/**
	 * tablet only matters on legacy devices; an unknown id on a flat device falls back to the Live
	 * TV layout.
	 */
	protected static int getLayoutResId(boolean tablet, int id) {
		int res;
		if (AppConfig.isNotLegacyDevice()) {
			switch (id) {

			case 1: // Live TV
				res = LayoutIds.listitem_category_flat_live_tv;
				break;

			case 2: // Recordings
				res = LayoutIds.listitem_category_flat_recordings;
				break;

			case 3: // Guide
				res = LayoutIds.listitem_category_flat_guide;
				break;

			case 4: // Plus
				res = LayoutIds.listitem_category_flat_plus;
				break;

			case 5: // Settings
				res = LayoutIds.listitem_category_flat_settings;
				break;

			default:
				res = LayoutIds.listitem_category_flat_live_tv;
				break;

			}
		} else {
			res = tablet ? LayoutIds.listitem_category_tablet : LayoutIds.listitem_category;
		}

		return res;
	}

	@Override
	protected void bindView(TextView view) {
		if (AppConfig.isNotLegacyDevice()) {
			view.setEnabled(isEnabled());
			view.setText(getText());
			view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
			FlatUiUtils.applyFlatFontLarge(view);
		} else {
			super.bindView(view);
		}
	}
}
