package com.britevan.eyetv.util;

import android.text.Spannable;
import android.text.SpannableString;

import com.britevan.eyetv.AribTypefaceSpan;
import com.britevan.eyetv.EyeTVApp;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Small string helpers. The null-to-empty helpers go by several names in the callers; all of them
 * turn null into "" and return any other string unchanged.
 */
public final class StringUtils {

	private StringUtils() {
	}

	public static String orEmpty(String s) {
		return null == s ? "" : s;
	}

	public static String emptyIfNull(String s) { return orEmpty(s); }

	public static String nullToEmpty(String s) { return orEmpty(s); }

	public static String safeString(String s) { return orEmpty(s); }

	public static String sanitize(String s) { return orEmpty(s); }

	public static String normalize(String s) { return orEmpty(s); }

	public static boolean isEmpty(String s) {
		return null == s || s.length() == 0;
	}

	/** Upper-cases the first character: "english" gives "English". */
	public static String capitalize(String s) {
		if (isEmpty(s)) return orEmpty(s);
		return s.substring(0, 1).toUpperCase(Locale.getDefault()) + s.substring(1);
	}

	/** Hex SHA-1 of the text; null hashes like "". */
	public static String hash(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(orEmpty(s).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** Seconds as h:mm:ss, for example 5400 gives "1:30:00"; negative values count as 0. */
	public static String formatDuration(int seconds) {
		int s = Math.max(0, seconds);
		return String.format(Locale.US, "%d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60);
	}

	/** Tag under which a fragment is added: its class name. */
	public static String getFragmentTag(Object fragment) {
		return null == fragment ? "" : fragment.getClass().getName();
	}

	public static String getStringOrDefault(int resId, String defaultText) {
		try {
			return EyeTVApp.getAppContext().getString(resId);
		} catch (Exception e) {
			return defaultText;
		}
	}

	/** EPG text drawn in the ARIB font, which holds the broadcast's special characters. */
	public static CharSequence formatText(String s) {
		SpannableString text = new SpannableString(orEmpty(s));
		text.setSpan(AribTypefaceSpan.getInstance(), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return text;
	}

	public static CharSequence toDisplayText(String s) { return formatText(s); }
}
