/*
 * A popup row of zoom buttons, one for each mode in modes. The view is inflated once and cached,
 * and each mode that matches a ZoomMode value makes its button visible, tags it with the mode as
 * an Integer and gives it clickListener. The button of selectedMode is checked. The second
 * constructor turns the tag back into an int for a number listener.
 */
package com.britevan.eyetv.ui.dialogs.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.portablelib.swig.ZoomMode;
import com.britevan.eyetv.ui.longNumberActionListener;
import com.britevan.eyetv.ui.controls.ZoomImageButton;
import com.britevan.eyetv.ui.controls.ListItem;

public class PopupVideoScalingItem extends ListItem {

	/**
	 * ZoomMode swig values; any value that matches none of the five modes is skipped.
	 */
	protected int[] modes = null;

	protected int selectedMode = 0;

	protected View.OnClickListener clickListener;

	protected View view = null;

	public PopupVideoScalingItem(int[] modes, int selectedMode, View.OnClickListener clickListener) {
		super(LayoutIds.playview_popup_video_scaling, 0L, null, 0);
		this.modes = modes;
		this.selectedMode = selectedMode;
		this.clickListener = clickListener;
	}

	/**
	 * The listener gets the mode of the pressed button (its tag).
	 */
	public PopupVideoScalingItem(int[] modes, int selectedMode, final longNumberActionListener listener) {
		this(modes, selectedMode, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Relies on bindZoomButton having tagged the button with an Integer mode.
				listener.onNumberAction(((Integer) v.getTag()).intValue());
			}
		});
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
		// The cached view is returned on every call, so convertView is ignored and mode changes
		// after the first call are not shown.
		if (this.view == null) {
			this.view = inflater.inflate(getLayoutId(), parent, false);

			if (this.modes != null) {
				for (int i = 0; i < this.modes.length; i++) {
					
					if (this.modes[i] == ZoomMode.BlackBarsZoom.swigValue()) {
						bindZoomButton(this.modes[i], ViewIds.zoom_black_bars);
					} else if (this.modes[i] == ZoomMode.NoBarsZoom.swigValue()) {
						bindZoomButton(this.modes[i], ViewIds.zoom_no_bars);
					} else if (this.modes[i] == ZoomMode.Zoom1x.swigValue()) {
						bindZoomButton(this.modes[i], ViewIds.zoom_x1);
					} else if (this.modes[i] == ZoomMode.Zoom15x.swigValue()) {
						bindZoomButton(this.modes[i], ViewIds.zoom_x15);
					} else if (this.modes[i] == ZoomMode.Zoom2x.swigValue()) {
						bindZoomButton(this.modes[i], ViewIds.zoom_x2);
					}
				}
			}
		}

		return this.view;
	}

	protected void bindZoomButton(int mode, int resourceId ) {
		ZoomImageButton button = (ZoomImageButton) this.view.findViewById(resourceId);
		// A mode whose button id is not in the layout is skipped.
		if ( button != null ) {
			button.setVisibility(View.VISIBLE);
			button.setTag(Integer.valueOf(mode));
			button.setOnClickListener(this.clickListener);
			
			// Only the selected mode's button is set checked; the others keep their layout state.
			if (mode == this.selectedMode) {
				button.setChecked(true);
			}
		}
	}

}
