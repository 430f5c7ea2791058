/*
 * Draws a circular progress ring. setProgress clamps the value and invalidates, and onDraw paints
 * a grey full circle, then a blue arc over it from the top, then the percentage in the centre and
 * an optional smaller caption below it. setParentSize lets a caller size the square view from its
 * container.
 */
package com.evmero.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0..100), the percentage in its middle and a
 * short text below it.
 */
public class DonutProgress extends View {
    private int progress;
    private final int max = 100;
    private String innerBottomText = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamping keeps the arc within one turn: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void setInnerBottomText(String text) {
        innerBottomText = text;
        invalidate();
    }

    /** Sizes the ring to a third of the smaller side of its parent. */
    public void setParentSize(int width, int height) {
        // Example: a 900 by 600 parent gives side 200. The width check skips the layout pass when
        // the view is already 200 wide, and a parent under 3 pixels gives 0 and changes nothing.
        int side = Math.min(width, height) / 3;
        if (side > 0 && getLayoutParams() != null && getLayoutParams().width != side) {
            getLayoutParams().width = side;
            getLayoutParams().height = side;
            requestLayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the width but at least 4 px, and the ring is inset by it on
        // each side so the thick line stays inside the view; a 240 px view gets a 20 px stroke.
        float stroke = Math.max(4, getWidth() / 12f);
        ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.rgb(66, 145, 241));
        // Arcs start at -90 degrees, the top, and sweep clockwise, so progress 25 sweeps 90
        // degrees.
        canvas.drawArc(ring, -90, 360f * progress / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getHeight() / 5f);
        // drawText puts the baseline at the y given, so the digits sit just above the vertical
        // centre.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f, paint);
        if (innerBottomText != null) {
            paint.setTextSize(getHeight() / 10f);
            canvas.drawText(innerBottomText, getWidth() / 2f, getHeight() * 0.7f, paint);
        }
    }
}
