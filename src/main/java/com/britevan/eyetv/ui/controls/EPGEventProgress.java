/*
 * Draws a single-line EPG strip by hand on top of a TextView: a title made of the channel name and
 * start time, an outlined progress bar filled to the elapsed share of the event, and the end time
 * after it. setEvent fills title, subtitle, durationMs and elapsedMs, then invalidates the view,
 * and onDraw lays the pieces out left to right from those fields. The bar and the end time are
 * drawn only while durationMs is not -1, so without an event or a positive now only the title
 * appears. The paint and the bar dimensions are fixed once in the constructor from dimension
 * resources.
 */
package com.britevan.eyetv.ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.britevan.eyetv.AppConfig;
import com.britevan.eyetv.DimenIds;
import com.britevan.eyetv.portablelib.swig.EpgEvent;
import com.britevan.eyetv.config.ConfigFlags;
import com.britevan.eyetv.util.EpgUtils;

public class EPGEventProgress extends TextView {

	protected String title = "";
	protected String subtitle = "";

	/**
	 * durationMs and elapsedMs are always set together, both to -1 or both to values from the same
	 * event, in the units of the event times and now.
	 */
	protected long durationMs = -1;
	protected long elapsedMs = -1;

	protected int barWidth = 0;
	protected int barHeight = 0;
	protected int barPaddingStart = 0;
	protected int barPaddingEnd = 0;
	protected Rect textBounds = new Rect();
	protected Rect progressRect = new Rect();

	protected int textPadding = 0;

	public EPGEventProgress(Context context, AttributeSet attrs) {
		super(context, attrs);

		final int[] attrsArray = {android.R.attr.textColor, android.R.attr.textSize, android.R.attr.textStyle };
		TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);

		{
			Paint p = getPaint();
			// Index 0 is textColor, the first entry of attrsArray; opaque white is used when the
			// attribute is absent.
			p.setColor(ta.getColor(0, 0xffffffff));
			p.setStyle(Paint.Style.FILL);
			p.setAntiAlias(true);
			// onDraw draws with this paint, so this resource size decides the drawn text size
			// rather than any size given in the layout.
			p.setTextSize(getResources().getDimensionPixelSize(DimenIds.playview_epg_panel_middle_top_bottom_text_size));
			p.setTypeface(Typeface.DEFAULT_BOLD);
			p.setTextAlign(Paint.Align.LEFT);

			this.barWidth = getResources().getDimensionPixelSize(DimenIds.playview_epg_panel_middle_progressbar_width);
			this.barHeight = getResources().getDimensionPixelSize(DimenIds.playview_epg_panel_middle_progressbar_height);
			this.barPaddingStart = getResources().getDimensionPixelSize(DimenIds.playview_epg_panel_middle_progressbar_padding);
			// Start and end padding read the same dimension, so the bar has equal gaps on both
			// sides.
			this.barPaddingEnd = getResources().getDimensionPixelSize(DimenIds.playview_epg_panel_middle_progressbar_padding);

			this.textPadding = getResources().getDimensionPixelSize(DimenIds.flat_ui_playview_epg_info_progress_text_padding);
		}

		// The TypedArray is recycled only after the color has been read from it.
		ta.recycle();
	}

	/**
	 * A null event leaves only the channel name with no bar, and a now of zero or less keeps the
	 * texts but hides the bar and the end time.
	 */
	public void setEvent(String channelName, EpgEvent e, long now) {

		if (e != null) {
			this.title = channelName + EpgUtils.appendStartTime(e, " - ");
			this.subtitle = EpgUtils.getEndTime(e);

			long start = (long) e.getStartTime();
			long end = (long) e.getEndTime();

			if (now > 0) {
				// Elapsed time is clamped to the event. For example, start 1000, end 5000, now 2000 gives
				// 1000 of 4000, which fills 50 px of a 200 px bar. A now before start gives an
				// empty fill, and a now after end fills the frame exactly.
				this.durationMs = (end - start);
				this.elapsedMs = Math.max(0, Math.min(now - start, this.durationMs));
			} else {
				this.elapsedMs = -1;
				this.durationMs = -1;
			}
		} else {
			this.title = channelName;
			this.subtitle = "";
			this.durationMs = -1;
			this.elapsedMs = -1;
		}

		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		Paint p = getPaint();

		// The title's advance width is kept to move x past the title once it is drawn.
		int titleTextWidth = (int) p.measureText(this.title);
		// The bounds cover title and subtitle together, so both share one baseline; with a view 40
		// px high and bounds 20 px high, textY becomes 20 + 10 = 30.
		p.getTextBounds( this.title + this.subtitle, 0, this.title.length() + this.subtitle.length(), this.textBounds);
		
		int x = 0;
		int textY = this.textBounds.height() + (getHeight() - this.textBounds.height()) / 2;
		
		canvas.drawText(this.title, x, textY, p);
		
		x += titleTextWidth;		
		
		if ( AppConfig.isNotLegacyDevice() ) {
			x += this.textPadding;
		}
		
		// -1 marks "no progress". If start equals end, the duration is 0 and the fill is empty.
		if (this.durationMs != -1) {
			x += this.barPaddingStart;
			
			// The product is computed in long before the division, so integer truncation happens
			// only once.
			int progressSizeX = this.durationMs > 0 ? (int) ((this.elapsedMs * this.barWidth) / this.durationMs) : 0; 
			int y  = (getHeight() - this.barHeight) / 2;
			
			//extra y offset
			int offset = 0;
			if ( AppConfig.isNotLegacyDevice() && ConfigFlags.epgProgressShift.isSet()) {
				offset = 1;
			}
			
			// The fill rectangle starts at the bar's left edge, and the four lines below draw the
			// frame around the full barWidth whatever the fill.
			this.progressRect.set( x, y + offset, x + progressSizeX, y + this.barHeight + offset);
			canvas.drawRect(this.progressRect, p);

			canvas.drawLine(x, y + offset, x + this.barWidth, y + offset, p);
			canvas.drawLine(x, y + this.barHeight + offset, x + this.barWidth, y + this.barHeight + offset, p);
			canvas.drawLine(x, y + offset, x , y + this.barHeight + offset, p);
			canvas.drawLine( x + this.barWidth, y + offset, x + this.barWidth , y + this.barHeight + offset, p);
			
			// x moves past the whole frame and the end padding, so the end time starts at the same
			// place whatever the fill.
			x += this.barWidth + this.barPaddingEnd;
			
			if ( AppConfig.isNotLegacyDevice() ) {
				x += this.textPadding;
			}
			
			canvas.drawText(this.subtitle, x, textY, p);
		}
	}

	@Override
	public void setTypeface(Typeface fontFace, int style) {
		Paint p = getPaint();
		if (p != null) {
			p.setTypeface(fontFace);

			if (style > 0) {
				p.setTypeface(Typeface.create(fontFace, style));
			}
		}
	}
}
