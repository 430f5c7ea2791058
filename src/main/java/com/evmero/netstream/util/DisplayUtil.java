/*
 * Static helpers that read display metrics and adjust views. Heights come from the default
 * display: getRealScreenHeight calls getRealMetrics through reflection, getWindowHeight uses
 * getMetrics, and getNavigationBarHeight subtracts one from the other. Density figures turn pixels
 * into dp by dividing and rounding half up, in both pxToDp and the JSON screen summary. The
 * remaining methods log values or change a view's layout in place.
 */
package com.evmero.netstream.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class DisplayUtil {
	// return the actual screen height, or 0 if it cannot be read.
	public static int getRealScreenHeight(Context context) {
		int realHeight;

		Display mDisplay = ((WindowManager) context.getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		@SuppressWarnings("rawtypes")
		Class c;
		try {
			// The method is looked up by name, so if the display class has no getRealMetrics the
			// lookup throws and the catch yields 0.
			c = Class.forName("android.view.Display");
			@SuppressWarnings("unchecked")
			Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
			method.invoke(mDisplay, dm);
			realHeight = dm.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
			realHeight = 0;
		}
		return realHeight;
	}

	public static int pxToDp(Context context, float px) {
		// Adding 0.5 before the int cast rounds half up for positive values: 301px at density 2
		// gives 150.5 + 0.5 = 151.
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static JSONObject getScreenInfo(Activity activity) throws JSONException {
		int screenWidthDp;
		int screenHeightDp;
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		float density = metrics.density; // (for example 0.75/1/1.5/2/3)
		int densityDPI = metrics.densityDpi; // (for example 120/160/240/320)

		float xdpi = metrics.xdpi;
		float ydpi = metrics.ydpi;
		Logger.info(Logger.defaultTag, "DisplayMetrics xdpi=" + xdpi + "; ydpi=" + ydpi);
		Logger.info(Logger.defaultTag, "DisplayMetrics density=" + density + "; densityDPI=" + densityDPI);

		int screenWidthPx = metrics.widthPixels;
		int screenHeightPx = metrics.heightPixels;
		Logger.info(Logger.defaultTag, "DisplayMetrics screenWidthPx=" + screenWidthPx + "px; screenHeightPx="
				+ screenHeightPx + "px");

		// A 1080 by 1920 pixel screen at density 3 gives 360 by 640 dp, stored under the keys w
		// and h.
		screenWidthDp = (int) ((metrics.widthPixels / density) + 0.5f);
		screenHeightDp = (int) ((metrics.heightPixels / density) + 0.5f);
		Logger.info(Logger.defaultTag, "DisplayMetrics screenWidthDp=" + screenWidthDp + "dp; screenHeightDp="
				+ screenHeightDp + "dp");

		JSONObject obj = null;

		obj = new JSONObject();
		obj.put("w", screenWidthDp);
		obj.put("h", screenHeightDp);
		return obj;
	}

	public static void adjustTopMargin(View v, int margin) {
		if (margin != 0) {
			// The view must sit in a RelativeLayout, or this cast throws ClassCastException.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
			Logger.info(Logger.defaultTag, "ViewUtil--resetLayoutParamas layoutParams.topMargin=" + layoutParams.topMargin);
			// The margin is subtracted, so a positive margin moves the view up: a top margin of 40
			// with margin 24 becomes 16.
			int newTopMargin = layoutParams.topMargin - margin;
			Logger.info(Logger.defaultTag, "ViewUtil--resetLayoutParamas layoutParams.newTopMargin=" + newTopMargin);
			layoutParams.topMargin = newTopMargin;
			v.setLayoutParams(layoutParams);
		}
	}

	public static void addPreDrawListener(View view, ViewTreeObserver.OnPreDrawListener listener) {
		view.getViewTreeObserver().addOnPreDrawListener(listener);
	}

	public static int getNavigationBarHeight(Context context) {
		// When the real height can't be read it is 0, so the result becomes the negative window
		// height rather than zero.
		return getRealScreenHeight(context) - getWindowHeight(context);
	}

	public static int getWindowHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	public static void logSmallestWidth(Context context) {
		int smallestWidth = context.getResources().getConfiguration().smallestScreenWidthDp;
		Logger.info(Logger.defaultTag, "smallest width :" + smallestWidth);
	}
}
