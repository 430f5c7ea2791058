/*
 * A popup row with a volume slider on a 0 to 1000 scale. The view is inflated once and cached, and
 * the stored volume is applied at that point. setVolume moves the slider later without a callback,
 * while moves made by the user are reported to volumeActionListener.
 */
package com.britevan.eyetv.ui.dialogs.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.britevan.eyetv.LayoutIds;
import com.britevan.eyetv.ViewIds;
import com.britevan.eyetv.ui.volumeActionListener;
import com.britevan.eyetv.ui.controls.ESSeekBar;
import com.britevan.eyetv.ui.controls.ListItem;

public class PopupVolumeItem extends ListItem implements SeekBar.OnSeekBarChangeListener {

	protected int volume = 0;

	protected volumeActionListener seekListener = null;

	protected ESSeekBar seekBar = null;
	
	protected View view = null;

	public PopupVolumeItem(int volume, volumeActionListener seekChangeListener) {
		super(LayoutIds.playview_popup_volume_trackbar, 0L, null, 0);
		this.volume = volume;
		this.seekListener = seekChangeListener;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
		// Built once and cached, so every call returns the same view and convertView is ignored.
		if (this.view == null) {
			this.view = inflater.inflate(getLayoutId(), parent, false);

			this.seekBar = (ESSeekBar) this.view.findViewById(ViewIds.trackbar);
			// The maximum is set before the progress so that values above the default maximum are
			// not cut down.
			this.seekBar.setMax(1000);
			this.seekBar.setProgress(this.volume);
			this.seekBar.setOnSeekBarChangeListener(this);
		}
		return this.view;
	}

	public void setVolume(int value) {
		this.volume = value;
		
		// Before the first getView the value is only stored, and it is applied at inflation.
		if ( this.seekBar != null ) {
			this.seekBar.setProgress(this.volume);
		}
	}

	/**
	 * Uses the slider's pressed state; false before the view has been inflated.
	 */
	public boolean isDragging() {
		return this.seekBar != null ? this.seekBar.isPressed() : false;
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// Only the user's moves are reported; setVolume does not call back.
		if (fromUser && this.seekListener != null) {
			this.seekListener.onVolumeAction(progress);
		}
	}

	/**
	 * Touch start and stop need no handling, because onProgressChanged already reports each move.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
	}
}
