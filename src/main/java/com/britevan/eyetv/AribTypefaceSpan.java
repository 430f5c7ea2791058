/*
 * Draws and measures text with a typeface loaded once from heiseikakuarib.ttf in the app's
 * resources directory. If loading throws, the exception is logged and Typeface.DEFAULT is used
 * instead. Drawing and measuring both go through the same style step, so measured widths match
 * what is drawn. getInstance lazily creates one shared span and hands it out.
 */
package com.britevan.eyetv;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import java.io.File;

public class AribTypefaceSpan extends TypefaceSpan {

	protected Typeface typeface;
	protected static AribTypefaceSpan instance = null;
	
	public AribTypefaceSpan() {
		super("");
		try {
			typeface = Typeface.createFromFile(AppConfig.getResourcesDir() + File.separator + "heiseikakuarib.ttf");
		}
		catch(Exception e) {
			ServerReporter.logException( "AribTypefaceSpan", e );
			typeface = Typeface.DEFAULT;
		}
	}
	
	public static TypefaceSpan getInstance() {
		if (instance == null) {
			instance = new AribTypefaceSpan();
		}
		return instance;
	}

	/**
	 * Any bold or italic style the paint's current typeface asks for but the loaded face lacks is
	 * simulated. For example, a paint style of BOLD_ITALIC (3) against a NORMAL (0) face gives
	 * want = 3, so fake bold is set and a -0.25 skew is applied. A paint with no typeface counts
	 * as style 0.
	 */
	private static void applyStyle(Paint paint, Typeface aribtf) {
		Typeface tf = paint.getTypeface();
		int oldStyle = tf == null ? 0 : tf.getStyle();
		int want = oldStyle & ~aribtf.getStyle();
		if ((want & Typeface.BOLD) != 0) {
			paint.setFakeBoldText(true);
		}
		if ((want & Typeface.ITALIC) != 0) {
			paint.setTextSkewX(-0.25f);
		}
		paint.setTypeface(aribtf);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		applyStyle(ds, typeface);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		applyStyle(paint, typeface);
	}
}
