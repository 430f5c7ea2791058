/*
 * Reads the application's Resources to describe the display. It calls a screen large when the
 * diagonal, computed from pixel counts and dpi, reaches 6 inches. It maps the layout size and
 * density buckets to readable names for one debug log line. It also returns the full-pixel
 * rectangle, or that rectangle turned to landscape and padded.
 */
package com.britevan.eyetv.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.britevan.eyetv.EyeTVApp;
import com.britevan.eyetv.ServerReporter;

public class ScreenUtils {
	
	/**
	 * Determines if the device has a 'large' screen size or not, based on a screen diagonal of at least 6 inches.
	 * @return Returns true if screen is large, false otherwise. If it cannot be determined returns false.
	 */
	public static boolean isLargeScreen() {
		Resources r = EyeTVApp.getResources2();
		if (null != r) {
			try {
				// own size calculation
				DisplayMetrics metrics = r.getDisplayMetrics();
				// Pixels divided by dpi gives inches per axis, e.g. 800 px at 160 dpi is 5.0
				// inches.
				float widthInches = metrics.widthPixels/metrics.xdpi;
				float heightInches = metrics.heightPixels/metrics.ydpi;
				// Pythagoras on the two sides: 800x1280 at 160 dpi gives sqrt(25+64) ≈ 9.4, so it
				// is large, while 1080x1920 at 480 dpi gives about 4.6, so it is not.
				double diag = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
				if (diag >= 6.0) return true;
			} catch (Throwable t) {
				// A failure inside the calculation is only logged, and the method falls through to
				// false.
				ServerReporter.logError("ScreenUtils", "Failed to compute screen size");
			}
		}
		return false;
	}

	public static int getScreenLayout() {
		Configuration config = EyeTVApp.getResources2().getConfiguration();
		// Masking keeps only the size bits, so the result compares directly with the
		// SCREENLAYOUT_SIZE constants; unlike isLargeScreen, null Resources here throws a
		// NullPointerException.
		return config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}
	
	public static String getScreenInfo() {
		int screenLayout = getScreenLayout();
		String screenLayoutName = "";
		switch(screenLayout) {
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				screenLayoutName = "SMALL"; break;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				screenLayoutName = "NORMAL"; break;
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				screenLayoutName = "LARGE"; break;
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				screenLayoutName = "XLARGE"; break;
			default:
				// Any other masked value, including the undefined size 0, is shown with its raw
				// number, e.g. "Unknown (0)".
				screenLayoutName = String.format("Unknown (%d)", screenLayout);
				break;
		}
		
		DisplayMetrics metrics = EyeTVApp.getResources2().getDisplayMetrics();
		String densityNameShort = "Unknown";
		switch(metrics.densityDpi) {
			case DisplayMetrics.DENSITY_HIGH: densityNameShort = "HIGH"; break; // 240
			case DisplayMetrics.DENSITY_MEDIUM: densityNameShort = "MEDIUM"; break; // 160
			case DisplayMetrics.DENSITY_LOW: densityNameShort = "LOW"; break; // 120
			case DisplayMetrics.DENSITY_TV: densityNameShort = "TV"; break; // 213
			case DisplayMetrics.DENSITY_XHIGH: densityNameShort = "XHIGH"; break; // 320
			case DisplayMetrics.DENSITY_XXHIGH: densityNameShort = "XXHIGH"; break; // 480
			case DisplayMetrics.DENSITY_XXXHIGH: densityNameShort = "XXXHIGH"; break; // 640
			// 400 dpi has no named case here, so it is matched by number; any density not listed
			// keeps "Unknown".
			case 400: densityNameShort = "'400'"; break; // 400
		}
		
		// E.g. "Screen: Size=NORMAL (1080x1920), Density=XXHIGH (480 dpi)".
		return String.format("Screen: Size=%s (%dx%d), Density=%s (%d dpi)", screenLayoutName, metrics.widthPixels, metrics.heightPixels, densityNameShort, metrics.densityDpi);
	}
	
	/**
	 * Logs information about the screen using the server reporter
	 */
	public static void logScreenInfo() {
		ServerReporter.logDebug("ScreenUtils", getScreenInfo());
	}
	

	public static Rect getVisibleScreenSize2() {
		Resources lActivity = EyeTVApp.getResources2();
		if (lActivity == null) {
			ServerReporter.logError("ScreenUtils", String.format("ERROR: getVisibleScreenSize() activity is null"));
			// Without Resources the error is logged and a fixed 100x100 rectangle is returned, so
			// callers still get a non-null size.
			return new Rect(0, 0, 100, 100);
		}
		DisplayMetrics dm = lActivity.getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		return new Rect(0, 0, width, height);
	}

	/**
	 * Returns the visible screen size with the longer side as width and both sides padded by 100 pixels.
	 */
	public static Rect getPaddedScreenSize() {
		Rect initial = getVisibleScreenSize2();
		// The longer side becomes the width whatever the orientation, so 1080x1920 portrait yields
		// a rect 2020 wide and 1180 high.
		int max = initial.width() > initial.height() ? initial.width() : initial.height();
		int min = initial.width() < initial.height() ? initial.width() : initial.height();
		return new Rect(0, 0, max+100, min+100);
	}
	
}
