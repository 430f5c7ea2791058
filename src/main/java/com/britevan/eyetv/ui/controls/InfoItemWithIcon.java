/*
 * InfoItem bound to the standard label and value views, with a chevron as the default right icon.
 * The create methods return a DetailItem on non-legacy devices, where the icon argument is
 * ignored, and an instance of this class otherwise.
 */
package com.britevan.eyetv.ui.controls;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.DrawableRes;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.controls.flat.DetailItem;

public class InfoItemWithIcon extends InfoItem {

	public InfoItemWithIcon(long userData, String label, String value, boolean enabled) {
		this(userData, label, value, enabled, DrawableRes.chevron);
	}

	public InfoItemWithIcon(long userData, String label, String value, boolean enabled, int icon) {
		super(userData, icon, ViewIds.label, ViewIds.value, label, value, enabled);
	}

	/**
	 * enabled reaches both kinds of item; interactive reaches only the DetailItem.
	 */
	public static ListItem create(long userData, String label, String value, boolean enabled, boolean interactive) {
		return AppConfig.isNotLegacyDevice() ? new DetailItem(userData, label, value, 0, "", enabled, interactive) : new InfoItemWithIcon(userData, label, value, enabled);
	}

	public static ListItem create(long userData, String label, String value, boolean enabled, int icon, boolean interactive) {
		return AppConfig.isNotLegacyDevice() ? new DetailItem(userData, label, value, 0, "", enabled, interactive) : new InfoItemWithIcon(userData, label, value, enabled, icon);
	}
}
