package com.britevan.eyetv.util;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.britevan.eyetv.StringRes;

import java.util.ArrayList;

/**
 * View helpers shared by the screens: adapters, pop-up menus, backgrounds, window dimming and
 * input filters.
 */
public final class ArrayAdapters {

	private ArrayAdapters() {
	}

	/** View.setBackground from API 16 on, setBackgroundDrawable before. */
	@SuppressWarnings("deprecation")
	public static void setBackground(View view, Drawable drawable) {
		if (AndroidVersion.isAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
			view.setBackground(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}

	public static PopupMenu createPopupMenu(Context context, View anchor, int gravity) {
		return new PopupMenu(context, anchor, gravity);
	}

	public static ArrayAdapter<String> createAdapter(Context context) { return createSpinnerAdapter(context); }

	/** Empty spinner adapter over a growing list, so callers can add() to it. */
	public static ArrayAdapter<String> createSpinnerAdapter(Context context) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, new ArrayList<String>());
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	/** Result line of a scan, for example "12 channels found". */
	public static String getChannelCountText(Context context, int count) {
		return context.getString(StringRes.scan_channels_found_format, count);
	}

	public static String formatChannelCount(Context context, int count) { return getChannelCountText(context, count); }

	public static int dpToPx(double dp, float density) {
		return (int) (dp * density + 0.5);
	}

	/** Dims what lies behind the window; amount runs from 0 (none) to 1 (black). */
	public static void dimWindow(Window window, float amount) {
		if (null == window) return;
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.dimAmount = amount;
		window.setAttributes(lp);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	/**
	 * Filters of an IPv4 address field: at most 15 characters, digits and dots only, every part
	 * at most 255.
	 */
	public static InputFilter[] getIpAddressFilters() {
		return new InputFilter[] { new InputFilter.LengthFilter(15), new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
				if (!result.matches("[0-9.]*")) return "";
				String[] parts = result.split("\\.", -1);
				if (parts.length > 4) return "";
				for (String part : parts) {
					if (part.length() > 3 || (part.length() > 0 && Integer.parseInt(part) > 255)) return "";
				}
				return null;
			}
		} };
	}

	/** Applies the typeface, when one is given, to the text view. */
	public static void setup(TextView view, Object typeface) {
		if (null != view && typeface instanceof Typeface) {
			view.setTypeface((Typeface) typeface);
		}
	}
}
