/*
 * A bubble popup that shows the volume content layout with bottom gravity, passing its dismiss and
 * key listeners to BubblePopup.
 */
package com.britevan.eyetv.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.britevan.eyetv.LayoutIds;

public class VolumePopupWindow extends BubblePopup {

	public VolumePopupWindow(Context context, View anchor, PopupWindow.OnDismissListener listener, View.OnKeyListener keyListener) {
		super(context, anchor, LayoutIds.contents_popup_volume, listener, keyListener, Gravity.BOTTOM);
	}

}
