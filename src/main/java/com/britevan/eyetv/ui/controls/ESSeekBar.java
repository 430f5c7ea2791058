package com.britevan.eyetv.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar over a long range (for example 90 kHz stream positions). The range is mapped onto the
 * int progress; reversed bars fill from the other end.
 */
public class ESSeekBar extends SeekBar {

	protected static final int STEPS = 10000;

	protected long minimum = 0;
	protected long maximum = 0;
	protected boolean reversed = false;
	/** The last position set and the progress it was shown as, so it reads back exactly. */
	protected long position = 0;
	protected int positionProgress = -1;

	public ESSeekBar(Context context) {
		super(context);
	}

	public ESSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ESSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setReversed(boolean reversed) {
		long current = getPosition();
		this.reversed = reversed;
		setPosition(current);
	}

	public void setMinimum(long minimum) {
		this.minimum = minimum;
		setMax(STEPS);
	}

	public void setMaximum(long maximum) {
		this.maximum = maximum;
		setMax(STEPS);
	}

	public void setPosition(long pos) {
		long range = maximum - minimum;
		long clamped = Math.max(minimum, Math.min(maximum, pos));
		int progress = range <= 0 ? 0 : (int) ((clamped - minimum) * getMax() / range);
		if (reversed) progress = getMax() - progress;
		position = clamped;
		positionProgress = progress;
		setProgress(progress);
	}

	public long getPosition() {
		int progress = getProgress();
		if (progress == positionProgress) return position;
		if (reversed) progress = getMax() - progress;
		long range = maximum - minimum;
		return getMax() <= 0 || range <= 0 ? minimum : minimum + range * progress / getMax();
	}
}
